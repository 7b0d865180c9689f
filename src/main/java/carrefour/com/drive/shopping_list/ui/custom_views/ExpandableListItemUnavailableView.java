/*
 * Base class for a shopping list child row that shows a product which cannot be ordered. Each
 * constructor sets mProduct to null, then inflates the unavailable item layout into the view and
 * binds its six fields. Subclasses must implement setViews to fill the row from a product, an
 * availability flag, a quantity and a unit. The static inflate helper builds a row from the
 * container layout, whose root must be a concrete subclass for the cast to work.
 */
package carrefour.com.drive.shopping_list.ui.custom_views;

import android.annotation.TargetApi;
import android.content.Context;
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
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.widget.DETextView;

public abstract class ExpandableListItemUnavailableView extends RelativeLayout {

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

    @Bind(R.id.product_unavailable)
    DETextView mProductUnavailable;

    /**
     * The product shown by the row; it is null after construction until a subclass sets it.
     */
    protected ProductDTO mProduct;
    protected Context mContext;

    public ExpandableListItemUnavailableView(Context context) {
        super(context);

        mProduct = null;
        init(context);
    }

    public ExpandableListItemUnavailableView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mProduct = null;
        init(context);
    }

    public ExpandableListItemUnavailableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mProduct = null;
        init(context);
    }

    @TargetApi(21)
    public ExpandableListItemUnavailableView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        mProduct = null;
        init(context);
    }

    protected void init(Context context) {
        // attachToRoot true puts the children inside this view, which the bind on the next line
        // needs in order to find the required ids.
        LayoutInflater.from(context).inflate(R.layout.shoppinglist_product_item_child_unavailable, this, true);
        ButterKnife.bind(this);
    }

    private void setOrigin(ProductDTO product) {
        // TextUtils.isEmpty is true for both null and "", so either hides the origin with GONE,
        // which frees its space; any other text is shown.
        if (!TextUtils.isEmpty(product.getOrigin())) {
            mTextOriginProduct.setVisibility(View.VISIBLE);
            mTextOriginProduct.setText(product.getOrigin());
        } else {
            mTextOriginProduct.setVisibility(View.GONE);
        }
    }

    /**
     * attachToRoot false: the parent only gives layout params, and the caller attaches the
     * returned view.
     */
    public static ExpandableListItemUnavailableView inflate(ViewGroup parent) {
        ExpandableListItemUnavailableView listItemUnavailableView = (ExpandableListItemUnavailableView)
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.shoppinglist_product_item_container_unavailable, parent, false);
        return listItemUnavailableView;
    }

    public abstract void setViews(ProductDTO prod, boolean isAvailable, int quantity, String unit);
}
