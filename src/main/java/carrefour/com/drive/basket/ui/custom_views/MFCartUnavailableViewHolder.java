/*
 * Shows an unavailable basket item as a RecyclerView row holding the same six views as
 * MFCartUnavailableView. The constructor binds the views and wires the trash can, and setViews
 * fills them from a PojoBasketItem. A tap sets the item's quantity to zero through MFCartManager,
 * with the standard or promotional price, but sends no tag event.
 */
package carrefour.com.drive.basket.ui.custom_views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.service.MFCartManager;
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
public class MFCartUnavailableViewHolder extends RecyclerView.ViewHolder {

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
    Context mContext;
    PojoBasketItem mProduct = null;
    /**
     * Stored by setViews but not read by any code in this class.
     */
    private int mPosition;

    /**
     * Binding has to come before initClickListeners, because the listener is set on the bound
     * mImageTrashCan.
     */
    public MFCartUnavailableViewHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = context;
        initClickListeners();
    }

    private void initClickListeners() {
        mImageTrashCan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTrashCanClicked();
            }
        });
    }


    /**
     * Called for each bind of the row. A null product or simple view still replaces mProduct but
     * leaves the previous row's texts and image in place.
     */
    public void setViews(PojoBasketItem product, int position) {
        mProduct = product;
        mPosition = position;
        if (mProduct != null && mProduct.getProductSimpleView() != null) {
            mBody.setClickable(false);
            mTextTitleProduct.setText(mProduct.getProductSimpleView().getTitle());
            mTextPackaginProduct.setText(mProduct.getProductSimpleView().getPackaging());
            // The host always comes from DriveAppConfig, ignoring any host name on the item or
            // basket.
            String imageUrl = HttpUtils.getWellFormedHttpURL(DriveAppConfig.getDriveHostName() + MFCartManager.getInstance().getProductImage(product.getProductSimpleView()));
            ImageUtils.loadImage(itemView.getContext(), imageUrl, mImageProduct);
            setOrigin(mProduct.getProductSimpleView());
        }
    }

    /**
     * Sets visibility in both branches so a recycled row does not keep an earlier item's origin
     * line.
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
     * Assumes mProduct and its simple view are non-null, which holds only if setViews was given a
     * complete item. A PROMO discount swaps in the sale price, and a discount whose type is null
     * throws.
     */
    private void removeProduct() {
        String price = "";
        if (mProduct.getProductSimpleView().getPrice() != null) {
            price = mProduct.getProductSimpleView().getPrice().getStdPrice();
        }
        if (mProduct.getProductSimpleView().getDiscountInfos() != null && mProduct.getProductSimpleView().getDiscountInfos().getType().equals("PROMO")) {
            if (mProduct.getProductSimpleView().getPrice() != null) {
                price = mProduct.getProductSimpleView().getPrice().getSalePrice();
            }

        }
        // Sends quantity zero with the ref, the EAN and the price, which stays empty when the
        // product has no price object.
        MFCartManager.getInstance().modifyCartProductQty(mProduct.getProductSimpleView().getRef(), 0, mProduct.getProductSimpleView().getEan(), price);
    }

    public void onTrashCanClicked() {
        removeProduct();
    }

}
