/*
 * Drawer item row built like the child row: the static helper inflates home_menu_group_view and
 * casts its root to this class. showMenuItem binds the title view and the icon view lazily on
 * first use, then writes an item's title and optional icon each time it is called. It may be
 * called again for another item.
 */
package carrefour.com.drive.home.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

/**
 * Item row of the phone drawer menu: the item's icon and title.
 */
public class DEHomeMenuGroupView extends RelativeLayout {

    private DETextView mTitleTxt;
    private ImageView mIconImg;

    public DEHomeMenuGroupView(Context context) {
        super(context);
    }

    public DEHomeMenuGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static DEHomeMenuGroupView inflate(Context context, ViewGroup parent) {
        return (DEHomeMenuGroupView) LayoutInflater.from(context).inflate(R.layout.home_menu_group_view, parent, false);
    }

    public void showMenuItem(MenuItem item) {
        // Both views are found together, so mIconImg is assigned whenever mTitleTxt is.
        if (mTitleTxt == null) {
            mTitleTxt = (DETextView) findViewById(R.id.home_menu_group_txt);
            mIconImg = (ImageView) findViewById(R.id.home_menu_group_img);
        }
        mTitleTxt.setText(item != null ? item.getTitle() : "");
        // The icon is hidden both for a null item and for an item with no icon. For example, an
        // item that has a title but no icon shows its title and an icon view set to GONE.
        if (item != null && item.getIcon() != null) {
            mIconImg.setImageDrawable(item.getIcon());
            mIconImg.setVisibility(View.VISIBLE);
        } else {
            mIconImg.setVisibility(View.GONE);
        }
    }
}
