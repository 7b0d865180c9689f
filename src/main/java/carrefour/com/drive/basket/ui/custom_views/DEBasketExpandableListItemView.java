/*
 * One product row in the basket's discount list, showing the product's image, title and packaging,
 * plus a discount header styled by discount type. init inflates the inner layout, binds the fields
 * and keeps the context. setViews then resolves the image host, loads the image, and picks either
 * the reset layout or setDiscountLayout. setDiscountLayout chooses the RI, RD or new-product
 * styling from the discount type. For RI and RD, setDiscount writes the loyalty amount, taken from
 * MFCartManager, and the discount label.
 */
package carrefour.com.drive.basket.ui.custom_views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.utils.HttpUtils;
import carrefour.com.drive.utils.ImageUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.drive.widget.style.DECustomTypeFaceSpan;

import com.cysanex.module.basket.PojoBasketItem;
import com.cysanex.module.basket.PojoProductSimpleView;

public class DEBasketExpandableListItemView extends LinearLayout {
    /**
     * Assigned in init after binding. The layout methods use it for colors and strings.
     */
    Context mContext;
    @Bind(R.id.product_image)
    ImageView mImageProduct;
    @Bind(R.id.product_title)
    DETextView mTextTitleProduct;
    @Bind(R.id.product_packaging)
    DETextView mTextPackaginProduct;
    @Bind(R.id.product_promo_price)
    DETextView mTextPromoPriceProduct;
    @Bind(R.id.product_discount_rd_title)
    DETextView mTextProductDiscountTitleRd;
    @Bind(R.id.product_discount_title)
    DETextView mTextProductDiscountTitle;
    @Bind(R.id.product_discount_text)
    DETextView mDiscountText;
    @Bind(R.id.product_layout_rd_discount_title)
    LinearLayout mLayoutRdDiscount;
    @Bind(R.id.product_body)
    RelativeLayout mBody;
    @Bind(R.id.product_layout_discount_title)
    LinearLayout mLayoutDiscount;

    public DEBasketExpandableListItemView(Context context) {
        super(context);
        init(context);
    }

