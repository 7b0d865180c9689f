/*
 * Tablet department row that shows a department's name and a pluralised count of its products.
 * Every constructor inflates tab_department_list_item into the view itself and caches the two text
 * views, so setViews works right after construction. The static inflate helper goes through the
 * container layout instead, and its cast holds only if that layout's root is this class.
 */
package carrefour.com.drive.listes.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import carrefour.com.drive.R;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.widget.DETextView;

/**
 * Department row of the tablet favourites and frequent purchases: its name and number of products.
 */
public class TabDECommonListItemCustomView extends LinearLayout {

    private DETextView mTitleTxt;
    private DETextView mCountTxt;

    public TabDECommonListItemCustomView(Context context) {
        super(context);
        init(context);
    }

    public TabDECommonListItemCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabDECommonListItemCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated views become children of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.tab_department_list_item, this, true);
        mTitleTxt = (DETextView) findViewById(R.id.department_title_txt);
        mCountTxt = (DETextView) findViewById(R.id.department_count_txt);
    }

    public static TabDECommonListItemCustomView inflate(ViewGroup parent) {
        return (TabDECommonListItemCustomView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tab_department_list_item_container, parent, false);
    }

    /**
     * @param isFavorite whether the row belongs to the favourites (not shown)
     * @param hostName   host of the product images (not shown)
     */
    public void setViews(DEExpandableListObject department, boolean isFavorite, String hostName) {
        // Null children count as zero, so the label still appears, using the zero-quantity plural
        // form.
        int count = department.getChildren() != null ? department.getChildren().size() : 0;
        // String.valueOf turns a null parent into the text "null" rather than throwing.
        mTitleTxt.setText(String.valueOf(department.getParent()));
        // count is passed twice, once to choose the plural form and once as the format argument.
        // For example, 3 children select the form for 3 and print 3.
        mCountTxt.setText(getResources().getQuantityString(R.plurals.product_list_title_group, count, count));
    }
}
