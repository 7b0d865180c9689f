/*
 * Custom RelativeLayout that shows a product's advice text, rendered from HTML. Every constructor
 * inflates the inner advice layout into the view and binds the text field, so setViews can be
 * called right after construction. The static inflate builds the view from a container layout
 * instead. The cast there means that layout's root must be an AdviceView, whose constructor then
 * runs the same init.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.module.mfproduct.model.pojo.RNutritionalInfo;

public class AdviceView extends RelativeLayout {

    @Bind(R.id.advice_product_details)  TextView mAdvicesTxt ;
    Context mContext;

    public AdviceView(Context context) {
        super(context);
        init(context);
    }

    public AdviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdviceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        init(context);
    }

    /**
     * attachToRoot is false, so the caller must add the returned view to parent itself; parent
     * only supplies the context and layout parameters.
     */
    public static AdviceView inflate(ViewGroup parent) {
        AdviceView adviceView = (AdviceView) LayoutInflater.from(parent.getContext()).inflate(R.layout.advices_product_details_container, parent, false);
        return adviceView;
    }

    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.advices_details_product, this, true);
        // Binding has to come after the inflate, because the advice text view exists only once the
        // inner layout is attached to this view.
        ButterKnife.bind(this);
        mContext = context;
    }

    public void setViews(RNutritionalInfo nutritionalInfosView) {
        // nutritionalInfosView must be non-null. A null or empty advice string leaves whatever
        // text the view already showed.
        if (!TextUtils.isEmpty(nutritionalInfosView.getAdvices())) {
            mAdvicesTxt.setText(Html.fromHtml(nutritionalInfosView.getAdvices()));
        }
    }
}
