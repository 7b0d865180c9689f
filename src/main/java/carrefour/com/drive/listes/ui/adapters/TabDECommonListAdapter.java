/*
 * Backs a flat list of DEExpandableListObject entries and draws each one through
 * TabDECommonListItemCustomView. The favourite flag and host name are fixed at construction. The
 * list is held by reference and replaced as a whole by notifyDataSetChanged(List).
 */
package carrefour.com.drive.listes.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import carrefour.com.drive.listes.ui.custom_views.TabDECommonListItemCustomView;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;

import java.util.List;

public class TabDECommonListAdapter extends BaseAdapter {
    private List<DEExpandableListObject> mResults;
    private boolean mIsFavoriteAdapter;
    private String mHostName;

    public TabDECommonListAdapter(List<DEExpandableListObject> results, boolean isFavoriteAdapter, String hostname) {
        mResults = results;
        mHostName = hostname;
        mIsFavoriteAdapter = isFavoriteAdapter;
    }

    @Override
    public int getCount() {
        return mResults.size();
    }

    @Override
    public DEExpandableListObject getItem(int position) {
        return mResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only one row class is used, so any recycled view can be rebound directly.
            convertView = TabDECommonListItemCustomView.inflate(parent);
        }
        ((TabDECommonListItemCustomView) convertView).setViews(getItem(position), mIsFavoriteAdapter, mHostName);
        return convertView;
    }

    public DEExpandableListObject getItemAtPosition(int position) {
        return mResults.get(position);
    }

    public List<DEExpandableListObject> getResults() {
        // Returns the held list itself, so changes made through it appear on the next refresh.
        return mResults;
    }

    public void notifyDataSetChanged(List<DEExpandableListObject> findProductByEan) {
        // Replaces the reference without copying, then refreshes. A null list here would make
        // getCount throw NullPointerException.
        this.mResults = findProductByEan;
        notifyDataSetChanged();
    }
}
