/*
 * Binds the six child views of an MFCartUnavailableView to its fields by resource id and clears
 * them again on unbind. ButterKnife.bind on that view goes through this class, so the listed ids
 * must exist in the layout inflated beforehand.
 */
package carrefour.com.drive.basket.ui.custom_views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

/**
 * The type bound T lets the same binder also serve subclasses of MFCartUnavailableView, since all
 * it needs is the package-visible view fields.
 */
public class MFCartUnavailableView$$ViewBinder<T extends MFCartUnavailableView> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field follows the same two steps: look the view up by id, then cast it to the field's
     * type. The quoted field name is the description ButterKnife reports when the id is not found
     * or the view has the wrong type, so a missing or retyped view fails here rather than later as
     * a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.product_image, "field 'mImageProduct'");
        target.mImageProduct = finder.castView(view, R.id.product_image, "field 'mImageProduct'");
        view = finder.findRequiredView(source, R.id.product_body, "field 'mBody'");
        target.mBody = finder.castView(view, R.id.product_body, "field 'mBody'");
        view = finder.findRequiredView(source, R.id.product_title, "field 'mTextTitleProduct'");
        target.mTextTitleProduct = finder.castView(view, R.id.product_title, "field 'mTextTitleProduct'");
        view = finder.findRequiredView(source, R.id.product_packaging, "field 'mTextPackaginProduct'");
        target.mTextPackaginProduct = finder.castView(view, R.id.product_packaging, "field 'mTextPackaginProduct'");
        view = finder.findRequiredView(source, R.id.product_origin, "field 'mTextOriginProduct'");
        target.mTextOriginProduct = finder.castView(view, R.id.product_origin, "field 'mTextOriginProduct'");
        view = finder.findRequiredView(source, R.id.product_trashcan, "field 'mImageTrashCan'");
        target.mImageTrashCan = finder.castView(view, R.id.product_trashcan, "field 'mImageTrashCan'");
    }

    /**
     * Nulls every bound field so the target keeps no references to its views; any use of these
     * fields afterwards sees null.
     */
    @Override public void unbind(T target) {
        target.mImageProduct = null;
        target.mBody = null;
        target.mTextTitleProduct = null;
        target.mTextPackaginProduct = null;
        target.mTextOriginProduct = null;
        target.mImageTrashCan = null;
    }
}
