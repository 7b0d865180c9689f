/*
 * A LinearLayout row made by a static factory and filled by setViews, which the suggestion adapter
 * calls on every bind. setViews shows or hides the header, then sets the name either as plain text
 * or as HTML built from the highlight.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import carrefour.com.drive.R;
import carrefour.module.mfproduct.model.pojo.Suggest;

/**
 * A search suggestion row: the product name, the typed part in bold when the server highlights it;
 * the first row has the "Suggestions" title above it.
 */
public class DEProductSuggestionCustomView extends LinearLayout {

    public DEProductSuggestionCustomView(Context context) {
        super(context);
    }

    public DEProductSuggestionCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static DEProductSuggestionCustomView inflate(ViewGroup parent) {
        return (DEProductSuggestionCustomView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_suggestion_item, parent, false);
    }

    public void setViews(Suggest suggest, boolean isFirst, boolean hasHighlight) {
        // GONE rather than INVISIBLE, so rows other than the first take no header space; the
        // header also hides when the name is null.
        findViewById(R.id.product_suggestion_header).setVisibility(isFirst && suggest.getName() != null ? View.VISIBLE : View.GONE);
        TextView name = (TextView) findViewById(R.id.product_suggestion_name);
        if (hasHighlight) {
            // The highlight's em tags become b tags before Html.fromHtml, so the marked part shows
            // bold; any other markup is interpreted as well. This needs hasHighlight to be true
            // only when the highlight is non-null, as the adapter ensures.
            name.setText(Html.fromHtml(suggest.getHighlight().replace("<em>", "<b>").replace("</em>", "</b>")));
        } else {
            name.setText(suggest.getName());
        }
    }
}
