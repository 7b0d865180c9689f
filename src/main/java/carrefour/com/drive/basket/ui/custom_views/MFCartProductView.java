/*
 * Renders one basket line as a RelativeLayout that inflates its child layout into itself and binds
 * its views. setViews then fills the image, title, prices, quantity controls, origin, discount
 * banner, favorite heart and PVFR text from a PojoBasketItem. Taps on the plus, minus and basket
 * icons go through applyProductQtyChange, which rewrites the item's quantity, redraws the controls
 * and forwards the quantity and unit price to MFCartManager. The heart toggles locally and posts a
 * DEFavBasketCellEvent on the default EventBus. setViews or setProductDTO must run before those
 * icons are tapped, because their handlers read mProductDTO directly.
 */
package carrefour.com.drive.basket.ui.custom_views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.events.DEFavBasketCellEvent;
import carrefour.com.drive.basket.utils.BasketTagUtils;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.product.ui.custom_views.DEProductQuantityDialog;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.HttpUtils;
import carrefour.com.drive.utils.ImageUtils;
import carrefour.com.drive.widget.DETextView;

import com.cysanex.module.basket.PojoBasketItem;
import com.cysanex.module.basket.PojoProductSimpleView;

import de.greenrobot.event.EventBus;

/**
 * Four spots resolve the maximum quantity the same way: mMaxQuantity if set, otherwise the
 * product's max selling quantity, otherwise "20.0", truncated to an int.
 */
public class MFCartProductView extends RelativeLayout {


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
    @Bind(R.id.product_discount_rd_title)
    DETextView mTextProductDiscountTitleRd;
    @Bind(R.id.product_discount_title)
    DETextView mTextProductDiscountTitle;

    @Bind(R.id.product_pvfr)
    DETextView mTextPVFR;
    @Bind(R.id.product_layout_rd_discount_title)
    LinearLayout mLayoutRdDiscount;
    @Bind(R.id.product_body)
    RelativeLayout mBody;
    @Bind(R.id.product_layout_discount_title)
    LinearLayout mLayoutDiscount;
    @Bind(R.id.product_number_picker)
    NumberPicker mNumberPicker;
    @Bind(R.id.heart_layout)
    RelativeLayout mBackgroundFavLayout;

    /**
     * Connection state from the last setViews; it decides whether adding a favorite plays the
     * heart animation.
     */
    private boolean mIsConnected;
    /**
     * Records that the plus icon was switched to its max image and disabled, so setQuantity
     * restores the normal image only after the quantity leaves the max.
     */
    private boolean mIsMaxQuantity;
    /**
     * Item currently shown; every click handler and quantity method reads it.
     */
    private PojoBasketItem mProductDTO;
    private int mPosition;
    /**
     * Position given to setViews; it is sent with tag events and favorite events.
     */
    private int mChildPosition;
    // When set, overrides the product's max selling quantity.
    private String mMaxQuantity;

    private final String TAG = MFCartProductView.class.getName();

    public MFCartProductView(Context context) {
        super(context);
        init(context);
    }

