/*
 * Declares the same screen calls as IDECommonListView, except that products are shown through
 * displayProductList with an extra URL string. It also exposes a workflow container listener that
 * a presenter can reach through the view.
 */
package carrefour.com.drive.shopping_list.presentation.views_interfaces;

import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;

import java.util.List;

public interface IDECommonShoppingListView {

    void saveLastPosition();

    void showSnackBar(String due_amount_of_announcement);

    void showProgressBar();

    void hideProgressBar();

    void displayProductList(List<DEExpandableListObject> productsList, String shopppingListURL);

    void onChangeProductSate(String productRef, boolean isEnabled);

    void showRemoveAlert(String productRef, PojoSLProductItem pojoSLProductItem);

    void unSelectAll();

    void selectAll();

    void updateFavoriteImageView();

    void showMsg(String msg);

    void updateDisplay();

    void showEmpty();

    void gotoDepartment(int departmentCode);

    void scrollTolastPosition(int groupPosition, int childPosition);

    void gotToCoachmarkActivity();

    DEComConfigWorkFlowContainerListener getDEProductConfigWorkFlowContainerListener();
}
