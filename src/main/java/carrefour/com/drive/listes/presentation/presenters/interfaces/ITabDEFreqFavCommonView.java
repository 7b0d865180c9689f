/*
 * View contract, extending the shared list view, through which a presenter fills the screen with
 * department groups, a product list and a title, sets up its presenter, and switches between
 * progress, error, message and empty states.
 */
package carrefour.com.drive.listes.presentation.presenters.interfaces;

import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.shopping_list.presentation.views_interfaces.IDECommonListView;

import java.util.List;

public interface ITabDEFreqFavCommonView extends IDECommonListView {

    void initFragments(List<DEExpandableListObject> departmentExpandableListObjects,
                       List<ProductDTO> dataChilPikit, String titre_liste);

    void initPresenter();

    void showError();

    void showMsg(String responseMsg);

    void showEmpty();

    void hideProgressBar();

    void showProgressBar();

}
