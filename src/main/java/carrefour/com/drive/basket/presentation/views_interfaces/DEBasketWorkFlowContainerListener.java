package carrefour.com.drive.basket.presentation.views_interfaces;

import com.cysanex.module.basket.PojoBasket;

/**
 * Callbacks from the basket screens to the activity that hosts them, so the fragments can navigate
 * and change the toolbar without knowing the activity type.
 */
public interface DEBasketWorkFlowContainerListener {

	/**
	 * Called when the GO TO DEPARTMENT button is clicked
	 */
	void onGoToDepartmentsClicked();


	/**
	 * Called when the continue button is clicked
	 */
	void onValidateBtnClicked(PojoBasket currentBasket);


	/**
	 * Opens the product details of the clicked product
	 *
	 * @param productRef
	 * @param productPosition
	 */
	void onProductClickedGoToProductDetails(String productRef, String productCurrentMaxQuantity, String productPosition);

    /**
     * Hide or display action bar
     *
     * @param hidden
     */
    void setActionBarDisplay(Boolean hidden);

    /**
     * Update Basket label in action bar
     */
    void updateActionBarDisplay();
}
