/*
 * Presenter contract for the department filter: it receives its view at onCreateView, follows the
 * lifecycle, and validates the choice.
 */
package carrefour.com.drive.product.presentation.views_interfaces;

public interface IDEProductFilterDepartmentPresenter
{
    void onCreateView(IDEProductFilterDepartmentView pView);
    void onResume();
    void onPause();
    void onDestroyView();
    void onDestroy();
    void onClickedValidate(boolean pIsFromDiscount);
}
