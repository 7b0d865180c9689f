/*
 * Fills one shopping-list product row from a ProductDTO. It shows the image, prices, pictos,
 * origin, PVFR text, discount styling, favorite state and selection, then turns taps into EventBus
 * posts. setViews stores the product and position in fields that every click handler reads later,
 * so it must run before any tap is handled. The plus, minus and selection controls change the
 * DTO's quantity in place and post a changeProductState event. Remove and favorite taps post their
 * own events. Each setViews call first resets the discount styling and picto images, so the same
 * view can be filled again with another product.
 */
package carrefour.com.drive.shopping_list.ui.custom_views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.product.events.DEProductCellListEvent;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.events.DEShoppingListEvent;
import carrefour.com.drive.utils.HttpUtils;
import carrefour.com.drive.utils.ImageUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.shopping_list_module.model.event.MFShoppingListEvent;
import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;

import de.greenrobot.event.EventBus;

public class ExpandableListItemView extends LinearLayout {

    /**
     * Each bound field is filled by ButterKnife.bind in init, once the child layout has been
     * inflated into this view.
     */
    @Bind(R.id.product_image)
    ImageView mImageProduct;

    @Bind(R.id.product_picto)
    ImageView mImagePictoProduct;

    @Bind(R.id.product_body)
    RelativeLayout mBody;

    @Bind(R.id.product_title)
    DETextView mTextTitleProduct;

    @Bind(R.id.product_discount_title)
    DETextView mTextTitleProductDiscount;

    @Bind(R.id.product_packaging)
    DETextView mTextPackaginProduct;

    @Bind(R.id.product_price)
    DETextView mTextPriceProduct;

    @Bind(R.id.product_label_price)
    DETextView mTextLabelPriceProduct;

    @Bind(R.id.product_promo_price)
    DETextView mTextPromoPriceProduct;

    @Bind(R.id.product_selected_or_not)
    ImageView mProductSelectedOrNot;

    @Bind(R.id.product_quantity)
    DETextView mTextProductQty;

    @Bind(R.id.product_origin)
    DETextView mTextOriginProduct;

    @Bind(R.id.product_more)
    ImageView mMoreProduct;

    @Bind(R.id.product_less)
    ImageView mLessProduct;

    /**
     * These two ids may be missing from the layout, so the fields can be null after binding.
     */
    @Nullable
    @Bind(R.id.tab_product_details_pictos)
    View mPictos;

    @Nullable
    @Bind(R.id.product_remove)
    View mRemoveProduct;

    @Bind(R.id.product_favorite)
    ImageView mFavProductBtn;

    @Bind(R.id.heart_layout)
    RelativeLayout mBackgroundFavLayout;

    @Bind(R.id.product_pvfr)
    DETextView mTextPVFRProduct;

    /**
     * Kept from init for resource id lookups and string formatting in setPictos, clearImageView
     * and setPVFR.
     */
    protected Context mContext;

    /**
     * Null until setViews runs. Only onProductRemoveClicked checks it, while the plus, minus,
     * selection and favorite handlers read it directly.
     */
    protected ProductDTO mProductDTO = null;

    /**
     * The row position given to setViews. It is sent with favorite events so a receiver can locate
     * the row.
     */
    protected int mPosition;

    public ExpandableListItemView(Context context) {
        super(context);
        init(context);
    }