    public MFCartProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MFCartProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MFCartProductView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * All four constructors end here. Inflating with attachToRoot true makes this view the parent
     * of the layout's content. Binding must follow inflation because every bound id is required,
     * and the listeners come last because they use the bound views.
     */
    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.product_list_item_child, this, true);
        ButterKnife.bind(this);
        initClickListeners();
    }

    /**
     * The basket icon and the plus icon share one action, since setQuantity shows the basket icon
     * only when the quantity is zero or below.
     */
    private void initClickListeners() {


        this.mTextQuantityProduct.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Passes the stored item; initQtyPickerView ignores the tap when no item or simple
                // view is set yet.
                initQtyPickerView(mProductDTO);
            }
        });

        this.mImageBasket.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                onAddOneProductClicked();
            }
        });

        this.mImageMore.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                onAddOneProductClicked();
            }
        });
        this.mImageLess.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                onRemoveOneProductClicked();
            }
        });
    }

    /**
     * Picks the unit price sent to the manager: the sale price only when the discount type is
     * PROMO, otherwise the standard price. The item is updated before setQuantity so the controls
     * redraw from the new value. For example, qty 3 on a PROMO item sends ref, 3, ean and the sale
     * price.
     */
    public void applyProductQtyChange(int qty) {
        String price = mProductDTO.getProductSimpleView().getPrice().getStdPrice();
        if (mProductDTO.getProductSimpleView().getDiscountInfos() != null && mProductDTO.getProductSimpleView().getDiscountInfos().getType().equals("PROMO")) {
            price = mProductDTO.getProductSimpleView().getPrice().getSalePrice();
        }

        // Stored as text, for example "3"; setQuantity and the click handlers parse it back
        // through Double.
        mProductDTO.setQty("" + qty);
        setQuantity(mProductDTO);
        MFCartManager.getInstance().modifyCartProductQty(mProductDTO.getProductSimpleView().getRef(), qty, mProductDTO.getProductSimpleView().getEan(), price);
    }

    /**
     * Does nothing when the item has no simple view, so the previous content stays on screen.
     * Item, max quantity, child position and connection state are stored first because setQuantity
     * and setNumberPicker read the fields, not the arguments.
     */
    public void setViews(PojoBasketItem mProductDTO, String maxQuantity, boolean isFavourite, boolean isConnected, int mChildPosition) {
        if (mProductDTO.getProductSimpleView() != null) {
            this.mProductDTO = mProductDTO;
            this.mMaxQuantity = maxQuantity;
            this.mChildPosition = mChildPosition;
            mIsConnected = isConnected;
            String hostname = "";
            // The item's own host name wins; otherwise the current basket's host name is put in
            // front of the image path before the URL is normalised and loaded.
            if (!TextUtils.isEmpty(mProductDTO.getHostName())) {
                hostname = mProductDTO.getHostName();
            } else {
                hostname = MFCartManager.getInstance().getCurrentBasket().getHostName();
            }
            String imageUrl = HttpUtils.getWellFormedHttpURL(hostname + MFCartManager.getInstance().getProductImage(mProductDTO.getProductSimpleView()));
            ImageUtils.loadImage(getContext(), imageUrl, mImageProduct);
            // Prices go before the discount step because setDiscountLayout may replace the
            // standard price with the sale price on PROMO items.
            setPrices(mProductDTO.getProductSimpleView());
            setQuantity(mProductDTO);
            setOrigin(mProductDTO.getProductSimpleView());
            // Grouped as discountInfos != null || (special != null && isNew): discount info alone
            // is enough, and without it the special flag must parse as true. Otherwise the banner
            // is reset so reusing this view for another item drops the old discount look.
            if (mProductDTO.getProductSimpleView().getDiscountInfos() != null || (mProductDTO.getProductSimpleView().getSpecial() != null) && Boolean.parseBoolean(mProductDTO.getProductSimpleView().getSpecial().getIsNew())) {
                setDiscountLayout(mProductDTO);
            } else {
                resetDiscountLayout();
            }
            setFavoriteImage(isFavourite, isConnected);
            // Boolean.valueOf gives true only for "true" in any case; null or any other text hides
            // the PVFR line.
            setPVFR(Boolean.valueOf(mProductDTO.getProductSimpleView().getPVFR()));
            setNumberPicker(mProductDTO.getProductSimpleView());
        }
    }

    /**
     * When disconnected, the selected state is left as it was.
     */
    public void setFavoriteImage(boolean isFavorite, boolean isConnected) {
        if (isConnected) {
            mFavProductBtn.setSelected(isFavorite);
        }
    }

    /**
     * INVISIBLE keeps the heart's space in the layout, so nearby views do not shift when
     * connection changes.
     */
    void setUpVisibilityAddToFavoriteImg(Boolean mIsConnected) {
        mFavProductBtn.setVisibility(mIsConnected ? View.VISIBLE : View.INVISIBLE);
        mBackgroundFavLayout.setVisibility(mIsConnected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The minimum is fixed at 1 here regardless of increment. The max is truncated, so "12.5"
     * gives 12 and a missing value gives 20.
     */
    private void setNumberPicker(PojoProductSimpleView productDTO) {
        mNumberPicker.setMinValue(1);
        Double maxSellingQtyDouble = (mMaxQuantity != null) ? Double.parseDouble(mMaxQuantity) :
                Double.parseDouble(!TextUtils.isEmpty(mProductDTO.getProductSimpleView().getMaxSellingQty())
                        ? mProductDTO.getProductSimpleView().getMaxSellingQty() : "20.0");

        mNumberPicker.setMaxValue(maxSellingQtyDouble.intValue());
    }


    /**
     * Shows the standard price and label; for PROMO items setDiscountPromoLayout later puts the
     * sale price in the same view.
     */
    private void setPrices(PojoProductSimpleView product) {

        this.mTextTitleProduct.setText(product.getTitle());
        this.mTextPackaginProduct.setText(product.getPackaging());
        this.mTextPriceProduct.setPriceText(product.getPrice().getStdPrice());
        this.mTextLabelPriceProduct.setLabelPriceText(product.getPrice().getStdLabelPrice());

    }

    /**
     * A quantity above zero shows minus, plus and the count and hides the basket icon. Zero or
     * less shows only the basket icon, which is the state an item reaches when removal brings it
     * to 0.
     */
    public void setQuantity(PojoBasketItem product) {

        String quantityTxt = product.getQty();
        if (Double.parseDouble(quantityTxt) > 0) {


            this.mImageBasket.setVisibility(INVISIBLE);
            this.mImageLess.setVisibility(VISIBLE);
            this.mImageMore.setVisibility(VISIBLE);
            this.mTextQuantityProduct.setVisibility(VISIBLE);

            this.mTextQuantityProduct.setQuantityText(quantityTxt);

            // Fractional text is truncated, so "2.0" sets the picker to 2.
            this.mNumberPicker.setValue((int) Double.parseDouble(quantityTxt));

            String maxSellingQty;

            if (mMaxQuantity != null) {
                maxSellingQty = mMaxQuantity;
            } else {
                if (!TextUtils.isEmpty(product.getProductSimpleView().getMaxSellingQty())) {
                    maxSellingQty = product.getProductSimpleView().getMaxSellingQty();
                } else {
                    maxSellingQty = "20.0";
                }
            }

            // Resolves the max like the other three spots, for example no override and empty
            // product max gives "20.0", which becomes 20.
            int maxSellingQtyInt = Double.valueOf(maxSellingQty).intValue();
            // The raw quantity is compared with the truncated max: "20.0" against a max of 20
            // swaps in the max image and disables plus.
            if (Double.parseDouble(quantityTxt) == maxSellingQtyInt) {
                this.mImageMore.setImageResource(R.mipmap.more_max);
                mIsMaxQuantity = true;
                this.mImageMore.setEnabled(false);

            } else if (mIsMaxQuantity) {
                this.mImageMore.setImageResource(R.mipmap.more);
                mIsMaxQuantity = false;
                this.mImageMore.setEnabled(true);
            }
        } else {
            this.mImageBasket.setVisibility(VISIBLE);
            this.mImageLess.setVisibility(INVISIBLE);
            this.mImageMore.setVisibility(INVISIBLE);
            this.mTextQuantityProduct.setVisibility(INVISIBLE);
        }
    }

    /**
     * Appends the configured unit to the product's PVFR delta unless the delta already contains
     * it, then formats the result into the product_pvfr string.
     */
    private void setPVFR(boolean isPVFR) {
        // PVFR
        if (isPVFR) {
            this.mTextPVFR.setVisibility(VISIBLE);
            String mPVFRUnit = DriveAppConfig.getPVFR();
            String mPVFRQt = mProductDTO.getProductSimpleView().getDeltaPvfr();
            if (!mPVFRQt.contains(mPVFRUnit)) {
                mPVFRQt = mPVFRQt + mPVFRUnit;
            }
            mTextPVFR.setText(getContext().getString(R.string.product_pvfr, mPVFRQt));
        } else {
            this.mTextPVFR.setVisibility(GONE);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a missing origin takes no space in the layout.
     */
    private void setOrigin(PojoProductSimpleView product) {
        if (!TextUtils.isEmpty(product.getOrigin())) {
            this.mTextOriginProduct.setVisibility(VISIBLE);
            this.mTextOriginProduct.setText(product.getOrigin());
        } else {
            this.mTextOriginProduct.setVisibility(GONE);
        }
    }

    /**
     * Returns to the plain look: both banners hidden, white body, default price colour and an
     * empty strikethrough price. It does not restore the standard price text; setPrices does that.
     */
    private void resetDiscountLayout() {
        this.mLayoutRdDiscount.setVisibility(GONE);
        this.mLayoutDiscount.setVisibility(GONE);
        this.mBody.setBackgroundResource(android.R.color.white);
        this.mTextPriceProduct.setTextColor(getResources().getColor(R.color.drive_blue_darlk_color));
        this.mTextPromoPriceProduct.setText("");
    }

    /**
     * Resets first so each branch starts from the plain look. PROMO, RI, RI_CRESCENDO and TA with
     * a label use the top banner, and PROMO also swaps in the sale price. RD and RD_CRESCENDO use
     * the RD banner, and otherwise a product flagged new gets the "new" banner. TA without a label
     * and not new stays plain.
     */
    private void setDiscountLayout(PojoBasketItem product) {

        // Discount Layout
        String layoutType = "";
        // The empty default lets the equals checks below run for products that are only flagged
        // new and carry no discount info.
        if (product.getProductSimpleView().getDiscountInfos() != null) {
            layoutType = product.getProductSimpleView().getDiscountInfos().getType();
        }

        resetDiscountLayout();

        if (layoutType.equals("PROMO") || layoutType.equals("RI") || layoutType.equals("RI_CRESCENDO") || (layoutType.equals("TA") && !TextUtils.isEmpty(product.getProductSimpleView().getDiscountInfos().getLabel()))) {
            this.mTextProductDiscountTitle.setText(product.getProductSimpleView().getDiscountInfos().getLabel());
            // The frame is set up before the PROMO step, which changes only visibility and price
            // text and keeps this frame's background.
            setDiscountPromoRILayout();

            if (layoutType.equals("PROMO")) {
                setDiscountPromoLayout(product);
            }
        } else if (layoutType.equals("RD") || layoutType.equals("RD_CRESCENDO")) {
            this.mTextProductDiscountTitleRd.setText(product.getProductSimpleView().getDiscountInfos().getLabel());
            setDiscountRDLayout();
        } else if (product.getProductSimpleView().getSpecial() != null && product.getProductSimpleView().getSpecial() != null && Boolean.parseBoolean(product.getProductSimpleView().getSpecial().getIsNew())) {
            this.mTextProductDiscountTitle.setText(getContext().getText(R.string.product_isnew_text));
            setDiscountNewLayout();
        }
    }

    private void setDiscountPromoRILayout() {
        this.mLayoutRdDiscount.setVisibility(GONE);
        this.mLayoutDiscount.setVisibility(VISIBLE);
        this.mBody.setBackgroundResource(R.drawable.product_background_ri_frame_body);
        this.mTextProductDiscountTitle.setBackgroundResource(R.drawable.product_background_ri_frame_top);
        this.mTextProductDiscountTitle.setTextColor(getResources().getColor(R.color.product_promo_ri_title_color));
    }

    /**
     * Shows the sale price in the promo colour, with the standard price struck through beside it.
     */
    private void setDiscountPromoLayout(PojoBasketItem product) {
        this.mLayoutRdDiscount.setVisibility(GONE);
        this.mLayoutDiscount.setVisibility(VISIBLE);
        this.mTextPriceProduct.setTextColor(getResources().getColor(R.color.product_promo_price_color));
        this.mTextPriceProduct.setPriceText(product.getProductSimpleView().getPrice().getSalePrice());
        this.mTextPromoPriceProduct.setStrikethroughPriceText(product.getProductSimpleView().getPrice().getStdPrice());
    }

    /**
     * Only the RD banner is shown, over the RD body frame.
     */
    private void setDiscountRDLayout() {
        this.mLayoutRdDiscount.setVisibility(VISIBLE);
        this.mLayoutDiscount.setVisibility(GONE);
        this.mBody.setBackgroundResource(R.drawable.product_background_rd_frame_body);
        this.mTextProductDiscountTitleRd.setTextColor(getResources().getColor(R.color.product_discount_title_color));
    }

    /**
     * Same banner as the promo frame but with the "new" backgrounds and the discount title colour.
     */
    private void setDiscountNewLayout() {
        this.mLayoutRdDiscount.setVisibility(GONE);
        this.mLayoutDiscount.setVisibility(VISIBLE);
        this.mBody.setBackgroundResource(R.drawable.product_background_new_frame_body);
        this.mTextProductDiscountTitle.setBackgroundResource(R.drawable.product_background_new_frame_top);
        this.mTextProductDiscountTitle.setTextColor(getResources().getColor(R.color.product_discount_title_color));
    }

    /**
     * Replaces the item without redrawing; the views keep the old content until setViews or
     * setQuantity runs.
     */
    public void setProductDTO(PojoBasketItem productDTO) {
        this.mProductDTO = productDTO;
    }

    /**
     * The dialog's range starts at the increment quantity and ends at the resolved max, for
     * example increment "6.0" and max "24" gives 6 to 24. It opens on the item's current quantity
     * truncated to an int and is given this view.
     */
    private void initQtyPickerView(PojoBasketItem product) {
        if (product != null) {
            PojoProductSimpleView pojoProductSimpleView = product.getProductSimpleView();
            if (pojoProductSimpleView != null) {
                /*Max possible quantity*/
                String maxSellingQty;
                if (mMaxQuantity != null) {
                    maxSellingQty = mMaxQuantity;
                } else {
                    if (!TextUtils.isEmpty(pojoProductSimpleView.getMaxSellingQty())) {
                        maxSellingQty = pojoProductSimpleView.getMaxSellingQty();
                    } else {
                        maxSellingQty = "20.0";
                    }
                }
                int maxQuantity = Double.valueOf(maxSellingQty).intValue();
                // Minimum quantity is the increment step
                int firstItemToDisplay = 1;
                // Only a null increment falls back to 1.
                if (pojoProductSimpleView.getIncrementQty() != null) {
                    String incrementQty = pojoProductSimpleView.getIncrementQty();
                    firstItemToDisplay = Double.valueOf(incrementQty).intValue();
                }
                // Display popup number picker
                final DEProductQuantityDialog productQuantityDialog = new DEProductQuantityDialog(getContext());
                productQuantityDialog.initMinMax(firstItemToDisplay, maxQuantity);
                productQuantityDialog.initQuantity((int) Double.parseDouble(product.getQty()));
                productQuantityDialog.initViewHolder(MFCartProductView.this);
                productQuantityDialog.show();
            }
        }
    }

    /**
     * Adds one increment unless the quantity is already at the max. The result is capped at the
     * max, so 18 with an increment of 3 and a max of 20 gives 20. The tag event is sent only when the
     * quantity actually changed.
     */
    public void onAddOneProductClicked() {

        int mQuantity;

        String maxSellingQty;

        if (mMaxQuantity != null) {
            maxSellingQty = mMaxQuantity;
        } else {
            if (!TextUtils.isEmpty(mProductDTO.getProductSimpleView().getMaxSellingQty())) {
                maxSellingQty = mProductDTO.getProductSimpleView().getMaxSellingQty();
            } else {
                maxSellingQty = "20.0";
            }
        }

        int maxQuantity = Double.valueOf(maxSellingQty).intValue();
        int incrementQty = 1;

        if (mProductDTO.getProductSimpleView().getIncrementQty() != null) {
            incrementQty = Double.valueOf(mProductDTO.getProductSimpleView().getIncrementQty()).intValue();
        }

        // Truncated like the other readers, so "2.0" gives 2.
        int currentQty = Double.valueOf(mProductDTO.getQty()).intValue();

        mQuantity = (currentQty < maxQuantity) ? Math.min(currentQty + incrementQty, maxQuantity) : currentQty;

        if (mQuantity != currentQty) {
            applyProductQtyChange(mQuantity);
            // Additions send the product title as the label, while removals send a screen name.
            // Both send the tag map with the child position as text.
            TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.ecommerce.toString(),
                    DriveTagCommanderConfig.Event_Action.ajoutPanier.toString(), null, null,
                    DriveTagCommanderConfig.Ecommerce_Action.add.toString(), mProductDTO.getProductSimpleView().getTitle(),
                    BasketTagUtils.getMapBasketProductForTag(mProductDTO, String.valueOf(mChildPosition))
            );
        }
    }


    /**
     * Subtracts one increment from any non-zero quantity with a floor of zero, so 1 with an
     * increment of 3 gives 0. setQuantity then treats that as empty.
     */
    public void onRemoveOneProductClicked() {

        int quantity;

        int incrementQty = 1;

        if (mProductDTO.getProductSimpleView().getIncrementQty() != null) {
            incrementQty = Double.valueOf(mProductDTO.getProductSimpleView().getIncrementQty()).intValue();
        }
        int currentQty = Double.valueOf(mProductDTO.getQty()).intValue();
        // Unlike the add path, this has no minimum other than zero.
        quantity = (currentQty != 0) ? Math.max(currentQty - incrementQty, 0) : 0;

        if (quantity != currentQty) {
            applyProductQtyChange(quantity);
            TagManager.getInstance()
                    .sendInteractionVariables(DriveTagCommanderConfig.Event_Category.ecommerce.toString(),
                            DriveTagCommanderConfig.Event_Action.retraitPanier.toString(), null, null,
                            DriveTagCommanderConfig.Ecommerce_Action.remove.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page25.toString(),
                            BasketTagUtils.getMapBasketProductForTag(mProductDTO,
                                    String.valueOf(mChildPosition))
                    );
        }
    }

    /**
     * Inflates the container layout, whose root must be this class or the cast fails; inflating
     * that root runs a constructor and therefore init. Passing parent with attach false supplies
     * layout params and leaves adding the view to the caller.
     */
    public static MFCartProductView inflate(ViewGroup parent) {
        MFCartProductView cartProductView = (MFCartProductView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_list_item_child_container, parent, false);
        return cartProductView;
    }

    /**
     * Asks for the opposite of the button's current selected state; the state is actually changed
     * in postFavBasketSelectedEvent.
     */
    @OnClick(R.id.product_favorite)
    public void onClickButton(View view) {
        postFavBasketSelectedEvent(!view.isSelected());
    }

    /**
     * Sets the state at once, then plays a 300 ms scale from 1 to 1.1 around the centre. Both
     * heart views are disabled while it runs, so taps during the animation are ignored.
     */
    public void updateFavoriteImg(boolean selected) {
        mFavProductBtn.setSelected(selected);
        Animation anim = new ScaleAnimation(
                1f, 1.1f, // Start and end values for the X axis scaling
                1f, 1.1f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        anim.setDuration(300);
        anim.setAnimationListener(new Animation.AnimationListener() {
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
        mFavProductBtn.startAnimation(anim);
    }

    /**
     * Redirects layout taps to the button, so the button's selected state, not the layout's,
     * decides the direction of the toggle.
     */
    @OnClick(R.id.heart_layout)
    public void onClickLayout(View view) {
        onClickButton(mFavProductBtn);
    }

    /**
     * Adding animates the heart only when connected, while removing always animates. The event is
     * posted in both cases with the item, child position and this view.
     */
    public void postFavBasketSelectedEvent(boolean isChecked) {
        DEFavBasketCellEvent deFavBasketCellEvent;
        if (isChecked) {
            deFavBasketCellEvent = new DEFavBasketCellEvent(DEFavBasketCellEvent.Type.addFavoriteProductTobasket);
            if (mIsConnected) {
                updateFavoriteImg(true);
            }
        } else {
            deFavBasketCellEvent = new DEFavBasketCellEvent(DEFavBasketCellEvent.Type.removeFavoriteProductTobasket);
            updateFavoriteImg(false);
        }
        deFavBasketCellEvent.setProductDTO(mProductDTO);
        deFavBasketCellEvent.setPosition(mChildPosition);
        deFavBasketCellEvent.setMFCartProductView(this);
        // Delivered by the default EventBus to subscribers of DEFavBasketCellEvent.
        EventBus.getDefault().post(deFavBasketCellEvent);
    }
}
