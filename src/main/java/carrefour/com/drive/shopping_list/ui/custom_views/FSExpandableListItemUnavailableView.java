/*
 * Row view that fills the widgets inherited from its parent for a product that cannot be ordered.
 * The image URL is built from a host plus the product's image path. The origin line is hidden when
 * there is none, and the unavailable label is always made visible.
 */
package carrefour.com.drive.shopping_list.ui.custom_views;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.utils.HttpUtils;
import carrefour.com.drive.utils.ImageUtils;

/**
 * Row of a list product that can't be ordered: image, title, packaging and origin, with the
 * unavailable label shown.
 */
public class FSExpandableListItemUnavailableView extends ExpandableListItemUnavailableView {

    public FSExpandableListItemUnavailableView(Context context) {
        super(context);
    }

    public FSExpandableListItemUnavailableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FSExpandableListItemUnavailableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public FSExpandableListItemUnavailableView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * @param isFavorite      whether the product is in the favourites list (not shown on this row)
     * @param position        the row's position in its group
     * @param productHostName host of the product images, the app host when empty
     */
    @Override
    public void setViews(ProductDTO product, boolean isFavorite, int position, String productHostName) {
        // The bound product is kept in the inherited field, so other code in the row can read the
        // product currently shown.
        mProduct = product;
        // A null or empty host falls back to the app's drive host. For example, host "h" and image
        // path "/p.jpg" give "h/p.jpg", which getWellFormedHttpURL then turns into a full HTTP
        // URL.
        String imageHostName = TextUtils.isEmpty(productHostName) ? DriveAppConfig.getDriveHostName() : productHostName;
        ImageUtils.loadImage(getContext(), HttpUtils.getWellFormedHttpURL(imageHostName + product.getImageUrl()), mImageProduct);
        mTextTitleProduct.setText(product.getTitle());
        mTextPackaginProduct.setText(product.getPackaging());
        // GONE rather than INVISIBLE, so that a product with no origin leaves no blank line in the
        // row.
        if (!TextUtils.isEmpty(product.getOrigin())) {
            mTextOriginProduct.setVisibility(View.VISIBLE);
            mTextOriginProduct.setText(product.getOrigin());
        } else {
            mTextOriginProduct.setVisibility(View.GONE);
        }
        // This row is always shown with the unavailable label; isFavorite and position have no
        // effect here.
        mProductUnavailable.setVisibility(View.VISIBLE);
    }
}
