/*
 * Presenter contract for the sort filter: lifecycle callbacks plus validation with the chosen
 * direction.
 */
package carrefour.com.drive.product.presentation.views_interfaces;

public interface IDEProductFilterSortPresenter
{
    void onResume();
    void onPause();
    void onDestroyView();
    void onClickedValidate(boolean descending);
}
