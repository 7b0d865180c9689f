/*
 * Backs a suggestion list from a map whose key 0 holds stores and key 1 holds further entries,
 * showing key 0's entries first and key 1's after them. getItemType picks the row's view: type 0
 * gets the store view and type 1 the city view. getItem finds a row's entry by offsetting its
 * position past key 0's rows. The notifyDataSetChanged overload replaces the map and the search
 * text passed to city rows together.
 */
package carrefour.com.drive.storelocator.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import carrefour.com.drive.storelocator.ui.custom_views.StoreLocatorSuggestionCityCustomView;
import carrefour.com.drive.storelocator.ui.custom_views.StoreLocatorSuggestionStoreCustomView;
import carrefour.module_storelocator.model.dao.SLStore;

import java.util.HashMap;
import java.util.List;

public class DEStoreLocatorSuggestionAdapter extends BaseAdapter {

    private HashMap<Integer, List<SLStore>> mResults;
    private String mSearchText;

    public DEStoreLocatorSuggestionAdapter(HashMap<Integer, List<SLStore>> results, String searchText) {
        mResults = results;
        mSearchText = searchText;
    }

    @Override
    public int getCount() {
        int storeListCount = 0;
        if (mResults != null) {
            // Either key may be missing, and a missing list adds nothing; a null map gives zero
            // rows.
            storeListCount = (mResults.get(0) != null ? mResults.get(0).size() : 0);
            storeListCount +=  (mResults.get(1) != null ? mResults.get(1).size() : 0);
        }
        return storeListCount;
    }

    @Override
    public SLStore getItem(int position) {
        SLStore store;
        // A missing or empty key-0 list counts as no stores, so every row then comes from key 1.
        int storeCount = (mResults.get(0) != null ? mResults.get(0).size() : 0);
        if (storeCount == 0)
            return mResults.get(1).get(position);
        // Example with two stores under key 0 and three under key 1: positions 0 and 1 come from
        // key 0, and position 3 maps to key 1 at index 1.
        switch(position) {
            case 0:
                store = mResults.get(0).get(0);
                break;
            case 1:
                if(storeCount == 2)//prolonger drive
                    store = mResults.get(0).get(1);
                else//prochainement
                    store = mResults.get(1).get(0);
                break;
            default:
                // Only a key-0 count of exactly two shifts key-1 indexes by two; any other
                // non-zero count shifts them by one.
                if(storeCount == 2)//prolonger drive
                    store = mResults.get(1).get(position - 2);
                else//prochainement
                    store = mResults.get(1).get(position - 1);
                break;
        }
        return store;
    }

    public int getItemType(int position){
        int storeCount = (mResults.get(0) != null ? mResults.get(0).size() : 0);
        if (storeCount == 0)
            return 1;
        int type = 0;
        // With two key-0 stores, rows 0 and 1 are type 0; with one, only row 0 is; rows from
        // position 2 on are always type 1.
        switch(position){
            case 0:
                type = 0;
                break;
            case 1:
                if(storeCount == 1)
                    type = 1;
                break;
            default:
                type = 1;
                break;
        }
        return type;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(getItemType(position) == 0){
            // A recycled city view cannot be cast to the store view, so it is replaced by a fresh
            // inflation; any other recycled view is reused.
            if (convertView == null || convertView instanceof StoreLocatorSuggestionCityCustomView) {
                convertView = StoreLocatorSuggestionStoreCustomView.inflate(parent);
            }
            ((StoreLocatorSuggestionStoreCustomView) convertView).setViews(getItem(position));

        }else{
            // City rows also receive the search text given at construction or at the last refresh.
            if (convertView == null || convertView instanceof StoreLocatorSuggestionStoreCustomView) {
                convertView = StoreLocatorSuggestionCityCustomView.inflate(parent);
            }
            ((StoreLocatorSuggestionCityCustomView) convertView).setViews(getItem(position), mSearchText);
        }

        return convertView;

    }

    public HashMap<Integer, List<SLStore>> getResults(){
        return mResults;
    }

    public void notifyDataSetChanged(HashMap<Integer, List<SLStore>> storeList, String mSearchText) {
        mResults = storeList;
        this.mSearchText = mSearchText;
        notifyDataSetChanged();
    }
}
