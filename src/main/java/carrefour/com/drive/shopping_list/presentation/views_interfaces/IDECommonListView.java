/*
 * Declares the calls a presenter makes on a product-list screen: progress and messages, loading
 * grouped products, changing product state, selecting all or none, and jumping to a department or
 * a saved position.
 */
package carrefour.com.drive.shopping_list.presentation.views_interfaces;

import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;

import java.util.List;

public interface IDECommonListView {

    void saveLastPosition();

    void showSnackBar(String due_amount_of_announcement);

    void showProgressBar();

    void hideProgressBar();

    /**
     * Takes the same grouped type that DEShoppingListPresenter.getSortedResults returns.
     */
    void loadProducts(List<DEExpandableListObject> pojoSLProductItens);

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
}
