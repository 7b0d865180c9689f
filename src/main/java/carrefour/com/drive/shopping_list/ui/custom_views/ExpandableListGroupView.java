/*
 * Header row for a group in an expandable shopping list. Each constructor inflates the group item
 * layout into the view itself and binds mTitleGroup. setViews then writes a title followed by a
 * pluralised product count. The static inflate helper builds the view from the container layout,
 * whose root must be this class for the cast to succeed. Inflating that root runs a constructor,
 * which in turn inflates the item layout as its children.
 */
package carrefour.com.drive.shopping_list.ui.custom_views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class ExpandableListGroupView extends RelativeLayout {

    @Bind(R.id.title_group_text)
    DETextView mTitleGroup;

    public ExpandableListGroupView(Context context) {
        super(context);

        init(context);
    }

    public ExpandableListGroupView(Context context,
                                   AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public ExpandableListGroupView(Context context,
                                   AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExpandableListGroupView(Context context,
                                   AttributeSet attrs,
                                   int defStyle,
                                   int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        init(context);
    }

    protected void init(Context context) {
        // attachToRoot true adds the inflated children to this RelativeLayout, so the bind on the
        // next line can find title_group_text; binding first would fail to find that required
        // view.
        LayoutInflater.from(context).inflate(R.layout.shoppinglist_product_group_item, this, true);
        ButterKnife.bind(this);
    }

    public static ExpandableListGroupView inflate(ViewGroup parent) {
        ExpandableListGroupView expandableListGroupView = (ExpandableListGroupView)
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shoppinglist_product_group_container, parent, false);
        return expandableListGroupView;
    }

    public void setViews(String title, int numberOfProducts) {
        // The count is passed twice, once to pick the plural form and once as the format argument;
        // for example, title "Fruits" with 3 gives "Fruits " followed by the plural string
        // formatted with 3.
        String nProducts = this.getContext().getResources()
                .getQuantityString(
                        R.plurals.product_list_title_group,
                        numberOfProducts,
                        numberOfProducts);
        mTitleGroup.setText(title + " " + nProducts);
    }
}
