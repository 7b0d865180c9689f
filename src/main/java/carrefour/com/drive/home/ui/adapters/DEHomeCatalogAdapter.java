/*
 * Feeds CatalogItem rows to an AdapterView and reuses row views. Each new row is inflated from the
 * catalog child layout and gets a DEHomeCatalogViewHolder stored in its tag. A recycled row gets
 * its holder back from that tag. For every row, the holder then writes that item's label and
 * picture.
 */
package carrefour.com.drive.home.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.views.DEHomeCatalogViewHolder;

import com.cysanex.module.mfcatalog.CatalogItem;

import java.util.List;

/**
 * List adapter of catalog departments drawn like the home's department rows (label and picture).
 */
public class DEHomeCatalogAdapter extends BaseAdapter {

    private final List<CatalogItem> mItems;

    public DEHomeCatalogAdapter(List<CatalogItem> items) {
        mItems = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks getItem for a row of a missing list.
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public CatalogItem getItem(int position) {
        // No bounds or null check here, so callers must stay within getCount.
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DEHomeCatalogViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_catalog_list_item_child, parent, false);
            holder = new DEHomeCatalogViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view always carries a holder, because every view this adapter hands out
            // got its tag when it was inflated.
            holder = (DEHomeCatalogViewHolder) convertView.getTag();
        }
        holder.setViews(getItem(position));
        return convertView;
    }
}
