/*
 * Fills one recycler row for a product shown as unavailable. The constructor binds the views
 * through ButterKnife. setViews then loads the product image, sets the title, the packaging and an
 * optional origin, and shows an unavailable label over a body that cannot be clicked. The
 * constructor must run before setViews, since setViews relies on the fields it binds.
 */
package carrefour.com.drive.shopping_list.ui.custom_views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.utils.HttpUtils;
import carrefour.com.drive.utils.ImageUtils;
import carrefour.com.drive.widget.DETextView;

/**
 * ButterKnife view holder pattern when a product is unavailbale on the list of shopping items
 */
public class ShoppingListDetailsUnavailableViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.product_body)
    RelativeLayout mBody;

    @Bind(R.id.product_image)
    ImageView mImageProduct;

    @Bind(R.id.product_title)
    DETextView mTextTitleProduct;

    @Bind(R.id.product_packaging)
    DETextView mTextPackaginProduct;

    @Bind(R.id.product_origin)
    DETextView mTextOriginProduct;

    @Bind(R.id.product_unavailable)
    DETextView mProductUnavailable;

    /**
     * Holds the product given to the latest setViews call and stays null until the first call.
     */
    ProductDTO mProduct = null;
    /**
     * Kept from the constructor, while image loading in setViews uses the item view's own context.
     */
    Context mContext;

    public ShoppingListDetailsUnavailableViewHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = context;

    }

    public void setViews(ProductDTO product, int pos) {
        mProduct = product;
        // The product's image path is appended to the configured drive host name, and the result
        // is passed through getWellFormedHttpURL before loading.
        String imageURL = HttpUtils.getWellFormedHttpURL(DriveAppConfig.getDriveHostName() + product.getImageUrl());
        ImageUtils.loadImage(itemView.getContext(), imageURL, mImageProduct);
        setOrigin(product);
        // The body is made unclickable so an unavailable row does not react to taps. Bringing the
        // label to the front draws it above its sibling views in the row.
        mBody.setClickable(false);
        mProductUnavailable.bringToFront();
        mProductUnavailable.setVisibility(View.VISIBLE);
        mTextTitleProduct.setText(product.getTitle());
        mTextPackaginProduct.setText(product.getPackaging());
    }


    /**
     * in case of empty origin, it's hidden.
     */
    private void setOrigin(ProductDTO product) {
        // TextUtils.isEmpty is true for both null and empty origins, and either case hides the
        // view with GONE so it takes no space. The other branch sets VISIBLE again because a
        // recycled holder may still have GONE from an earlier product.
        if (!TextUtils.isEmpty(product.getOrigin())) {
            mTextOriginProduct.setVisibility(View.VISIBLE);
            mTextOriginProduct.setText(product.getOrigin());
        } else {
            mTextOriginProduct.setVisibility(View.GONE);
        }
    }
}
