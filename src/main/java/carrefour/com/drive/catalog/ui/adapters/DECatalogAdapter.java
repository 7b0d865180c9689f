/*
 * Binds a list of CatalogItem to ListView rows. Each row shows the item's short description and
 * the picture at getImages().getUri(). The phone or tablet row layout is chosen once, at
 * construction.
 */
package carrefour.com.drive.catalog.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import carrefour.com.drive.R;
import carrefour.com.drive.utils.ImageUtils;

import com.cysanex.module.mfcatalog.CatalogItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Flat list of catalog items (name and picture); getItem gives the CatalogItem, which the screens
 * read back on a tap.
 */
public class DECatalogAdapter extends BaseAdapter {

    private List<CatalogItem> mItems;
    private boolean mIsTablet;

    public DECatalogAdapter(List<CatalogItem> items) {
        this(items, false);
    }

    public DECatalogAdapter(List<CatalogItem> items, boolean isTablet) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing. A list that
        // is given is kept as is, not copied.
        mItems = items != null ? items : new ArrayList<CatalogItem>();
        mIsTablet = isTablet;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public CatalogItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // mIsTablet is fixed for the adapter's life, so a recycled row always has the layout
            // this adapter inflates.
            convertView = LayoutInflater.from(parent.getContext()).inflate(mIsTablet ? R.layout.tab_catalog_item : R.layout.catalog_item, parent, false);
        }
        CatalogItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.catalog_item_text)).setText(item.getShortDescription());
        ImageView image = (ImageView) convertView.findViewById(R.id.catalog_item_image);
        // Without images the placeholder is set explicitly; otherwise a recycled row would keep
        // the previous item's picture. The same drawable is passed to loadImage.
        if (item.getImages() != null) {
            ImageUtils.loadImage(parent.getContext(), item.getImages().getUri(), image, R.mipmap.logo_drive_blanc);
        } else {
            image.setImageResource(R.mipmap.logo_drive_blanc);
        }
        return convertView;
    }
}