    public ExpandableListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpandableListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExpandableListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflating with attachToRoot true places the layout's views under this view, which is why
     * bind can find them here. The row starts out selected, so on the first setViews call with
     * isSelected true the quantity-filling branch of setSelected is skipped.
     */
    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.shoppinglist_product_item_child, this, true);
        ButterKnife.bind(this);
        mProductSelectedOrNot.setSelected(true);
        mContext = context;
    }

    /**
     * The container layout's root must be an ExpandableListItemView, otherwise the cast fails.
     * attachToRoot is false, so the parent only supplies layout params and the caller adds the
     * view itself.
     */
    public static ExpandableListItemView inflate(ViewGroup parent) {
        ExpandableListItemView expandableListItemView = (ExpandableListItemView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shoppinglist_product_item_container, parent, false);
        return expandableListItemView;
    }

    /**
     * groupPosition is not read here. The order of the setters matters: setPrices writes the
     * standard price first, and later PROMO styling in setDiscountLayout can overwrite it with the
     * sale price.
     */
    public void setViews(final ProductDTO product, int position, boolean isSelected, boolean mDisplayDeleteImg, boolean isFavorite, final int groupPosition, String productHostName) {

        mProductDTO = product;
        mPosition = position;


        // INVISIBLE rather than GONE keeps the remove icon's space, so the row layout stays the
        // same size either way.
        mRemoveProduct.setVisibility(mDisplayDeleteImg ? View.VISIBLE : View.INVISIBLE);
        String imageUrl;
        String imageHostName;


        // An empty or null host falls back to the app's configured host. The relative product
        // image path is appended to the chosen host, then passed through getWellFormedHttpURL.
        if(TextUtils.isEmpty(productHostName)) {
            imageHostName = DriveAppConfig.getDriveHostName();
        }
        else{
            imageHostName = productHostName;
        }

        imageUrl = HttpUtils.getWellFormedHttpURL(imageHostName + product.getImageUrl());
        ImageUtils.loadImage(getContext(), imageUrl, mImageProduct);

        setPrices(product);
        setPictos(product);
        setFavoriteImage(isFavorite);
        // setSelected may write a new quantity into the DTO. setQuantity then shows the DTO's
        // current value.
        setSelected(product, isSelected);
        setQuantity(product);
        setOrigin(product);
        setPVFR(product);

        // A non-null discount with an unavailable product clears the previous row's discount
        // styling, because setDiscountLayout resets it first.
        if (product.getDiscountInfos() != null) {
            setDiscountLayout(product);
        } else {
            resetDiscountLayout();
        }

        // These listeners replace any set by an earlier call. They read mProductDTO, not the
        // parameter, so they always act on the product bound most recently.
        mMoreProduct.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                moreProductClicked();
            }
        });

        mLessProduct.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                lessProductClicked();
            }
        });

        mProductSelectedOrNot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onProductSelectionClicked();
            }
        });

        mRemoveProduct.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onProductRemoveClicked();
            }
        });
    }

    /**
     * Only the standard price and label are written here. Discount styling may overwrite the price
     * text afterwards.
     */
    private void setPrices(ProductDTO product) {
        mTextTitleProduct.setText(product.getTitle());
        mTextPackaginProduct.setText(product.getPackaging());
        mTextPriceProduct.setPriceText(product.getPrices().getStdPrice());
        mTextLabelPriceProduct.setLabelPriceText(product.getPrices().getStdLabelPrice());
    }

    private void setQuantity(ProductDTO product) {
        mTextProductQty.setText(String.valueOf(product.getQuantity()));
    }

    /**
     * GONE removes the origin line from the layout completely when there is no origin text.
     */
    private void setOrigin(ProductDTO product) {
        if (!TextUtils.isEmpty(product.getOrigin())) {
            mTextOriginProduct.setVisibility(VISIBLE);
            mTextOriginProduct.setText(product.getOrigin());
        } else {
            mTextOriginProduct.setVisibility(GONE);
        }
    }

    /**
     * The quantity is filled only when the row goes from unselected to selected while the quantity
     * is 0. It is set to one increment: incrementQty "1.0" parses to 1.0 and truncates to 1, so
     * the DTO and the label both become "1". An already selected row keeps its quantity.
     */
    private void setSelected(ProductDTO productDTO, boolean isSelected) {
        if (isSelected && !mProductSelectedOrNot.isSelected() && productDTO.getQuantity() == 0) {
            String qty = String.valueOf((int) Double.parseDouble(productDTO.getIncrementQty()));
            productDTO.setQuantity(qty);
            mTextProductQty.setText(qty);
        }
        mProductSelectedOrNot.setSelected(isSelected);
    }

    /**
     * This puts back the plain row look: the discount title is hidden, the body background is
     * white, the price uses the default blue colour and the strikethrough promo price is empty.
     */
    private void resetDiscountLayout() {
        mTextTitleProductDiscount.setVisibility(View.GONE);
        mBody.setBackgroundResource(android.R.color.white);
        mTextPriceProduct.setTextColor(getResources().getColor(R.color.drive_blue_darlk_color));
        mTextPromoPriceProduct.setText("");
    }

    /**
     * Traced cases, all with an available product. "PROMO" applies the shared frame, the promo
     * price colour, the sale price and the struck-through standard price. "RI" and "TA" get only
     * the shared frame. "RD" gets its own frame. Any other type with special isNew "true" gets the
     * new-product frame. In these cases the discount title is shown with the label. Any remaining
     * type returns early with the title hidden. An unavailable product only gets the reset at the
     * top.
     */
    private void setDiscountLayout(ProductDTO product) {
        resetDiscountLayout();

        // Boolean.valueOf treats only "true", in any letter case, as true. Null or any other
        // string counts as unavailable.
        if (Boolean.valueOf(product.getIsAvailable())) {
            final String type = product.getDiscountInfos().getType();
            if (type.equals("PROMO")
                    || type.equals("RI")
                    || type.equals("TA")) {
                setDiscountPromoRILayout();
                if (type.equals("PROMO")) {
                    setDiscountPromoLayout(product);
                }
            } else if (type.equals("RD")) {
                setDiscountRDLayout();
            } else if ((product.getSpecial() != null) && (Boolean.parseBoolean(product.getSpecial().getIsNew()))) {
                setDiscountNewLayout();
            } else {
                resetDiscountLayout();
                return;
            }

            mTextTitleProductDiscount.setVisibility(View.VISIBLE);
            mTextTitleProductDiscount.setText(product.getDiscountInfos().getLabel());
        }
    }

    /**
     * Picto i is loaded into the view whose id name is "product_details_picto" followed by i. For
     * example, i = 2 looks up "product_details_picto2". Because the index also counts skipped
     * pictos, an empty or "PICTOBRAND" type leaves its slot blank rather than moving later pictos
     * forward.
     */
    private void setPictos(ProductDTO product) {
        int numberOfImage = product.getPictos() != null ? product.getPictos().size() : 0;

        clearImageView();

        // Set pictos to the GridLayout
        if (numberOfImage > 0) {
            mPictos.setVisibility(VISIBLE);
            for (int i = 0; i < numberOfImage; i++) {
                if (!TextUtils.isEmpty(product.getPictos().get(i).getType()) && !product.getPictos().get(i).getType().equals(
                        "PICTOBRAND")) {
                    int id = mContext.getResources().getIdentifier("product_details_picto" + i, "id",
                            mContext.getPackageName());
                    // Picto URLs always use the configured app host, not the productHostName given
                    // to setViews.
                    String urlImg = HttpUtils.getWellFormedHttpURL(DriveAppConfig.getDriveHostName() + product.getPictos()
                            .get(i).getUri());
                    ImageView imageview = (ImageView) this.findViewById(id);
                    // An index with no matching view in the layout is skipped, so any pictos
                    // beyond the available slots are not shown.
                    if (imageview != null) {
                        ImageUtils.loadImage(getContext(), urlImg, imageview);
                    }
                }
            }
        } else {
            mPictos.setVisibility(GONE);
        }
    }

    /**
     * The PVFR line is shown only when getIsPVFR is "true", in any letter case. The delta is
     * formatted into the product_pvfr string resource.
     */
    private void setPVFR(ProductDTO product) {
        if (Boolean.valueOf(product.getIsPVFR())) {
            mTextPVFRProduct.setVisibility(VISIBLE);
            mTextPVFRProduct.setText(mContext.getString(R.string.product_pvfr, product.getDeltaPvfr()));
        } else {
            mTextPVFRProduct.setVisibility(GONE);
        }
    }

    /**
     * The number of grid children sets how many "product_details_picto" ids are cleared. The three
     * setters clear the resource, the drawable and the bitmap, so no image from a previous product
     * stays visible. The cast requires mPictos to be the support GridLayout.
     */
    private void clearImageView() {
        int childCount = ((GridLayout) mPictos).getChildCount();
        for (int i = 0; i < childCount; i++) {
            int id = mContext.getResources().getIdentifier("product_details_picto" + i, "id", mContext.getPackageName());
            ImageView imageview = (ImageView) this.findViewById(id);
            if (imageview != null) {
                imageview.setImageResource(0);
                imageview.setImageDrawable(null);
                imageview.setImageBitmap(null);
            }

        }
    }

    /**
     * Shared by the PROMO, RI and TA types. It sets only the frame and title colours, not the
     * prices.
     */
    private void setDiscountPromoRILayout() {
        mBody.setBackgroundResource(R.drawable.product_background_ri_frame_body);
        mTextTitleProductDiscount.setBackgroundResource(R.drawable.product_background_ri_frame_top);
        mTextTitleProductDiscount.setTextColor(getResources().getColor(R.color.product_promo_ri_title_color));
    }

    /**
     * The sale price takes the main price slot, and the standard price moves to the struck-through
     * promo slot.
     */
    private void setDiscountPromoLayout(ProductDTO product) {
        mTextPriceProduct.setTextColor(getResources().getColor(R.color.product_promo_price_color));
        mTextPriceProduct.setPriceText(product.getPrices().getSalePrice());
        mTextPromoPriceProduct.setStrikethroughPriceText(product.getPrices().getStdPrice());
    }

    private void setDiscountRDLayout() {
        mBody.setBackgroundResource(R.drawable.product_background_rd_frame_body);
        mTextTitleProductDiscount.setBackgroundResource(R.drawable.product_background_rd_frame_top);
        mTextTitleProductDiscount.setTextColor(getResources().getColor(R.color.product_discount_title_color));
    }

    private void setDiscountNewLayout() {
        mBody.setBackgroundResource(R.drawable.product_background_new_frame_body);
        mTextTitleProductDiscount.setBackgroundResource(R.drawable.product_background_new_frame_top);
        mTextTitleProductDiscount.setTextColor(getResources().getColor(R.color.product_discount_title_color));
    }

    /**
     * Posts a removal request that carries only the product reference. Nothing happens when no
     * product has been bound yet.
     */
    private void onProductRemoveClicked() {
        if (mProductDTO != null) {
            MFShoppingListEvent event = new MFShoppingListEvent(MFShoppingListEvent.Type.mfProductRemoveFromSLRequest);
            PojoSLProductItem pojoSLProductItem = new PojoSLProductItem("false", "false", "0");
            pojoSLProductItem.setmProductRef(mProductDTO.getRef());
            event.setProductItem(pojoSLProductItem);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Flips the selection and reports the new state. The quantity itself is left unchanged.
     */
    private void onProductSelectionClicked() {
        mProductSelectedOrNot.setSelected(!mProductSelectedOrNot.isSelected());
        sendOnChangeStateEvent();
    }

    /**
     * Example: quantity 2, increment "1.0", max "5" gives "3". At quantity 5 the quantity stays 5.
     * When the max is empty, parseStringToInt returns 0, so the quantity never rises. In every
     * case the row becomes selected and an event is posted. Going up from 0 re-enables the minus
     * button.
     */
    private void moreProductClicked() {
        if (mProductDTO.getQuantity() == 0) {
            mLessProduct.setClickable(true);
        }
        if (mProductDTO.getQuantity() < parseStringToInt(mProductDTO.getMaxSellingQty())) {
            final String qty = String.valueOf(mProductDTO.getQuantity() + (int) Double
                    .parseDouble(mProductDTO.getIncrementQty()));
            mProductDTO.setQuantity(qty);
            mTextProductQty.setText(qty);
        }
        mProductSelectedOrNot.setSelected(true);
        sendOnChangeStateEvent();
    }

    /**
     * Example with an increment of 1: quantity 1 becomes "0", the row is unselected and the minus
     * button is disabled, while quantity 3 becomes 2. A quantity below one increment, such as 0,
     * is left as it is. The change-state event is posted in every case.
     */
    private void lessProductClicked() {
        if (mProductDTO.getQuantity() == (int) Double.parseDouble(mProductDTO.getIncrementQty())) {
            final String qty = String.valueOf("0");
            mTextProductQty.setText(qty);
            mProductDTO.setQuantity(qty);
            mProductSelectedOrNot.setSelected(false);
            mLessProduct.setClickable(false);
        } else if (mProductDTO.getQuantity() > parseStringToInt(mProductDTO.getIncrementQty())) {
            final String qty = String.valueOf(mProductDTO.getQuantity() - (int) Double.parseDouble(mProductDTO.getIncrementQty()));
            mProductDTO.setQuantity(qty);
            mTextProductQty.setText(qty);
        }
        sendOnChangeStateEvent();
    }

    /**
     * Used for plus, minus and selection changes alike; it carries the reference and the current
     * selected state.
     */
    private void sendOnChangeStateEvent() {
        // Receivers get the product reference and the current selection flag. The quantity is not
        // in the event and can be read from the shared DTO instead.
        DEShoppingListEvent event = new DEShoppingListEvent(DEShoppingListEvent.Type.changeProductState);
        event.setObjects(mProductDTO.getRef(), mProductSelectedOrNot.isSelected());
        EventBus.getDefault().post(event);
    }

    /**
     * Parses a quantity string to int, truncating decimals; 0 when empty.
     */
    private int parseStringToInt(final String maxSellingQtyStr) {
        // Example: "2.9" becomes 2. Null or empty input gives 0, and non-numeric text makes the
        // Double constructor throw NumberFormatException.
        int maxSellingQty = 0;
        if (!TextUtils.isEmpty(maxSellingQtyStr)) {
            Double d = new Double(maxSellingQtyStr);
            maxSellingQty = d.intValue();
        }
        return maxSellingQty;
    }

    /**
     * The selected state of the favorite icon is what shows whether the product is a favorite.
     */
    public void setFavoriteImage(boolean isFavorite) {
        mFavProductBtn.setSelected(isFavorite);
    }

    /**
     * The icon's selected state is the favorite flag. It is toggled first, the icon animates only
     * when the product becomes a favorite, and the new state decides between an add event and a
     * remove event.
     */
    @OnClick(R.id.product_favorite)
    public void onClickButton(View v) {
        v.setSelected(!v.isSelected());
        if (v.isSelected()) {
            scaleProductFavoriteImg(mFavProductBtn);
        }


        postFavoriteSelectedEvent(v.isSelected());
    }

    /**
     * Taps on the heart area are routed to the icon, so both share one toggle and one event path.
     */
    @OnClick(R.id.heart_layout)
    public void onClickLayout(View v) {
        onClickButton(mFavProductBtn);
    }

    /**
     * The icon grows from 1 to 1.3 times around its centre over 300 ms. Both tap targets are
     * disabled while it runs, so a second tap cannot toggle the state in the middle of the
     * animation. Without fillAfter, the icon returns to its normal size when the animation ends.
     */
    public void scaleProductFavoriteImg(final View v) {
        Animation anim = new ScaleAnimation(
                1f, 1.3f,
                1f, 1.3f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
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
        v.startAnimation(anim);
    }

    /**
     * The flag picks the event type and is also stored on the event, together with the bound DTO
     * and the row position.
     */
    public void postFavoriteSelectedEvent(boolean isAddEvent){
        DEProductCellListEvent event;

        if(isAddEvent){
            event = new DEProductCellListEvent(DEProductCellListEvent.Type.addFavoriteProduct);
        }
        else{
            event = new DEProductCellListEvent(DEProductCellListEvent.Type.removeFavoriteProduct);
        }

        event.setFavorite(isAddEvent);
        event.setProductDTO(mProductDTO);
        event.setPosition(mPosition);
        EventBus.getDefault().post(event);
    }

}
