/*
 * Presenter contract started with one PikitSLProduct through init and closed through dismiss.
 */
package carrefour.com.drive.listes.presentation.presenters.interfaces;

import carrefour.com.pikit_android_module.model.pojo.PikitSLProduct;

public interface ITabDEPikitSearchProductsPresenter {

    void init(PikitSLProduct pikitSLProduct);
    void dismiss();

}
