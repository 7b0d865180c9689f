/*
 * Shows one basket item that is unavailable, as a RelativeLayout with image, title, packaging,
 * optional origin and a trash-can button. Each constructor inflates the child layout into the view
 * and binds its children, and setViews then fills them from a PojoBasketItem. A tap on the trash
 * can sets the item's quantity to zero through the MFCartManager singleton, passing the standard
 * or promotional price. It then sends a removal interaction to TagManager with the item and its
 * list position.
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
import android.widget.ImageView;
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
import com.cysanex.module.basket.PojoProductSimpleView;

/**
 * This Controller is responsible of holding the information of Products, for specefic product
 * Each Product holds :
 * ProductImage, ProductTitle , ProductPackaging and RemoveProduct
 * <p/>
 */
public class MFCartUnavailableView extends RelativeLayout {

    /**
     * Kept from init; removeProduct and setViews use getContext() and the singletons instead of
     * this field.
     */
    Context mContext;
    PojoBasketItem mProduct = null;
    /**
     * Held as text so it can go straight into the tag map built by BasketTagUtils when the item is
     * removed.
     */
    private String mPosition;


    @Bind(R.id.product_image)
    ImageView mImageProduct;

    @Bind(R.id.product_body)
    RelativeLayout mBody;

    @Bind(R.id.product_title)
    DETextView mTextTitleProduct;

    @Bind(R.id.product_packaging)
    DETextView mTextPackaginProduct;

    @Bind(R.id.product_origin)
    DETextView mTextOriginProduct;

    @Bind(R.id.product_trashcan)
    ImageView mImageTrashCan;

    /**
     * All four constructors end in init, so the view is usable the same way whether built in code
     * or from XML.
     */
    public MFCartUnavailableView(Context context) {
        super(context);
        init(context);
    }

    public MFCartUnavailableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MFCartUnavailableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MFCartUnavailableView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The order matters: the layout must be inflated before ButterKnife.bind can find the child
     * ids, and the listener can only be set once mImageTrashCan is bound, otherwise it would still
     * be null.
     */
    protected void init(Context context) {
        // With attachToRoot true, the inflated children are added directly to this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.product_unaivalable_list_item_child, this, true);
        ButterKnife.bind(this);
        mContext = context;
        initClickListeners();
    }

    private void initClickListeners() {
        mImageTrashCan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTrashCanClicked();
            }
        });
    }


    /**
     * A null product, or one without a simple view, still replaces the stored item and position
     * but leaves the texts and image from the previous call. A later trash-can tap would then act
     * on that null item.
     */
    public void setViews(PojoBasketItem product, String position) {
        mProduct = product;
        mPosition = position;
        if (mProduct != null && mProduct.getProductSimpleView() != null) {
            // The body is made non-clickable so taps on an unavailable item do nothing beyond the
            // trash can.
            mBody.setClickable(false);
            mTextTitleProduct.setText(mProduct.getProductSimpleView().getTitle());
            mTextPackaginProduct.setText(mProduct.getProductSimpleView().getPackaging());
            // The host comes from the item when its host name is non-empty, otherwise from the
            // current basket; for an item with host "" the basket's host is put before the image
            // path. The joined string is then normalised by getWellFormedHttpURL.
            String imageUrl = HttpUtils.getWellFormedHttpURL((!TextUtils.isEmpty(product.getHostName()) ? product.getHostName() : MFCartManager.getInstance().getCurrentBasket().getHostName()) + MFCartManager.getInstance().getProductImage(product.getProductSimpleView()));
            ImageUtils.loadImage(getContext(), imageUrl, mImageProduct);
            setOrigin(mProduct.getProductSimpleView());
        }
    }

    /**
     * Only a null origin hides the line; an empty string leaves the view visible with no text.
     * Both branches set visibility because a reused view may still show an earlier state.
     */
    private void setOrigin(PojoProductSimpleView product) {
        if (product.getOrigin() != null) {
            mTextOriginProduct.setVisibility(View.VISIBLE);
            mTextOriginProduct.setText(product.getOrigin());
        } else {
            mTextOriginProduct.setVisibility(View.GONE);
        }
    }

    /**
     * Needs setViews to have stored an item with a non-null simple view; otherwise the first
     * dereference throws. The price starts empty and stays empty when the product has no price
     * object.
     */
    private void removeProduct() {
        String price = "";
        if (mProduct.getProductSimpleView().getPrice() != null) {
            price = mProduct.getProductSimpleView().getPrice().getStdPrice();
        }
        // A PROMO discount overrides the standard price with the sale price, so an item with both
        // prices and type PROMO reports its sale price. The type must be non-null whenever
        // discount infos exist, or equals throws.
        if (mProduct.getProductSimpleView().getDiscountInfos() != null && mProduct.getProductSimpleView().getDiscountInfos().getType().equals("PROMO")) {
            if (mProduct.getProductSimpleView().getPrice() != null) {
                price = mProduct.getProductSimpleView().getPrice().getSalePrice();
            }
        }
        // A quantity of zero is sent along with the product's ref, its EAN and the chosen price.
        MFCartManager.getInstance().modifyCartProductQty(mProduct.getProductSimpleView().getRef(), 0, mProduct.getProductSimpleView().getEan(), price);

        // The removal is tracked as a basket-category action with an ecommerce remove action and
        // the page25 screen name. The product map carries the item and its stored position.
        TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.panier.toString(), DriveTagCommanderConfig.Event_Action.retraitPanier.toString(), null, null, DriveTagCommanderConfig.Ecommerce_Action.remove.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page25.toString(), BasketTagUtils.getMapBasketProductForTag(mProduct, mPosition));

    }

    /**
     * The container layout's root must itself be an MFCartUnavailableView, or the cast throws. It
     * is not attached to the parent, so the caller is expected to add it, as list adapters do.
     */
    public static MFCartUnavailableView inflate(ViewGroup parent) {
        MFCartUnavailableView cartUnavailableView = (MFCartUnavailableView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_unaivalable_list_item_child_container, parent, false);
        return cartUnavailableView;
    }

    /**
     * Public so the same removal can be triggered without a tap.
     */
    public void onTrashCanClicked() {
        removeProduct();
    }

}
