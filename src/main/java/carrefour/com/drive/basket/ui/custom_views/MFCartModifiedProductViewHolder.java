package carrefour.com.drive.basket.ui.custom_views;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.utils.BasketTagUtils;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.HttpUtils;
import carrefour.com.drive.utils.ImageUtils;
import carrefour.com.drive.widget.DETextView;

import com.cysanex.module.basket.PojoBasketItem;
import com.cysanex.module.basket.PojoModifiedBasketItem;
import com.cysanex.module.basket.PojoProductSimpleView;

/**
 * ViewHolder rendering a modified product of the basket.
 */
public class MFCartModifiedProductViewHolder extends RecyclerView.ViewHolder {

	@Bind(R.id.product_image)
	ImageView mImageProduct;

	@Bind(R.id.product_basket)
	ImageView mImageBasket;

	@Bind(R.id.product_less)
	ImageView mImageLess;

	@Bind(R.id.product_more)
	ImageView mImageMore;

	@Bind(R.id.product_title)
	DETextView mTextTitleProduct;

	@Bind(R.id.product_packaging)
	DETextView mTextPackaginProduct;

	@Bind(R.id.product_price)
	DETextView mTextPriceProduct;

	@Bind(R.id.product_label_price)
	DETextView mTextLabelPriceProduct;

	@Bind(R.id.product_promo_price)
	DETextView mTextPromoPriceProduct;

	@Bind(R.id.product_origin)
	DETextView mTextOriginProduct;

	@Bind(R.id.product_quantity)
	DETextView mTextQuantityProduct;

	@Bind(R.id.product_modified_title)
	DETextView mTextModifiedTitle;

	@Bind(R.id.product_body)
	RelativeLayout mBody;

	@Bind(R.id.product_number_picker)
	NumberPicker mNumberPicker;
	
	private PojoModifiedBasketItem mModifiedBasketItem;
	private PojoBasketItem mProductDTO;
	private int mPosition;
	private boolean mIsMaxQuantity;

	private final String TAG = MFCartModifiedProductViewHolder.class.getName();

	/**
	 * Public constructor used by the adapter.
	 * 
	 * @param itemView
	 *            : View inflated from layout.
	 * @param isFromBasket
	 *            : Boolean to know if viewHolder is used in basket activity
	 */
	public MFCartModifiedProductViewHolder(final View itemView, final boolean isFromBasket){
		// Views must be bound before listeners are attached, since the listeners are set on bound
		// fields.
		super(itemView);
		ButterKnife.bind(this, itemView);
		initClickListeners();
	}

