/*
 * BaseAdapter over a store list that builds its rows in code and binds each store to its row.
 * Every bind also sets a click listener that asks the row to open the details of whatever store it
 * holds at the moment of the tap.
 */
package carrefour.com.drive.storelocator.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import carrefour.com.drive.storelocator.ui.custom_views.StoreLocatorStoreListeCustomView;
import carrefour.module_storelocator.model.dao.SLStore;

import java.util.List;

/**
 * Phone store list, one StoreLocatorStoreListeCustomView row each; a tap on a row opens the
 * store's details.
 */
public class DEStoreLocatorListeAdapter extends BaseAdapter {

    private List<SLStore> mResults;

    public DEStoreLocatorListeAdapter(List<SLStore> results) {
        mResults = results;
    }

    /**
     * Only the reference is replaced; the caller must call notifyDataSetChanged for the list to
     * redraw.
     */
    public void setmResults(List<SLStore> results) {
        mResults = results;
    }

    @Override
    public int getCount() {
        return mResults.size();
    }

    @Override
    public SLStore getItem(int position) {
        return mResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is created in code; its constructor inflates the cell layout itself.
            convertView = new StoreLocatorStoreListeCustomView(parent.getContext());
        }
        final StoreLocatorStoreListeCustomView row = (StoreLocatorStoreListeCustomView) convertView;
        row.setViews(getItem(position));
        // A fresh listener is set on every bind. It reads the store from the row when the tap
        // happens, so a recycled row opens the store it shows now, not the one it showed first.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                row.selectedStore(row);
            }
        });
        return convertView;
    }
}
