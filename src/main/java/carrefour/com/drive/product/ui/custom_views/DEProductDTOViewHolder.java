/*
 * Displays one product cell in a RecyclerView and turns taps into quantity and favorite changes.
 * setViews stores the product, its adapter position and the connection flag. It then fills the
 * image, prices, quantity controls, origin and PVFR text, and picks the back-soon, discount or
 * plain layout. The add and remove handlers move the product's quantity by its increment, kept
 * between 0 and the max selling quantity. They redraw through setQuantity, post a
 * MODIFY_PRODUCT_QUANTITY event on the default EventBus and send a tracking call. Favorite taps
 * post a DEProductCellListEvent that carries this holder, and the quantity text opens a
 * DEProductQuantityDialog that is also given this holder.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.product.events.DEProductCellListEvent;
import carrefour.com.drive.product.events.DEProductModifiedEvent;
import carrefour.com.drive.product.utils.ProductTagUtils;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.HttpUtils;
import carrefour.com.drive.utils.ImageUtils;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DETextView;

import de.greenrobot.event.EventBus;

public class DEProductDTOViewHolder extends RecyclerView.ViewHolder {

	private final String TAG = DEProductDTOViewHolder.class.getName();

	@Bind(R.id.product_image)
	ImageView mImageProduct;
	@Bind(R.id.product_favorite)
	ImageView mFavProductBtn;
	@Bind(R.id.product_basket)
	ImageView mImageBasket;
	@Bind(R.id.product_less)
	ImageView mImageLess;
	@Bind(R.id.product_more)
	ImageView mImageMore;
	@Bind(R.id.product_packaging)
	DETextView mTextPackaginProduct;
	@Bind(R.id.product_pvfr)
	DETextView mTextPVFRProduct;
	@Bind(R.id.product_title)
	DETextView mTextTitleProduct;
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
	@Bind(R.id.imgPass)
	ImageView mImagePass;
	@Bind(R.id.product_discount_rd_title)
	DETextView mTextProductDiscountTitleRd;
	@Bind(R.id.product_layout_rd_discount_title)
	ViewGroup mLayoutRdDiscount;
	@Bind(R.id.product_body)
	View mBody;
	@Bind(R.id.heart_layout)
	RelativeLayout mBackgroundFavLayout;
	@Bind(R.id.product_number_picker)
	NumberPicker mNumberPicker;
	@Bind(R.id.product_modified_title)
	DETextView mBackSoonText;
	@Bind(R.id.product_filtre_image_back_soon)
	ImageView mImageFiltreProductBackSoon;

	/**
	 * True while the more button shows its max image and is disabled. setQuantity uses it to
	 * restore the normal image only after such a max state, not on every bind.
	 */
	private boolean isMaxQuantity;
	/**
	 * The click handlers change this object's quantity in place, so whoever passed it to setViews
	 * sees the new value.
	 */
	protected ProductDTO mProductDTO;
	/**
	 * Adapter position kept as text. It is parsed back with Integer.valueOf for events and the
	 * dialog, so setViews must run before any click handler or favorite event.
	 */
	private String	mItemPosition;
	/**
	 * When false, an add-to-favorites tap does not select the heart, and setFavoriteImage leaves
	 * it untouched.
	 */
	private boolean	mIsConnected;

	public ImageView getmFavProductBtn() {
		return mFavProductBtn;
	}

	public void setmFavProductBtn(ImageView mFavProductBtn) {
		this.mFavProductBtn = mFavProductBtn;
	}

	public DEProductDTOViewHolder(View view) {
		super(view);
		ButterKnife.bind(this, itemView);
		setUpVisibilityAddToFavoriteImg(true);
	}

	public void postEvent() {
		DEProductModifiedEvent mEvent = new DEProductModifiedEvent(DEProductModifiedEvent.Type.MODIFY_PRODUCT_QUANTITY);
		mEvent.setmProductDTO(mProductDTO);

		EventBus.getDefault().post(mEvent);
	}

	/**
	 * Adding selects the heart only when connected, while removing always deselects it. The event
	 * is posted in both cases with the flag, product, parsed position and this holder.
	 */
	public void postFavoriteSelectedEvent(boolean isAddEvent) {
		DEProductCellListEvent event;
		if (isAddEvent) {
			event = new DEProductCellListEvent(DEProductCellListEvent.Type.addFavoriteProduct);
			if (mIsConnected) updateFavoriteImg(true);
		} else {
			event = new DEProductCellListEvent(DEProductCellListEvent.Type.removeFavoriteProduct);
			updateFavoriteImg(false);
		}
		event.setFavorite(isAddEvent);
		event.setProductDTO(mProductDTO);
		event.setPosition(Integer.valueOf(mItemPosition));
		event.setView(this);
		EventBus.getDefault().post(event);
	}

	/**
	 * Synchronized on this holder. A DTO whose getProduct() is null leaves every view and field
	 * untouched, so the cell keeps whatever the previous bind drew.
	 */
	public synchronized void setViews(ProductDTO productDTO, int position, boolean favorite, boolean isConnected, String productHostName) {
		if(productDTO.getProduct() != null) {
			mItemPosition = String.valueOf(position);
			mProductDTO = productDTO;
			mIsConnected = isConnected;

			// An empty or null productHostName falls back to the configured drive host. The image
			// path is appended directly to the host before HttpUtils builds the final URL.
			String lProductImageUrl = HttpUtils.getWellFormedHttpURL(((TextUtils.isEmpty(productHostName) ? DriveAppConfig.getDriveHostName() : productHostName)  + mProductDTO.getImageUrl()));

			ImageUtils.loadImage(itemView.getContext(), lProductImageUrl, mImageProduct);

			// setPrices must run before the layout choice below. The promo layout overwrites the
			// price text with the sale price, and the back-soon layout hides price views that the
			// other layouts make visible again.
			setPrices();
			setQuantity();
			setNumberPicker();
			setOrigin();
			setPVFR(mProductDTO);

			// Essential but unavailable products take the back-soon layout even when they carry a
			// discount. Otherwise, a non-empty discount label or a special flagged as new leads to
			// setDiscountLayout, which can still fall back to resetDiscountLayout for an unlisted
			// discount type.
			if (Boolean.valueOf(productDTO.getIsEssential()) && !Boolean.valueOf(productDTO.getIsAvailable())) {
				setBackSoonLayout();
			} else if ((mProductDTO.getDiscountInfos() != null && !TextUtils.isEmpty(mProductDTO.getDiscountInfos().getLabel())) || (mProductDTO.getSpecial() != null && Boolean.parseBoolean(mProductDTO.getSpecial().getIsNew()))) {
				setDiscountLayout(productDTO);
			} else {
				resetDiscountLayout();
			}

			// The heart is updated only when connected. Offline, it keeps the selection left by
			// the previous bind.
			setFavoriteImage(favorite, isConnected);
		}
	}

	/**
	 * Uses INVISIBLE rather than GONE, so a hidden heart still keeps its space in the layout.
	 */
	void setUpVisibilityAddToFavoriteImg(Boolean visibility) {
		mFavProductBtn.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
		mBackgroundFavLayout.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
	}

	public void setFavoriteImage(boolean selected, boolean isConnected) {
		if (isConnected) mFavProductBtn.setSelected(selected);
	}

	/**
	 * The max selling quantity is a decimal string truncated to int, so "12.0" gives 12, and the
	 * current max wins when it is non-null. The minimum is fixed at 1 whatever the increment is.
	 */
	private void setNumberPicker() {
		mNumberPicker.setMinValue(1);
		Double maxSellingQtyDouble = Double.parseDouble(mProductDTO.getCurrentMaxSellingQty() != null ? mProductDTO.getCurrentMaxSellingQty() : mProductDTO.getMaxSellingQty());
		mNumberPicker.setMaxValue(maxSellingQtyDouble.intValue());
	}

	//PRICES (priceText, labelPriceText, title)
	private void setPrices(){

		mTextTitleProduct.setText(mProductDTO.getTitle());
		mTextPackaginProduct.setText(mProductDTO.getPackaging());

		// An empty standard price shows a long toast with the product reference, and the price
		// view gets a fixed fallback string instead.
		if(TextUtils.isEmpty(mProductDTO.getPrices().getStdPrice())){
			ToasterUtils.diaplayToaster(mProductDTO.getRef(), itemView.getContext(), Toast.LENGTH_LONG);
			mTextPriceProduct.setPriceText("9999999.99999");
		}else {
			mTextPriceProduct.setPriceText(mProductDTO.getPrices().getStdPrice());
		}
		mTextLabelPriceProduct.setLabelPriceText(mProductDTO.getPrices().getStdLabelPrice());

	}

	private void setPVFR(ProductDTO productDTO) {
		// The flag goes through Boolean.valueOf, so any text other than "true" (ignoring case)
		// hides the PVFR line and frees its space.
		if (Boolean.valueOf(productDTO.getIsPVFR())) {
			mTextPVFRProduct.setVisibility(View.VISIBLE);
			mTextPVFRProduct.setText(itemView.getContext().getString(R.string.product_pvfr, productDTO.getDeltaPvfr()));
		} else {
			mTextPVFRProduct.setVisibility(View.GONE);
		}
	}

	/**
	 * A positive quantity hides the basket and shows the less and more buttons and the count. At
	 * zero, only the basket stays visible. The string quantity is also parsed with
	 * Integer.parseInt for the picker, which fails unless it is a whole number.
	 */
	public void setQuantity() {
		if (mProductDTO.getQuantity() > 0) {
			mImageMore.setVisibility(View.VISIBLE);
			mImageBasket.setVisibility(View.INVISIBLE);
			mImageLess.setVisibility(View.VISIBLE);

			mTextQuantityProduct.setVisibility(View.VISIBLE);
			mTextQuantityProduct.setQuantityText(mProductDTO.getStringQuantity());
			mNumberPicker.setValue(Integer.parseInt(mProductDTO.getStringQuantity()));

			String maxSellingQty  = mProductDTO.getCurrentMaxSellingQty() != null? mProductDTO.getCurrentMaxSellingQty() : mProductDTO.getMaxSellingQty();

			Double  d =Double.parseDouble(maxSellingQty);
			int maxQuantity=d.intValue();
			// Example: a max of "12.0" gives 12, and a quantity of 12 switches to the max image
			// and disables more. If a later call sees 11 while the flag is set, the normal image
			// and the enabled state come back.
			if (mProductDTO.getQuantity() == maxQuantity) {
				mImageMore.setImageResource(R.mipmap.more_max);
				isMaxQuantity = true;
				mImageMore.setEnabled(false);
			} else if (isMaxQuantity) {
				mImageMore.setImageResource(R.mipmap.more);
				isMaxQuantity = false;
				mImageMore.setEnabled(true);
			}

		} else {
			mImageBasket.setVisibility(View.VISIBLE);
			mImageLess.setVisibility(View.INVISIBLE);
			mImageMore.setVisibility(View.INVISIBLE);
			mTextQuantityProduct.setVisibility(View.INVISIBLE);
		}
	}

	private void setOrigin() {
		if (mProductDTO.getOrigin() != null && !mProductDTO.getOrigin().isEmpty()) {
			mTextOriginProduct.setVisibility(View.VISIBLE);
			mTextOriginProduct.setText(mProductDTO.getOrigin());
		} else {
			mTextOriginProduct.setVisibility(View.GONE);
		}
	}

	/**
	 * Holders are reused across products, so this undoes what the discount and back-soon layouts
	 * change: the banner, body background, price color and strikethrough text. resetBackSoonLayout
	 * then shows the price views again.
	 */
	protected void resetDiscountLayout() {
		mLayoutRdDiscount.setVisibility(View.GONE);
		mBody.setBackgroundResource(android.R.color.white);
		mTextPriceProduct.setTextColor(itemView.getResources().getColor(R.color.drive_blue_darlk_color));
		mTextPromoPriceProduct.setText("");
		mImageFiltreProductBackSoon.setVisibility(View.GONE);
		mBackSoonText.setVisibility(View.GONE);

		resetBackSoonLayout();
	}

	private void setDiscountLayout(ProductDTO productDto) {
		// Without discount info the type is "", which matches none of the discount types below, so
		// only the new-product test or the reset remains.
		String discountType = (productDto.getDiscountInfos() != null) ? productDto.getDiscountInfos().getType() : "";
		// PROMO, RI and TA always show the label. RI_CRESCENDO joins them only when it has a
		// non-empty label; otherwise it falls through to the new-product test.
		if (discountType.equals("PROMO")
				|| discountType.equals("RI")
				|| discountType.equals("TA")
				|| (discountType.equals("RI_CRESCENDO") && !TextUtils.isEmpty(productDto.getDiscountInfos().getLabel()))) {
			mTextProductDiscountTitleRd.setText(productDto.getDiscountInfos().getLabel());
			// Only PROMO switches the price to the sale price. RI, TA and RI_CRESCENDO share the
			// RI frame and keep the standard price.
			if (discountType.equals("PROMO")) {
				setDiscountPromoLayout(productDto);
			} else {
				setDiscountPromoRILayout();
			}
		} else if (discountType.equals("RD")
				|| discountType.equals("RD_CRESCENDO")) {
			mTextProductDiscountTitleRd.setText(productDto.getDiscountInfos().getLabel());
			setDiscountRDLayout();
		} else if (productDto.getSpecial() != null && !TextUtils.isEmpty(productDto.getSpecial().getIsNew()) && Boolean.parseBoolean(productDto.getSpecial().getIsNew())) {
			mTextProductDiscountTitleRd.setText(itemView.getContext().getText(R.string.product_isnew_text));
			setDiscountNewLayout();
		} else {
			resetDiscountLayout();
		}
	}

	protected void setDiscountPromoRILayout() {
		mLayoutRdDiscount.setVisibility(View.VISIBLE);
		mImagePass.setVisibility(View.GONE);
		mTextPromoPriceProduct.setText("");

		mTextPriceProduct.setTextColor(itemView.getResources().getColor(R.color.drive_blue_darlk_color));
		mLayoutRdDiscount.setBackgroundResource(R.drawable.product_background_ri_frame_top);


		mBody.setBackgroundResource(R.drawable.product_background_ri_frame_body);
		mTextProductDiscountTitleRd.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.product_promo_ri_title_color));
		mTextProductDiscountTitleRd.setBackgroundResource(R.drawable.product_background_ri_frame_top);

		resetBackSoonLayout();

	}

	/**
	 * Replaces the standard price set by setPrices with the sale price and shows the standard
	 * price struck through beside it.
	 */
	protected void setDiscountPromoLayout(ProductDTO productDto) {
		mLayoutRdDiscount.setVisibility(View.VISIBLE);
		mImagePass.setVisibility(View.GONE);

		mLayoutRdDiscount.setBackgroundResource(R.drawable.product_background_ri_frame_top);
		mTextPriceProduct.setTextColor(itemView.getResources().getColor(R.color.product_promo_price_color));
		mTextPriceProduct.setPriceText(productDto.getPrices().getSalePrice());
		mTextPromoPriceProduct.setStrikethroughPriceText(productDto.getPrices().getStdPrice());

		mTextProductDiscountTitleRd.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.product_promo_ri_title_color));
		mTextProductDiscountTitleRd.setBackgroundResource(R.drawable.product_background_ri_frame_top);

		resetBackSoonLayout();
	}

	/**
	 * RD and RD_CRESCENDO are the only discounts that show the pass image. The struck-through
	 * price is cleared because the standard price stays in place.
	 */
	protected void setDiscountRDLayout() {
		mLayoutRdDiscount.setVisibility(View.VISIBLE);
		mLayoutRdDiscount.setBackgroundResource(R.drawable.product_background_rd_frame_top);
		mBody.setBackgroundResource(R.drawable.product_background_rd_frame_body);

		mImagePass.setVisibility(View.VISIBLE);
		mTextPromoPriceProduct.setText("");
		mTextPriceProduct.setTextColor(itemView.getResources().getColor(R.color.drive_blue_darlk_color));

		mTextProductDiscountTitleRd.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.product_discount_title_color));
		mTextProductDiscountTitleRd.setBackgroundResource(R.drawable.product_background_rd_frame_top);

		resetBackSoonLayout();
	}

	/**
	 * Leaves the price text and color as they were, and changes only the banner, body frame and
	 * title styling.
	 */
	protected void setDiscountNewLayout() {
		mLayoutRdDiscount.setVisibility(View.VISIBLE);
		mImagePass.setVisibility(View.GONE);
		mLayoutRdDiscount.setBackgroundResource(R.drawable.product_background_new_frame_top);
		mBody.setBackgroundResource(R.drawable.product_background_new_frame_body);
		mTextProductDiscountTitleRd.setBackgroundResource(R.drawable.product_background_new_frame_top);
		mTextProductDiscountTitleRd.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.product_discount_title_color));

		resetBackSoonLayout();
	}

	/**
	 * bringToFront draws the back-soon text above its sibling views. The price, label, promo price
	 * and basket views are removed from the layout, while the less and more buttons keep what
	 * setQuantity gave them.
	 */
	protected void setBackSoonLayout() {
		mBackSoonText.bringToFront();
		mBackSoonText.setVisibility(View.VISIBLE);
		mImageFiltreProductBackSoon.setVisibility(View.VISIBLE);
		mLayoutRdDiscount.setVisibility(View.GONE);
		mImagePass.setVisibility(View.GONE);
		mImageBasket.setVisibility(View.GONE);
		mTextPriceProduct.setVisibility(View.GONE);
		mTextPromoPriceProduct.setVisibility(View.GONE);
		mTextLabelPriceProduct.setVisibility(View.GONE);

	}
	/**
	 * Every non-back-soon layout ends here, so price views hidden by setBackSoonLayout come back
	 * when a reused holder shows an available product.
	 */
	void resetBackSoonLayout(){
		mTextPriceProduct.setVisibility(View.VISIBLE);
		mTextPromoPriceProduct.setVisibility(View.VISIBLE);
		mTextLabelPriceProduct.setVisibility(View.VISIBLE);
		mBackSoonText.setVisibility(View.GONE);
		mImageFiltreProductBackSoon.setVisibility(View.GONE);

	}

	public void setProductDTO(ProductDTO productDTO) {
		this.mProductDTO = productDTO;
	}

	@OnClick({R.id.product_more, R.id.product_basket})
	public void onAddOneProductClicked(View view) {
		// Like setQuantity, the current max wins when it is non-null. Adding the increment is
		// capped at that max.
		Double  d =Double.parseDouble(mProductDTO.getCurrentMaxSellingQty() != null ? mProductDTO.getCurrentMaxSellingQty() : mProductDTO.getMaxSellingQty());
		int maxQuantity=d.intValue();

		Double  dmin =Double.parseDouble(mProductDTO.getIncrementQty());
		int minQuantity=dmin.intValue();

		// Example: quantity 10, increment "3.0" and max "12.0" give min(13, 12) = 12. A second tap
		// gives 12 again, so no redraw and no event follow.
		int newQuantity = Math.min(mProductDTO.getQuantity() + minQuantity, maxQuantity);
		if (newQuantity != mProductDTO.getQuantity()) {
			mProductDTO.setQuantity(""+newQuantity);

			setQuantity();
			postEvent();
		}

		// The add tracking call is sent even when the quantity did not change.
		TagManager.getInstance().sendInteractionVariables(
				DriveTagCommanderConfig.Event_Category.ecommerce.toString(),
				DriveTagCommanderConfig.Event_Action.ajoutPanier.toString(),
				null,
				null,
				DriveTagCommanderConfig.Ecommerce_Action.add.toString(),
				mProductDTO.getTitle(),
				ProductTagUtils.getMapProductForTag(mProductDTO, mItemPosition));
	}

	@OnClick(R.id.product_less)
	public void onRemoveOneProductClicked() {
		Double  dmin =Double.parseDouble(mProductDTO.getIncrementQty());
		int minQuantity=dmin.intValue();

		// Subtracting the increment is floored at 0, so quantity 2 with increment 3 becomes 0.
		int newQuantity = (mProductDTO.getQuantity() == 0)? 0 : Math.max(mProductDTO.getQuantity()-minQuantity, 0);
		// Only a real change redraws and posts the event. At zero, a tap only sends the removal
		// tag.
		if (newQuantity != mProductDTO.getQuantity()) {
			mProductDTO.setQuantity(""+newQuantity);

			setQuantity();
			postEvent();
		}

		TagManager.getInstance().sendInteractionVariables(
				DriveTagCommanderConfig.Event_Category.panier.toString(),
				DriveTagCommanderConfig.Event_Action.retraitPanier.toString(),
				null,
				null,
				DriveTagCommanderConfig.Ecommerce_Action.remove.toString(),
				mProductDTO.getTitle(),
				ProductTagUtils.getMapProductForTag(mProductDTO, mItemPosition));
	}

	@OnClick(R.id.product_favorite)
	public void onClickButton(View view) {
		// The heart's current selection picks the action: unselected posts an add, selected posts
		// a removal.
		postFavoriteSelectedEvent(!view.isSelected());
	}

	/**
	 * Scales the heart from 1 to 1.1 around its center over 300 ms. Both the heart and its layout
	 * are disabled while the animation runs, so taps during it are ignored.
	 */
	public void updateFavoriteImg(boolean selected) {
		final ImageView menuItemView = this.mFavProductBtn;
		menuItemView.setSelected(selected);

		final Animation an = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		an.setDuration(300);
		an.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mBackgroundFavLayout.setEnabled(false);
				mFavProductBtn.setEnabled(false);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mBackgroundFavLayout.setEnabled(true);
				mFavProductBtn.setEnabled(true);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		menuItemView.startAnimation(an);
	}

	@OnClick(R.id.heart_layout)
	public void onClickLayout(View view) {
		// Passes the heart rather than the clicked layout, because only the heart's selected state
		// is kept in this class.
		onClickButton(mFavProductBtn);
	}


	@OnClick(R.id.product_quantity)
	public void onProductQtyTextClicked(View view) {

		// The dialog gets the truncated increment as its minimum and the current or standard max
		// as its maximum. For example, "2.0" and "10.0" give a range of 2 to 10.
		Double  d =Double.parseDouble((mProductDTO.getCurrentMaxSellingQty() != null? mProductDTO.getCurrentMaxSellingQty() : mProductDTO.getMaxSellingQty()));
		int maxQuantity=d.intValue();

		Double  dmin =Double.parseDouble(mProductDTO.getIncrementQty());
		int minQuantity=dmin.intValue();

		DEProductQuantityDialog productQuantityDialog =
				new DEProductQuantityDialog(itemView.getContext());
		productQuantityDialog.initMinMax(minQuantity, maxQuantity);
		// Integer.valueOf here needs the position stored by setViews, and fails if no bind has
		// happened yet.
		productQuantityDialog.initPosition(Integer.valueOf(mItemPosition));
		productQuantityDialog.initQuantity(mProductDTO.getQuantity());
		productQuantityDialog.initViewHolder(this);

		productQuantityDialog.show();

	}
}
