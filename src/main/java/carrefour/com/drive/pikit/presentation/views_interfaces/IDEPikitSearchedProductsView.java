package carrefour.com.drive.pikit.presentation.views_interfaces;

import carrefour.com.pikit_android_module.model.pojo.PikitProductDetailsListData;

/**
 * View for product search results.
 */
public interface IDEPikitSearchedProductsView {
	/**
	 * method to show view progress
	 */
	public void showProgress();

	public void diaplayInfoMsg(String error);

	public void hideProgress();

	/**
	 * Leaves the screen after a successful selection.
	 */
	public void goBackWithSuccess();

	public void updatePikitProductList(PikitProductDetailsListData productListData);
	/**
	 * method to initialize view components
	 */
	public void initUI(String barText);

}
