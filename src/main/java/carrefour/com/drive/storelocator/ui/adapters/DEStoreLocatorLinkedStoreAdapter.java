/*
 * Feeds a RecyclerView with linked-store rows: each SLLinkedStorePojo in the held list is drawn by
 * a DEStoreLocatorStoreLinkedViewHolder inflated from the linked-store cell layout, and the whole
 * list can be swapped to refresh every row.
 */
package carrefour.com.drive.storelocator.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.storelocator.ui.custom_views.DEStoreLocatorStoreLinkedViewHolder;
import carrefour.module_storelocator.model.pojo.suggest.SLLinkedStorePojo;

import java.util.List;

public class DEStoreLocatorLinkedStoreAdapter extends RecyclerView.Adapter {

    private List<SLLinkedStorePojo> mResults;

    public DEStoreLocatorLinkedStoreAdapter(List<SLLinkedStorePojo> results) {
        this.mResults = results;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false leaves attaching the cell to the RecyclerView, while the parent still
        // supplies its layout params.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.storelocator_linked_store_cell, viewGroup, false);
        return new DEStoreLocatorStoreLinkedViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DEStoreLocatorStoreLinkedViewHolder managedViewHolder = (DEStoreLocatorStoreLinkedViewHolder) viewHolder;
        // The cast holds because onCreateViewHolder only creates this holder type.
        managedViewHolder.setViews(getItemAtPosition(i));
    }

    @Override
    public int getItemCount() {
        return mResults.size();
    }

    public SLLinkedStorePojo getItemAtPosition(int position) {
        return mResults.get(position);
    }

    public void notifyDataSetChanged(List<SLLinkedStorePojo> productList) {
        // Keeps the given list reference rather than a copy, then redraws all rows; the list must
        // be non-null because getItemCount calls size() on it.
        this.mResults = productList;
        notifyDataSetChanged();
    }


}
