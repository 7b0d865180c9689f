/*
 * Tablet row for one department. It is meant to be built by inflating
 * tab_pikit_department_container, caches its title and count views in onFinishInflate, and fills
 * them in setViews. The count is shown as a bare number, with no plural label.
 */
package carrefour.com.drive.listes.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import carrefour.com.drive.R;
import carrefour.com.drive.listes.ui.adapters.DECellDepartment;
import carrefour.com.drive.widget.DETextView;

/**
 * Department row of the tablet Pikit menu: the department's title and how many list items it has.
 */
public class TabDEPikitDepartmentsCustomView extends LinearLayout {

    private DETextView mTitleTxt;
    private DETextView mCountTxt;

    public TabDEPikitDepartmentsCustomView(Context context) {
        super(context);
    }

    public TabDEPikitDepartmentsCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabDEPikitDepartmentsCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast holds only if the container layout's root is this class.
     */
    public static TabDEPikitDepartmentsCustomView inflate(ViewGroup parent) {
        return (TabDEPikitDepartmentsCustomView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tab_pikit_department_container, parent, false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The text fields are assigned only when the row comes from XML inflation. A row built
        // directly with a constructor never gets them, so setViews needs the inflated path.
        mTitleTxt = (DETextView) findViewById(R.id.tab_pikit_department_title_txt);
        mCountTxt = (DETextView) findViewById(R.id.tab_pikit_department_count_txt);
    }

    public void setViews(DECellDepartment cellDepartment) {
        // A null department leaves the previous texts in place rather than clearing them.
        if (cellDepartment != null) {
            mTitleTxt.setText(String.valueOf(cellDepartment.getTitle()));
            // The product count is printed as a plain number; for example, 12 shows as "12".
            mCountTxt.setText(String.valueOf(cellDepartment.getNbProduct()));
        }
    }
}
