/*
 * Shows one modified basket product with its image, title, packaging, prices, origin and quantity
 * controls. Taps on the plus, minus and basket icons become quantity changes sent to
 * MFCartManager, along with a tag event. setViews stores the basket item and its modification
 * details, and the add and remove handlers read both fields, so setViews must run before those
 * taps are handled. Every quantity change goes through applyProductQtyChange, which picks the
 * price, updates the stored item, redraws the controls through setQuantity and then calls the cart
 * manager. The modification details' quantity is the upper bound for increments.
 */
package carrefour.com.drive.basket.ui.custom_views;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.utils.BasketTagUtils;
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
 * ProductView
 */
public class MFCartModifiedProductView extends RelativeLayout {

    private final String TAG = MFCartModifiedProductView.class.getName();
    @Bind(R.id.product_image)
    ImageView mImageProduct;
    @Bind(R.id.product_favorite)
    ImageView mImageFavProduct;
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
    /**
     * Set by setQuantity: true while the plus icon is disabled because the shown quantity equals a
     * modified quantity that is flagged as a maximum.
     */
    private boolean mIsMaxQuantity;
    /**
     * Basket item shown by this view. applyProductQtyChange rewrites its quantity string, and the
     * add and remove handlers read it back.
     */
    private PojoBasketItem mProductDTO;
    /**
     * Modification details: their quantity caps increments, and their availability chooses between
     * the quantity controls and the basket icon.
     */
    private PojoModifiedBasketItem mModifiedBasketItem;
    /**
     * Position given to setViews and forwarded to the tag map on each add or remove tap.
     */
    private String mPosition;

    public MFCartModifiedProductView(Context context) {
        super(context);
        init(context);
    }

    public MFCartModifiedProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MFCartModifiedProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public MFCartModifiedProductView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Sets up initial things.
     *
     * @param context a valid context object.
     */
    protected void init(Context context) {
        // Inflation comes first so ButterKnife.bind can find the child views. The listeners are
        // attached last because they use the bound fields.
        LayoutInflater.from(context).inflate(R.layout.product_modified_list_item_child, this, true);
        ButterKnife.bind(this);
        initClickListeners();
    }

