/*
 * Drawer sub-item row created through the static inflate helper. That helper casts the root of
 * home_menu_child_view, so the layout's root must be this class. showMenuItem finds the title view
 * on its first call and reuses it afterwards, so the same row can be bound to another item.
 */
package carrefour.com.drive.home.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

/**
 * Sub-item row of the phone drawer menu.
 */
public class DEHomeMenuChildView extends LinearLayout {

    private DETextView mTitleTxt;

    public DEHomeMenuChildView(Context context) {
        super(context);
    }

    public DEHomeMenuChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static DEHomeMenuChildView inflate(Context context, ViewGroup parent) {
        return (DEHomeMenuChildView) LayoutInflater.from(context).inflate(R.layout.home_menu_child_view, parent, false);
    }

    public void showMenuItem(MenuItem item) {
        // The lookup is lazy because the children exist only after inflation, which the
        // constructors run before.
        if (mTitleTxt == null) {
            mTitleTxt = (DETextView) findViewById(R.id.home_menu_child_txt);
        }
        // A null item clears the title instead of keeping the previous item's text.
        mTitleTxt.setText(item != null ? item.getTitle() : "");
    }
}
