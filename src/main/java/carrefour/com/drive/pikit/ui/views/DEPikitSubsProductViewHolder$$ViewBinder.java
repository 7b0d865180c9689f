/*
 * Wires a product-substitution row's layout into a DEPikitSubsProductViewHolder. bind looks up six
 * views by resource id inside the source and stores them on the holder's fields, and unbind clears
 * those same fields. Each lookup is required, so bind fails on a layout that lacks any of the ids.
 */
package carrefour.com.drive.pikit.ui.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class DEPikitSubsProductViewHolder$$ViewBinder<T extends DEPikitSubsProductViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is followed by castView, and the quoted field name is used only in the
        // error message when the id is absent or the view has another type.
        view = finder.findRequiredView(source, R.id.product_image, "field 'mImageProduct'");
        target.mImageProduct = finder.castView(view, R.id.product_image, "field 'mImageProduct'");
        view = finder.findRequiredView(source, R.id.product_title, "field 'mTextTitleProduct'");
        target.mTextTitleProduct = finder.castView(view, R.id.product_title, "field 'mTextTitleProduct'");
        view = finder.findRequiredView(source, R.id.product_packaging, "field 'mTextPackaginProduct'");
        target.mTextPackaginProduct = finder.castView(view, R.id.product_packaging, "field 'mTextPackaginProduct'");
        view = finder.findRequiredView(source, R.id.product_price, "field 'mTextPriceProduct'");
        target.mTextPriceProduct = finder.castView(view, R.id.product_price, "field 'mTextPriceProduct'");
        view = finder.findRequiredView(source, R.id.product_label_price, "field 'mTextLabelPriceProduct'");
        target.mTextLabelPriceProduct = finder.castView(view,
                R.id.product_label_price, "field 'mTextLabelPriceProduct'");
        // mProductMore is declared as a plain View, so it is stored without castView; the holder
        // attaches its click listener to it right after binding.
        view = finder.findRequiredView(source, R.id.product_more, "field 'mProductMore'");
        target.mProductMore = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views once it is unbound.
        target.mImageProduct = null;
        target.mTextTitleProduct = null;
        target.mTextPackaginProduct = null;
        target.mTextPriceProduct = null;
        target.mTextLabelPriceProduct = null;
        target.mProductMore = null;

    }
}
