/*
 * Lists SLStore entries in a tab, drawing each with a TabStoreLocatorStoreListeCustomView bound to
 * the default EventBus, and replaces the whole list on refresh.
 */
package carrefour.com.drive.storelocator.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import carrefour.com.drive.storelocator.ui.custom_views.TabStoreLocatorStoreListeCustomView;
import carrefour.module_storelocator.model.dao.SLStore;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TabDEStoreLocatorListeAdapter extends android.widget.BaseAdapter {

    private List<SLStore> mResults;

    public TabDEStoreLocatorListeAdapter(List<SLStore> results) {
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

        // The cast below relies on recycled views coming from this adapter, which only inflates
        // this custom type.
        if (convertView == null) {
            convertView = TabStoreLocatorStoreListeCustomView.inflate(parent);
        }
        ((TabStoreLocatorStoreListeCustomView) convertView).setViews(getItem(position), EventBus.getDefault());
        // The check runs after setViews, so the freshly bound store decides whether
        // ifProchainementVisible is true and the row is made non-clickable.
        if(((TabStoreLocatorStoreListeCustomView) convertView).ifProchainementVisible()){

            convertView.setClickable(false);
        }
        return convertView;
    }

    public List<SLStore> getResults(){
        return mResults;
    }

    public void notifyDataSetChanged(List<SLStore> list) {
        // Swaps the list reference and redraws; getCount needs the new list to be non-null.
        mResults = list;
        super.notifyDataSetChanged();
    }
}
