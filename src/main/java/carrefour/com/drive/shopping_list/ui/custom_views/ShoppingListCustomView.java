/*
 * LinearLayout row that inflates its own children in every constructor and shows a list's name and
 * a pluralised count of its items. The static inflate helper builds it from a container layout
 * whose root is this class. Constructing that root runs init, so the child views exist before
 * setViews is called. The list that was last bound is kept for getShoppingListView.
 */
package carrefour.com.drive.shopping_list.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

/**
 * Row of the lists overview: the list's name and its number of products.
 */
public class ShoppingListCustomView extends LinearLayout {

    private DETextView mNameTxt;
    private DETextView mCountTxt;
    private ShoppingListView mShoppingListView;

    public ShoppingListCustomView(Context context) {
        super(context);
        init(context);
    }

    public ShoppingListCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShoppingListCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        // The inner layout is attached to this view (true), so its children become this row's
        // children, and the findViewById calls below look them up in it.
        LayoutInflater.from(context).inflate(R.layout.shopping_list_custom_view, this, true);
        mNameTxt = (DETextView) findViewById(R.id.shopping_list_name_txt);
        mCountTxt = (DETextView) findViewById(R.id.shopping_list_count_txt);
    }

    /**
     * The container layout's root is this class.
     */
    public static ShoppingListCustomView inflate(ViewGroup parent, int layout) {
        // The cast fails with a ClassCastException if the layout's root is any other view type.
        return (ShoppingListCustomView) LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    public void setViews(ShoppingListView shoppingListView) {
        // The list is kept so that code holding the row, such as a click handler, can get back the
        // list it shows.
        mShoppingListView = shoppingListView;
        // A list whose items are null counts as 0 products.
        int count = shoppingListView.getItems() != null ? shoppingListView.getItems().size() : 0;
        mNameTxt.setText(shoppingListView.getListName());
        // The count is used twice: once to choose the plural form and once as the format argument.
        // For example, 1 picks the singular string and 3 the plural string, each with its number
        // filled in.
        mCountTxt.setText(getResources().getQuantityString(R.plurals.product_list_title_group, count, count));
    }

    public ShoppingListView getShoppingListView() {
        return mShoppingListView;
    }
}
