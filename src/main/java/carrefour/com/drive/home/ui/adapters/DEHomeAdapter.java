/*
 * Feeds a RecyclerView of catalog items that can be preceded by one header row showing the
 * customer account and store. The header exists only once setHeaderViewHolder has built its
 * holder. From then on position 0 is the header and every catalog index shifts by one, which both
 * getItemCount and getItemAtPosition account for. The header holder is built outside
 * onCreateViewHolder and handed back as is, so one header instance is shared. setData and
 * resetHeader replace state and ask the view to rebind.
 */
package carrefour.com.drive.home.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.views.DEHomeCatalogViewHolder;
import carrefour.com.drive.home.ui.views.DEHomeHeaderViewHolder;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.module_storelocator.model.dao.SLStore;

import com.cysanex.module.mfcatalog.CatalogItem;

import java.util.List;

public class DEHomeAdapter extends RecyclerView.Adapter {

    protected List<CatalogItem> mResults;
    protected DECustomerPojo mUserAccount;
    protected SLStore mStore;
    protected DEHomeHeaderViewHolder mHeaderViewHolder;
    View.OnClickListener mListener;

    /**
     * Passed to the header on every bind and changed only through resetHeader.
     */
    protected boolean enableBookBt=true;

    protected static final int TYPE_HEADER = 0;
    protected static final int TYPE_NORMAL = 1;

    public DEHomeAdapter(List<CatalogItem> results) {
        mResults = results;
    }

    public DEHomeAdapter(List<CatalogItem> results, View.OnClickListener listener) {
        mResults = results;
        mListener = listener;
    }

    public DEHomeAdapter(List<CatalogItem> results, DECustomerPojo userAccount, SLStore store, View.OnClickListener listener) {
        mResults = results;
        mUserAccount = userAccount;
        mStore = store;
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_HEADER) {
            // This type is returned only while hasHeader is true, so the prebuilt holder is
            // non-null here and is reused rather than inflated.
            return mHeaderViewHolder;
        }

        View v = initLayoutItem(parent);

        // Every catalog row shares the same click listener when one was given.
        if (mListener != null)
            v.setOnClickListener(mListener);

        return new DEHomeCatalogViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            ((DEHomeHeaderViewHolder)holder).setViews(mUserAccount, mStore,enableBookBt );
        } else {
            ((DEHomeCatalogViewHolder)holder).setViews(getItemAtPosition(position));
        }
    }

    private List<CatalogItem> getItems(){
        return mResults;
    }

    @Override
    public int getItemCount() {
        int countHeader = 0;

        if (hasHeader())
            countHeader = 1;

        // A null list yields 0 even when a header exists. A header plus 5 items gives 6.
        return getItems() != null ? getItems().size() + countHeader : 0;
    }

    public CatalogItem getItemAtPosition(int position){
        int i = 0;
        if (hasHeader())
            i = 1;

        // With a header, position 1 maps to list index 0. Without one, positions map directly.
        return mResults.get(position-i);
    }

    public void setData(List<CatalogItem> results, DECustomerPojo userAccount, SLStore store) {
        mResults = results;
        mUserAccount = userAccount;
        mStore = store;
        notifyDataSetChanged();
    }

    public void setData(List<CatalogItem> results) {
        mResults = results;
        notifyDataSetChanged();
    }

    public boolean isHeader(int position) {
        return hasHeader() && position == 0;
    }

    public boolean hasHeader() {
        return mHeaderViewHolder != null;
    }

    public void setHeaderViewHolder(Context context, RecyclerView recyclerView, View.OnClickListener listener) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.de_home_header_view, recyclerView, false);
        mHeaderViewHolder = new DEHomeHeaderViewHolder(v, listener);
        notifyDataSetChanged();
    }

    protected View initLayoutItem(ViewGroup parent){
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.home_catalog_list_item_child, parent, false);
    }

    public void resetHeader(boolean enableBookBt){
        this.enableBookBt=enableBookBt;
        // The boolean travels as a payload for position 0. This adapter does not override the
        // payload variant of onBindViewHolder, so the row is fully rebound, and with no header
        // that row is a catalog item.
        notifyItemChanged(0, Boolean.valueOf(enableBookBt));
    }

}
