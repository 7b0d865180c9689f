/*
 * A promo header that switches between a collapsed strip and an expanded panel showing more
 * details. init inflates the layout into this view and binds the fields. expandPromoDetail and
 * collapsePromoDetail give the inner product header a fixed height converted from dp and swap
 * which buttons and which detail layout are visible. The setDiscount methods tint the title header
 * and the promo button for each discount kind. Expanding copies the current title header
 * background onto the detail layout, so a style method must run before expanding for the panel to
 * match.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;

import com.cysanex.utils.Utils;

/**
 * Header View Used for the Global Discount Part (Promo , Ri , RD , ...) in case of Click wrapping the Global and the detail header into one
 * expadale header . when the header Promo is clickable tpo show more details (title , expired date)
 */
public class TabDEProductChildHeaderCustomView extends RelativeLayout {


    @Bind(R.id.title_header)
    LinearLayout header;

    private Context mContext;

    @Bind(R.id.promo_detail)
    ImageButton mImag;

    @Bind(R.id.pop_layout_discount_title)

    RelativeLayout popLayout;

    @Bind(R.id.separator)
    View mPromoDetailsdateSeparatorView;

    @Bind(R.id.close)
    ImageButton mClose;

    @Bind(R.id.product_item_header)
    RelativeLayout mProductHeader;

    @Bind(R.id.imgPass)
    ImageView mImagePass;

    private final int dpExpand = 290;  //Maximum size to display an extended Promo header .
    private final int dpCollapse = 50; //Maximum size to display a collapsed Promo header.

    /**
     * These are computed once during construction. The super constructor runs before field
     * initializers, so getContext() already returns the context passed in.
     */
    private final int expandPixels = (int) Utils.pxFromDp(getContext(), dpExpand); // Maximun size in pixel
    private final int collapsePixels = (int) Utils.pxFromDp(getContext(), dpCollapse); // Minimum size in pixel


    public TabDEProductChildHeaderCustomView(Context context) {
        super(context, null);
        init(context);
    }

    public TabDEProductChildHeaderCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabDEProductChildHeaderCustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.tab_product_item_child_header, this, true);
        ButterKnife.bind(this);
        mContext = context ;
    }

    /**
     * Expand the promo header to show more details
     */
    public void expandPromoDetail(){
        RelativeLayout.LayoutParams params;
        // New layout params replace the old ones, so any rules or margins set on mProductHeader in
        // XML no longer apply after resizing.
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, expandPixels);
        mProductHeader.setLayoutParams(params);
        mProductHeader.setVisibility(View.VISIBLE);
        mImag.setVisibility(GONE);
        popLayout.setVisibility(View.VISIBLE);
        mClose.setVisibility(View.VISIBLE);
       // popLayout gets the same Drawable instance the title header currently has, so the panel
       // shows whatever colour the last setDiscount call applied.
       setViewbackground(header.getBackground(),popLayout);
    }

    /**
     * Collapse the promo header
     */
    public void collapsePromoDetail(){
        RelativeLayout.LayoutParams params ;

        params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, collapsePixels);
        mProductHeader.setLayoutParams(params);
        mImag.setVisibility(View.VISIBLE);

        popLayout.setVisibility(GONE);
        mClose.setVisibility(GONE);
        // Unlike expand, collapse sets a background on the product header itself, here plain
        // white.
        mProductHeader.setBackgroundResource(android.R.color.white);
    }


    /**
     * Applies the same colours as setDiscountPromoLayout but leaves the header's visibility
     * unchanged.
     */
    public void  setDiscountPromoRILayout(){
        header.setBackgroundResource(R.color.ri_frame_color);
        mPromoDetailsdateSeparatorView.setBackgroundResource(R.color.product_promo_ri_title_color);
        mImag.setBackgroundResource(R.drawable.semicercle);
    }



    public void  setDiscountPromoLayout(){
        header.setVisibility(VISIBLE);
        header.setBackgroundResource(R.color.ri_frame_color);
        mPromoDetailsdateSeparatorView.setBackgroundResource(R.color.product_promo_ri_title_color);
        mImag.setBackgroundResource(R.drawable.semicercle);
    }



    /**
     * Besides its own colours, the RD style shows the pass image and gives the separator plain
     * white instead of a colour resource.
     */
    public void setDiscountRDLayout(){
        header.setVisibility(VISIBLE);
        header.setBackgroundResource(R.color.rd_frame_color);
        mPromoDetailsdateSeparatorView.setBackgroundColor(Color.WHITE);
        mImagePass.setVisibility(View.VISIBLE);
        mImag.setBackgroundResource(R.drawable.semicercle_rd);
    }

    /**
     * The new-product style hides both the detail layout and the promo button, and it leaves the
     * separator's background as it was.
     */
    public void setDiscountNewLayout(){
        header.setVisibility(VISIBLE);
        header.setBackgroundResource(R.color.new_frame_color);
        popLayout.setVisibility(GONE);
        mImag.setVisibility(GONE);
    }

    @TargetApi(16)
    public void setViewbackground(Drawable body, View v) {
        if (Build.VERSION.SDK_INT < 16) {
            v.setBackgroundDrawable(body);
        } else {
            v.setBackground(body);
        }
    }

}