    public DEBasketExpandableListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DEBasketExpandableListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public DEBasketExpandableListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Binding must follow inflation because the bound views live in the inflated layout.
     */
    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.basket_product_item_discount, this, true);
        ButterKnife.bind(this);
        mContext = context;
    }

    /**
     * The container layout's root must be this class, or the cast throws. The view is not
     * attached, so the caller adds it to parent.
     */
    public static DEBasketExpandableListItemView inflate(ViewGroup parent) {
        DEBasketExpandableListItemView itemView = (DEBasketExpandableListItemView) LayoutInflater.from(parent.getContext()).inflate(R.layout.basket_discount_product_item_container, parent, false);
        return itemView;
    }

    public void setViews(PojoBasketItem product, int position) {
        String hostName;
        // The product's own host name takes precedence. The current basket's host name is the
        // fallback when the product's is empty.
        if (!TextUtils.isEmpty(product.getHostName())) {
            hostName = product.getHostName();
        } else {
            hostName = (MFCartManager.getInstance().getCurrentBasket()).getHostName();
        }
        String imageUrl = getWellFormedHttpURL(product, hostName);
        ImageUtils.loadImage(getContext(), imageUrl, mImageProduct);
        setPrices(product.getProductSimpleView());

        // The reset layout applies only when there is no discount info and the product is not
        // flagged new. "isNew" counts only when Boolean.parseBoolean reads it as "true", ignoring
        // case.
        if (product.getProductSimpleView().getDiscountInfos() == null && (product.getProductSimpleView().getSpecial() == null || !Boolean.parseBoolean(product.getProductSimpleView().getSpecial().getIsNew()))) {
            resetDiscountLayout();
        } else {
            setDiscountLayout(product);
        }
    }

    /**
     * The image path from MFCartManager is appended directly to the host name before being
     * normalised by HttpUtils.
     */
    private String getWellFormedHttpURL(PojoBasketItem product, String hostName) {
        return HttpUtils.getWellFormedHttpURL(hostName + MFCartManager.getInstance().getProductImage(product.getProductSimpleView()));
    }

    /**
     * Writes only the title and packaging. The promo-price text is touched only by
     * resetDiscountLayout, which clears it.
     */
    private void setPrices(PojoProductSimpleView product) {
        mTextTitleProduct.setText(product.getTitle());
        mTextPackaginProduct.setText(product.getPackaging());
    }

    /**
     * GONE removes both discount headers from the layout entirely, unlike the INVISIBLE used by
     * the styled layouts. The body goes back to a plain white background.
     */
    private void resetDiscountLayout() {
        mLayoutRdDiscount.setVisibility(GONE);
        mLayoutDiscount.setVisibility(GONE);
        mBody.setBackgroundResource(android.R.color.white);
        mTextPromoPriceProduct.setText("");
    }

    /**
     * type stays "" when there is no discount info, which happens when the row got here only
     * because the product is new. That value falls through to the new-product check.
     */
    private void setDiscountLayout(PojoBasketItem product) {
        String type = "";
        if (product.getProductSimpleView().getDiscountInfos() != null) {
            type = product.getProductSimpleView().getDiscountInfos().getType();
        }

        // RI and RI_CRESCENDO share the RI styling, and RD and RD_CRESCENDO share the RD styling.
        // Any other type is treated like "no discount".
        if (type.equals("RI") || type.equals("RI_CRESCENDO")) {
            setDiscount(product);
            setDiscountPromoRILayout();
        } else if (type.equals("RD") || type.equals("RD_CRESCENDO")) {
            setDiscount(product);
            setDiscountRDLayout();
        } else {
            boolean isNewProduct = false;
            if (product.getProductSimpleView().getSpecial() != null) {
                isNewProduct = Boolean.parseBoolean(product.getProductSimpleView().getSpecial().getIsNew());
            }
            if (isNewProduct) {
                mTextProductDiscountTitle.setText(mContext.getText(R.string.product_isnew_text));
                setDiscountNewLayout();
            } else {
                resetDiscountLayout();
            }
        }
    }

    /**
     * Runs only from the RI and RD branches, where discount info is known to be non-null. The
     * amount is converted to a double, formatted by the text view, and then placed before the
     * label text.
     */
    void setDiscount(PojoBasketItem product) {
        mDiscountText.setText(getAmountTextWithDifferentFonts(mDiscountText.getFormattedSimplePriceText(MFCartManager.getInstance().getAmountLoyaltyDiscount(product).doubleValue()), R.string.basket_product_discount_title_text));

        mTextProductDiscountTitle.setText(product.getProductSimpleView().getDiscountInfos().getLabel());
    }

    /**
     * Hides the RD header with INVISIBLE, so it still takes space, and shows the generic header
     * with RI backgrounds and colors.
     */
    private void setDiscountPromoRILayout() {
        mLayoutRdDiscount.setVisibility(INVISIBLE);
        mLayoutDiscount.setVisibility(VISIBLE);
        mDiscountText.setBackgroundResource(R.drawable.basket_product_item_ri_discount);
        mDiscountText.setTextColor(mContext.getResources().getColor(R.color.product_promo_ri_title_color));
        mBody.setBackgroundResource(R.drawable.product_background_ri_frame_body);
        mTextProductDiscountTitle.setBackgroundResource(R.drawable.product_background_ri_frame_top);
        mTextProductDiscountTitle.setTextColor(mContext.getResources().getColor(R.color.product_promo_ri_title_color));
    }

    /**
     * Shows the RD header and hides the generic one. The discount text gets a white color on the
     * RD discount background.
     */
    private void setDiscountRDLayout() {
        mLayoutRdDiscount.setVisibility(VISIBLE);
        mLayoutDiscount.setVisibility(INVISIBLE);
        mDiscountText.setBackgroundResource(R.drawable.basket_product_discount_background);
        mDiscountText.setTextColor(mContext.getResources().getColor(R.color.mf_storelocator_white));
        mBody.setBackgroundResource(R.drawable.product_background_rd_frame_body);
        mTextProductDiscountTitleRd.setTextColor(mContext.getResources().getColor(R.color.product_discount_title_color));
    }

    /**
     * Restyles only the generic header and the body. The discount text keeps whatever content and
     * style it had before.
     */
    private void setDiscountNewLayout() {
        mLayoutRdDiscount.setVisibility(INVISIBLE);
        mLayoutDiscount.setVisibility(VISIBLE);
        mBody.setBackgroundResource(R.drawable.product_background_new_frame_body);
        mTextProductDiscountTitle.setBackgroundResource(R.drawable.product_background_new_frame_top);
        mTextProductDiscountTitle.setTextColor(mContext.getResources().getColor(R.color.product_discount_title_color));
    }

    /**
     * Builds price + space + label. The medium span covers the price and the light span covers the
     * rest, which ends at the text's full length. For example, a 5-char price with a 10-char label
     * gives 16 chars, with medium over 0–5 and light over 5–16.
     */
    private SpannableStringBuilder getAmountTextWithDifferentFonts(CharSequence simplePriceText, int resourceId) {
        Typeface robotoMedium = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf");
        Typeface robotoLight = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
        int lenghtMedium = simplePriceText.length();
        //add +1 to spare the space
        int lenghtLight = getResources().getString(resourceId).length() + lenghtMedium + 1;
        String finalText = simplePriceText + " " + getResources().getString(resourceId);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(finalText);
        spannableStringBuilder.setSpan(
                new DECustomTypeFaceSpan("", robotoMedium), 0, lenghtMedium, android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(
                new DECustomTypeFaceSpan("", robotoLight), lenghtMedium, lenghtLight, android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }
}
