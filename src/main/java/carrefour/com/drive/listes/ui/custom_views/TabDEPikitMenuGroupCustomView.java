/*
 * Tablet menu row with a title and an optional icon. Like the department row, it is created by
 * inflating its container layout and finds its child views in onFinishInflate. Both setViews
 * overloads end in the same method. The department variant reduces a department to its title with
 * no icon, so department rows always hide the icon.
 */
package carrefour.com.drive.listes.ui.custom_views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import carrefour.com.drive.R;
import carrefour.com.drive.listes.ui.adapters.DECellDepartment;
import carrefour.com.drive.widget.DETextView;

/**
 * Row of the tablet Pikit menu: an entry of tab_pikit_navigation_menu (title and icon), or the
 * "all departments" header of the department list.
 */
public class TabDEPikitMenuGroupCustomView extends LinearLayout {

    private DETextView mTitleTxt;
    private ImageView mIconImg;

    public TabDEPikitMenuGroupCustomView(Context context) {
        super(context);
    }

    public TabDEPikitMenuGroupCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabDEPikitMenuGroupCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static TabDEPikitMenuGroupCustomView inflate(ViewGroup parent) {
        return (TabDEPikitMenuGroupCustomView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tab_pikit_menu_group_container, parent, false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitleTxt = (DETextView) findViewById(R.id.tab_pikit_menu_group_title_txt);
        mIconImg = (ImageView) findViewById(R.id.tab_pikit_menu_group_img);
    }

    public void setViews(String title, Drawable icon) {
        mTitleTxt.setText(title);
        // The drawable is set even when null, which clears any icon left from an earlier binding.
        mIconImg.setImageDrawable(icon);
        // GONE rather than INVISIBLE, so a missing icon takes no layout space.
        mIconImg.setVisibility(icon != null ? VISIBLE : GONE);
    }

    public void setViews(DECellDepartment cellDepartment) {
        // A null department gives an empty title, whereas TabDEPikitDepartmentsCustomView keeps
        // its old text for null.
        setViews(cellDepartment != null ? String.valueOf(cellDepartment.getTitle()) : "", null);
    }
}
