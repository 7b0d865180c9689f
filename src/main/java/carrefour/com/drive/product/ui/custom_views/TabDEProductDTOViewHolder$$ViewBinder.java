/*
 * Binds the tablet product cell's promo pop-up views and their click handlers onto a
 * TabDEProductDTOViewHolder, after the parent binder has bound the shared cell views. bind looks
 * up each required view by id in source, casts it into the matching holder field and, for four of
 * them, attaches a click listener that calls back into the holder. unbind reverses this by
 * clearing every field it set. bind must run before the holder touches any of these fields.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class TabDEProductDTOViewHolder$$ViewBinder<T extends TabDEProductDTOViewHolder> extends DEProductDTOViewHolder$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so the holder's inherited views are set before the
        // tablet-only ones; the holder's layout methods use both sets.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when source has no view with this id, and the quoted text names
        // the field and handler in that error; each lookup below follows the same pattern.
        view = finder.findRequiredView(source, R.id.promo_detail,"field 'mImag' and method 'displayDetails'");
        target.mImag = finder.castView(view, R.id.promo_detail, "field 'mImag'");
        // The debouncing listener suppresses rapid repeated taps; the info button and the header
        // both lead to the same guarded expand in the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.displayDetails(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.product_pop_price,"field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.product_pop_price, "field 'mPrice'");

        view = finder.findRequiredView(source, R.id.product_price_pop_detail,"field 'mPriceDetail'");
        target.mPriceDetail = finder.castView(view, R.id.product_price_pop_detail, "field 'mPriceDetail'");

        view = finder.findRequiredView(source, R.id.product_discount_detail,"field 'mDiscountDetail'");
        target.mDiscountDetail = finder.castView(view, R.id.product_discount_detail, "field 'mDiscountDetail'");

        view = finder.findRequiredView(source, R.id.product_offer_limit_detail,"field 'mOfferLimitDetail'");
        target.mOfferLimitDetail = finder.castView(view, R.id.product_offer_limit_detail, "field 'mOfferLimitDetail'");

        // The close button and the pop-up background both collapse the promo detail, so either one
        // dismisses the pop-up.
        view = finder.findRequiredView(source, R.id.close,"field 'mClose' and method 'close'");
        target.mClose = finder.castView(view, R.id.close, "field 'mClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.close(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.pop_layout_discount_title,"field 'popLayoutBackground' and method 'closePop'");
        target.popLayoutBackground = finder.castView(view, R.id.pop_layout_discount_title, "field 'popLayoutBackground'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.closePop(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.product_discount_crescendo_sub_title,"field 'mTextDiscountCrescendoSubTitle'");
        target.mTextDiscountCrescendoSubTitle = finder.castView(view, R.id.product_discount_crescendo_sub_title, "field 'mTextDiscountCrescendoSubTitle'");

        // The header view is both a field the holder drives (collapse, expand, per-discount
        // styling) and a tap target that opens the detail.
        view = finder.findRequiredView(source, R.id.product_layout_rd_discount_title,"field 'mProductItemHeader' and method 'displayPromoCellDetail'");
        target.mProductItemHeader = finder.castView(view, R.id.product_layout_rd_discount_title, "field 'mProductItemHeader'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.displayPromoCellDetail(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Parent fields are cleared first, then each field bound above is set back to null, so the
        // holder keeps no references to the detached views.
        super.unbind(target);
        target.mImag = null;
        target.mPrice = null;
        target.mPriceDetail = null;
        target.mDiscountDetail = null;
        target.mOfferLimitDetail = null;
        target.mClose = null;
        target.popLayoutBackground = null;
        target.mTextDiscountCrescendoSubTitle = null;
        target.mProductItemHeader = null;
    }
}
