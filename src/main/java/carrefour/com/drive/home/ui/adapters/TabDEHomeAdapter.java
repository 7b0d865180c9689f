/*
 * Reuses the catalog-with-header adapter but with its own catalog row layout and header holder
 * type. setHeaderViewHolder here builds a TabDEHomeHeaderViewHolder from the same header layout,
 * and onBindViewHolder casts the header to that type, so these two overrides must stay together.
 * Item indexing, counts and data updates come unchanged from the parent.
 */
package carrefour.com.drive.home.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.TabDEHomeHeaderViewHolder;
import carrefour.com.drive.home.ui.views.DEHomeCatalogViewHolder;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.module_storelocator.model.dao.SLStore;

import com.cysanex.module.mfcatalog.CatalogItem;

import java.util.List;

public class TabDEHomeAdapter extends DEHomeAdapter {

    public TabDEHomeAdapter(List<CatalogItem> results, DECustomerPojo userAccount, SLStore store, View.OnClickListener listener) {
        super(results, userAccount, store, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header only after setHeaderViewHolder has run. Before that, every row
        // binds as a catalog item.
        if (getItemViewType(position) == TYPE_HEADER) {
            ((TabDEHomeHeaderViewHolder)holder).setViews(mUserAccount, mStore, enableBookBt );
        } else {
            ((DEHomeCatalogViewHolder)holder).setViews(getItemAtPosition(position));
        }
    }

    @Override
    protected View initLayoutItem(ViewGroup parent){
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_de_home_catalog_item_child, parent, false);
    }

    @Override
    public void setHeaderViewHolder(Context context, RecyclerView recyclerView, View.OnClickListener listener) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.de_home_header_view, recyclerView, false);
        mHeaderViewHolder = new TabDEHomeHeaderViewHolder(v, listener);
        notifyDataSetChanged();
    }
}
