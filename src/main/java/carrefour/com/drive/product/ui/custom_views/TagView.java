/*
 * A vertical LinearLayout to which addTags appends one styled TextView per string, so each tag
 * sits on its own line in the given order. It never removes existing children, so calling it twice
 * adds the tags again.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import carrefour.com.drive.R;

import java.util.List;

/**
 * Allergen chips of the product details: one small label per tag, laid out in rows.
 */
public class TagView extends LinearLayout {

    public TagView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addTags(List<String> tags) {
        for (String tag : tags) {
            TextView chip = new TextView(getContext());
            chip.setText(tag);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            chip.setTextColor(getResources().getColor(R.color.product_tag_text));
            chip.setBackgroundResource(R.drawable.product_tag_background);
            // 6 dp converted to pixels and rounded: at density 2.0, pad is 12 px, which gives 24
            // px of padding on each side and 12 px above and below.
            int pad = Math.round(6 * getResources().getDisplayMetrics().density);
            chip.setPadding(2 * pad, pad, 2 * pad, pad);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // No margin on the left, half a pad above and below, and a full pad on the right; with
            // pad 12 that is 6, 12 and 6, and an odd pad such as 9 gives 4 because of integer
            // division.
            params.setMargins(0, pad / 2, pad, pad / 2);
            addView(chip, params);
        }
    }
}
