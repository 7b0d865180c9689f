/*
 * Shows a flat department list in which the first row is drawn as a menu-group header and every
 * other row as a department row, both built from DECellDepartment. getItemViewType decides the row
 * kind from the position, and getView picks the matching custom view.
 */
package carrefour.com.drive.listes.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import carrefour.com.drive.listes.ui.custom_views.TabDEPikitDepartmentsCustomView;
import carrefour.com.drive.listes.ui.custom_views.TabDEPikitMenuGroupCustomView;

import java.util.List;

public class TabDEPikitDepartmentsListAdapter extends BaseAdapter {

    /**
     * The list of departments
     */
    List<DECellDepartment> mListDepartments;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_DEFAULT = 1;

    public TabDEPikitDepartmentsListAdapter(List<DECellDepartment> listDepartments) {
        mListDepartments = listDepartments;
    }

    @Override
    public int getCount() {
        return mListDepartments.size();
    }

    @Override
    public DECellDepartment getItem(int position) {
        return mListDepartments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            // A recycled view of the other row class is replaced; a null view is inflated and a
            // view of the same class is reused.
            if (convertView == null || convertView instanceof TabDEPikitDepartmentsCustomView) {
                convertView = TabDEPikitMenuGroupCustomView.inflate(parent);
            }
            ((TabDEPikitMenuGroupCustomView) convertView).setViews(getItem(position));
        } else {
            if (convertView == null || convertView instanceof TabDEPikitMenuGroupCustomView) {
                convertView = TabDEPikitDepartmentsCustomView.inflate(parent);
            }
            ((TabDEPikitDepartmentsCustomView) convertView).setViews(getItem(position));
        }

        return convertView;
    }


    @Override
    public int getItemViewType(int position) {
        // Compares the position with TYPE_HEADER, whose value is 0, so only position 0 is a
        // header. Position 0 gives TYPE_HEADER, and position 3 gives TYPE_DEFAULT.
        if (position == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        return TYPE_DEFAULT;

    }

    /**
     * Get the object by position
     *
     * @param position the position in the list
     * @return the object
     */
    public DECellDepartment getItemAtPosition(int position) {
        return mListDepartments.get(position);
    }
}