	/**
	 * Method to initialize the click listeners
	 */
	private void initClickListeners() {
		// Listeners read mProductDTO and mPosition at click time, so they follow whatever item
		// setViews last bound.
		mTextQuantityProduct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				initQtyPickerView(mProductDTO, mPosition);
			}
		});

		mImageBasket.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				onAddOneProductClicked();
			}
		});

		mImageMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				onAddOneProductClicked();
			}
		});

		mImageLess.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				onRemoveOneProductClicked();
			}
		});

	}

	/**
	 * Method to modify product QTY and send it to the cart manager.
	 */
	public void applyProductQtyChange(int qtytoUpdate) {

		String price = mProductDTO.getProductSimpleView().getPrice().getStdPrice();
		// The sale price replaces the standard price only when discount infos exist and their type
		// is exactly "PROMO"; a null type here throws.
		if (mProductDTO.getProductSimpleView().getDiscountInfos() != null &&
				mProductDTO.getProductSimpleView().getDiscountInfos().getType().equals("PROMO")) {
			price = mProductDTO.getProductSimpleView().getPrice().getSalePrice();
		}
		// The local item and the buttons are updated before the cart manager is called, so the
		// view shows the new quantity even if that request later fails.
		mProductDTO.setQty(qtytoUpdate + "");
		setQuantity(qtytoUpdate + "", mModifiedBasketItem);

		MFCartManager.getInstance()
				.modifyCartProductQty(
						mProductDTO.getProductSimpleView().getRef(),
						qtytoUpdate,
						mProductDTO.getProductSimpleView().getEan(),
						price);
	}

	/**
	 * Method to initialize the views
	 * 
	 * @param product
	 * @param position
	 */
	public void setViews(final PojoBasketItem product, final int position,
                         final PojoModifiedBasketItem modifiedBasketItem) {
		// Items without a simple view are not bound, and the row is hidden so the previous
		// item's views and click handlers cannot be seen or used.
		itemView.setVisibility(product.getProductSimpleView() != null ? View.VISIBLE : View.GONE);
		if (product.getProductSimpleView() != null) {

			mPosition = position;
			mProductDTO = product;
			mModifiedBasketItem = modifiedBasketItem;
			mTextModifiedTitle.setText(itemView.getContext().getString(
					R.string.basket_product_modified));

			// The image URL is the drive host name followed by the product image path, normalised
			// by HttpUtils.
			final String imageUrl = HttpUtils.getWellFormedHttpURL(DriveAppConfig
					.getDriveHostName()
					+ MFCartManager.getInstance().getProductImage(
							product.getProductSimpleView()));
			ImageUtils.loadImage(itemView.getContext(), imageUrl, mImageProduct);

			setPrices(product.getProductSimpleView());
			setQuantity(product.getQty(), modifiedBasketItem);
			setOrigin(product.getProductSimpleView());
		}

	}

	/**
	 * Method to set the number picker
	 * 
	 * @param productDTO
	 */
	private void setNumberPicker(PojoProductSimpleView productDTO) {
		mNumberPicker.setMinValue(1);
		// A missing or empty max selling quantity falls back to 20; the value is truncated, so
		// "12.5" gives a maximum of 12.
		final Double maxSellingQtyDouble = Double
				.parseDouble(!TextUtils
						.isEmpty(productDTO.getMaxSellingQty()) ? productDTO
						.getMaxSellingQty() : "20.0");
		mNumberPicker.setMaxValue(maxSellingQtyDouble.intValue());
	}

	/*
	 * Set the prices info.
	 */
	private void setPrices(final PojoProductSimpleView product) {

		mTextTitleProduct.setText(product.getTitle());
		mTextPackaginProduct.setText(product.getPackaging());
		mTextPriceProduct.setPriceText(product.getPrice().getStdPrice());
		mTextLabelPriceProduct.setLabelPriceText(product.getPrice().getStdLabelPrice());

	}

	/*
	 * Set the cart quantity
	 * 
	 * @param qty
	 */
	public void setQuantity(final String qty, final PojoModifiedBasketItem modifiedBasketItem) {
		// Unavailable items show only the basket icon; the quantity text is not updated in that
		// case.
		if (modifiedBasketItem.isAvailable()) {
			mImageBasket.setVisibility(View.INVISIBLE);
			mImageLess.setVisibility(View.VISIBLE);
			mImageMore.setVisibility(View.VISIBLE);
			mTextQuantityProduct.setVisibility(View.VISIBLE);
			mTextQuantityProduct.setQuantityText(qty);
			// The add button is disabled only when the shown quantity numerically equals the
			// modified item's quantity and that item is flagged as max; "2" and "2.0" compare
			// equal because both are parsed as doubles.
			if (Double.parseDouble(qty) == Double.parseDouble(modifiedBasketItem.getQuantity()) && modifiedBasketItem.isMaxQuantity()) {
				mImageMore.setImageResource(R.mipmap.more_max);
				mIsMaxQuantity = true;
				mImageMore.setEnabled(false);
			} else {
				mImageMore.setImageResource(R.mipmap.more);
				mIsMaxQuantity = false;
				mImageMore.setEnabled(true);
			}
		} else {
			mImageBasket.setVisibility(View.VISIBLE);
			mImageLess.setVisibility(View.INVISIBLE);
			mImageMore.setVisibility(View.INVISIBLE);
			mTextQuantityProduct.setVisibility(View.INVISIBLE);
		}

	}

	/*
	 * Set the product origin
	 * 
	 * @param product
	 */
	private void setOrigin(final PojoProductSimpleView product) {
		// GONE rather than INVISIBLE so an item without an origin takes no space.
		if (!TextUtils.isEmpty(product.getOrigin())) {
			mTextOriginProduct.setVisibility(View.VISIBLE);
			mTextOriginProduct.setText(product.getOrigin());
		} else {
			mTextOriginProduct.setVisibility(View.GONE);
		}
	}

    /**
	 * Quantity picker click handler; currently does nothing.
	 */
	 private void initQtyPickerView(final PojoBasketItem productDTO,
			final int position) {
	 }
 
	public void onAddOneProductClicked() {

		// Quantities arrive as decimal strings, so each is parsed as a double and truncated: "3.0"
		// gives 3, "2.9" gives 2. A null or non-numeric string throws.
		int maxQuantity = Double.valueOf(
				mModifiedBasketItem.getQuantity()).intValue();
		int quantity = Double.valueOf(
				mProductDTO.getQty()).intValue();
		int minQuantity = Double.valueOf(
				mProductDTO.getProductSimpleView().getIncrementQty()).intValue();

		// The add step only applies while quantity is below the modified item's quantity,
		// which acts as the cap; otherwise newQty equals quantity and nothing is sent. With
		// quantity 4, increment 2 and cap 5, newQty is limited to 5.
		int newQty = (quantity < maxQuantity) ? Math.min(quantity + minQuantity, maxQuantity) : quantity;
		if (newQty != quantity) {
			applyProductQtyChange(newQty);

			TagManager
					.getInstance()
					.sendInteractionVariables(
							DriveTagCommanderConfig.Event_Category.ecommerce.toString(),
							DriveTagCommanderConfig.Event_Action.ajoutPanier.toString(),
							null,
							null,
							DriveTagCommanderConfig.Ecommerce_Action.add.toString(),
							DriveTagCommanderConfig.SCREEN_NAME_TYPE.page25.toString(),
							BasketTagUtils.getMapBasketProductForTag(mProductDTO, String.valueOf(mPosition)));
		}
	}

	public void onRemoveOneProductClicked() {
		int quantity = Double.valueOf(
				mProductDTO.getQty()).intValue();
		int minQuantity = Double.valueOf(
				mProductDTO.getProductSimpleView().getIncrementQty()).intValue();

		// At zero nothing changes and no request or tag is sent; otherwise one increment is
		// subtracted, floored at zero, so quantity 1 with increment 2 gives 0.
		int newQty = (quantity == 0) ? 0 : Math.max(0, quantity - minQuantity);
		if (newQty != quantity) {
			applyProductQtyChange(newQty);
			TagManager
					.getInstance()
					.sendInteractionVariables(
							DriveTagCommanderConfig.Event_Category.ecommerce.toString(),
							DriveTagCommanderConfig.Event_Action.retraitPanier.toString(),
							null,
							null,
							DriveTagCommanderConfig.Ecommerce_Action.remove.toString(),
							DriveTagCommanderConfig.SCREEN_NAME_TYPE.page25.toString(),
							BasketTagUtils.getMapBasketProductForTag(mProductDTO,
									String.valueOf(mPosition)));
		}

	}
}