    /**
     * Init on click listeners
     */
    private void initClickListeners() {
        // The basket icon and the plus icon share the same add handler, so a tap on either adds
        // one increment.
        mTextQuantityProduct.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initQtyPickerView(mProductDTO);
            }
        });
        mImageBasket.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddOneProductClicked();
            }
        });
        mImageMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddOneProductClicked();
            }
        });
        mImageLess.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRemoveOneProductClicked();
            }
        });
    }

    /**
     * Sends a new absolute quantity for the product. The price sent is the standard price,
     * replaced by the sale price only when discount info exists and its type is exactly "PROMO".
     * The stored item is updated before setQuantity redraws the controls, so the max check
     * compares the new value. The cart manager is called last, with the product reference,
     * quantity, EAN and chosen price.
     */
    public void applyProductQtyChange(int qty) {

        String price = mProductDTO.getProductSimpleView().getPrice().getStdPrice();

        if (mProductDTO.getProductSimpleView().getDiscountInfos() != null) {
            if(mProductDTO.getProductSimpleView().getDiscountInfos().getType().equals("PROMO")){
                price = mProductDTO.getProductSimpleView().getPrice().getSalePrice();
            }
        }
        mProductDTO.setQty(qty + "");
        setQuantity("" + qty, mModifiedBasketItem);
        MFCartManager.getInstance().modifyCartProductQty(mProductDTO.getProductSimpleView().getRef(), qty,
                mProductDTO.getProductSimpleView().getEan(), price);
    }

    /**
     * Set up view objects from passed data.
     *
     * @param product      product object
     * @param modifiedBasketItem modification details of the product
     * @param position     position of the product, used for tagging
     */
    public void setViews(PojoBasketItem product, PojoModifiedBasketItem modifiedBasketItem, String position) {
        // A product without a simple view is ignored: no field is stored and no view changes, so
        // the handlers keep using the item set before.
        if (product.getProductSimpleView() != null) {
            mProductDTO = product;
            mModifiedBasketItem = modifiedBasketItem;
            mTextModifiedTitle.setText(getContext().getString(R.string.basket_product_modified));
            mPosition = position;
            // The product's own host name is used when non-empty, otherwise the current basket's
            // host name. The image path is appended, and HttpUtils normalises the whole string
            // before the image loads.
            String imageUrl = HttpUtils.getWellFormedHttpURL((!TextUtils.isEmpty(product.getHostName()) ? product.getHostName() : MFCartManager.getInstance().getCurrentBasket().getHostName())
                    + MFCartManager.getInstance().getProductImage(product.getProductSimpleView()));
            ImageUtils.loadImage(getContext(), imageUrl, mImageProduct);

            setPrices(product.getProductSimpleView());
            setQuantity(product.getQty(), modifiedBasketItem);
            setOrigin(product.getProductSimpleView());
        }
    }


    /**
     * Create Number picker
     *
     * @param productDTO product object
     */
    private void setNumberPicker(PojoProductSimpleView productDTO) {

        // The picker runs from 1 to the maximum selling quantity, which defaults to 20 when empty.
        // The value is parsed as a double and truncated, so "12.0" gives 12 and "7.9" gives 7.
        mNumberPicker.setMinValue(1);
        Double maxSellingQtyDouble = Double.parseDouble((!TextUtils.isEmpty(productDTO.getMaxSellingQty()))
                ? productDTO.getMaxSellingQty() : "20.0");
        mNumberPicker.setMaxValue(maxSellingQtyDouble.intValue());
    }


    /**
     * Display product packiging label price and price.
     *
     * @param product product object
     */
    private void setPrices(PojoProductSimpleView product) {
        mTextTitleProduct.setText(product.getTitle());
        mTextPackaginProduct.setText(product.getPackaging());

        // Only the standard price and its label price are written; this method leaves the promo
        // price text as it is.
        mTextPriceProduct.setPriceText(product.getPrice().getStdPrice());
        mTextLabelPriceProduct.setLabelPriceText(product.getPrice().getStdLabelPrice());
    }

    /**
     * Display product quantity or basket icon
     *
     * @param qty quantity
     * @param modifiedBasketItem modification details of the product
     */
    public void setQuantity(String qty, PojoModifiedBasketItem modifiedBasketItem) {
        // Available items show minus, plus and the quantity text with the basket icon hidden;
        // unavailable items show only the basket icon. INVISIBLE keeps the hidden views' space, so
        // the row layout does not shift.
        if (modifiedBasketItem.isAvailable()) {
            mImageBasket.setVisibility(INVISIBLE);
            mImageLess.setVisibility(VISIBLE);
            mImageMore.setVisibility(VISIBLE);
            mTextQuantityProduct.setVisibility(VISIBLE);
            mTextQuantityProduct.setQuantityText(qty);

            // Both strings are compared as numbers, so "3" and "3.0" match. On a match flagged as
            // a maximum, the plus icon gets the max image and is disabled. Any other case restores
            // the normal, enabled plus icon.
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
            // In this branch the quantity text is hidden and not updated, so qty has no effect.
            mImageBasket.setVisibility(View.VISIBLE);
            mImageLess.setVisibility(View.INVISIBLE);
            mImageMore.setVisibility(View.INVISIBLE);
            mTextQuantityProduct.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Display product origin
     *
     * @param product product object
     */
    private void setOrigin(PojoProductSimpleView product) {
        // A null or empty origin hides the origin line with GONE, which also removes its space
        // from the layout.
        if (!TextUtils.isEmpty(product.getOrigin())) {
            mTextOriginProduct.setVisibility(View.VISIBLE);
            mTextOriginProduct.setText(product.getOrigin());
        } else {
            mTextOriginProduct.setVisibility(View.GONE);
        }
    }


    private void initQtyPickerView(final PojoBasketItem productDTO) {
    }


    /**
     * The modified item's quantity acts as the cap. With quantity 2, increment 1 and cap 3, the
     * new quantity is 3; at quantity 3 nothing changes. The step is bounded by the cap, so
     * quantity 2, increment 2 and cap 3 gives 3.
     */
    public void onAddOneProductClicked() {
        // Cap, current quantity and increment are stored as decimal strings. Each is parsed as a
        // double and truncated, so "2.0" becomes 2. An increment of 0 leaves the quantity
        // unchanged.
        Double d = Double.parseDouble(mModifiedBasketItem.getQuantity());
        int maxQuantity = d.intValue();
        Double quantityD = Double.parseDouble(mProductDTO.getQty());
        int quantity = quantityD.intValue();
        Double dmin = Double.parseDouble(mProductDTO.getProductSimpleView().getIncrementQty());
        int minQuantity = dmin.intValue();
        // Adds one increment unless the modified quantity is already reached
        maxQuantity = (quantity < maxQuantity) ? Math.min(quantity + minQuantity, maxQuantity) : quantity;
        // No cart call is made when the cap is already reached or the step adds nothing.
        if (maxQuantity != quantity) {
            applyProductQtyChange(maxQuantity);
        }
        // The add tag event is sent on every tap, even when the quantity did not change.
        TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.ecommerce.toString(),
                DriveTagCommanderConfig.Event_Action.ajoutPanier.toString(),
                null,
                null,
                DriveTagCommanderConfig.Ecommerce_Action.add.toString(),
                DriveTagCommanderConfig.SCREEN_NAME_TYPE.page25.toString(), BasketTagUtils.getMapBasketProductForTag(mProductDTO, mPosition));
    }

    /**
     * Removes one increment from the current quantity. Unlike adding, no cap is involved, and the
     * result never drops below zero.
     */
    public void onRemoveOneProductClicked() {
        Double quantityD = Double.parseDouble(mProductDTO.getQty());
        int quantity = quantityD.intValue();
        Double dmin = Double.parseDouble(mProductDTO.getProductSimpleView().getIncrementQty());
        int minQuantity = dmin.intValue();
        int newQuantity = 0;
        // With quantity 0 the new quantity stays 0 and no change is applied; otherwise one
        // increment is subtracted with a floor of zero, so quantity 1 with increment 2 gives 0.
        if (quantity != 0) {
            newQuantity = Math.max(quantity - minQuantity, 0);
        }
        // A new quantity of 0 is applied like any other value, so the cart manager receives 0 for
        // the product and setQuantity shows 0.
        if (newQuantity != quantity) {
            applyProductQtyChange(newQuantity);
        }
        // The remove tag event is sent on every tap, whether or not the quantity changed.
        TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.ecommerce.toString(),
                DriveTagCommanderConfig.Event_Action.retraitPanier.toString(),
                null,
                null,
                DriveTagCommanderConfig.Ecommerce_Action.remove.toString(),
                DriveTagCommanderConfig.SCREEN_NAME_TYPE.page25.toString(), BasketTagUtils.getMapBasketProductForTag(mProductDTO, mPosition));
    }


    /**
     * Provides a custom view inflation with the containing top.
     *
     * @param parent parent view
     * @return view object
     */
    public static MFCartModifiedProductView inflate(ViewGroup parent) {
        // The container layout's root must be this class for the cast to succeed, and inflating it
        // runs a constructor and so init. With attachToRoot false, the view only takes the
        // parent's layout params and is not added to the parent.
        MFCartModifiedProductView cartModifiedProductView = (MFCartModifiedProductView) LayoutInflater
                .from(parent.getContext()).inflate(R.layout.product_modified_list_item_child_container, parent, false);

        return cartModifiedProductView;
    }
}
