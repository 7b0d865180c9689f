/*
 * Feeds a RecyclerView with searched-product rows. The list and a base URL come in through the
 * constructor or the notifyDataSetChanged overload. Each row is inflated from one layout into a
 * DEPikitSearchedProductViewHolder, and binding hands that holder the product at its position plus
 * the stored base URL. Both fields are read on every bind, so replacing them through the overload
 * changes all rows on the next redraw.
 */
package carrefour.com.drive.pikit.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.ui.views.DEPikitSearchedProductViewHolder;
import carrefour.com.pikit_android_module.model.pojo.PikitSearchedProductDetails;

import java.util.List;

public class PikitSearchedProductAdapter extends RecyclerView.Adapter {

    protected static final int TYPE_NORMAL = 1;

    protected String mBaseURL;

    protected List<PikitSearchedProductDetails> mPikitProductList;

    public PikitSearchedProductAdapter(List<PikitSearchedProductDetails> pikitProductList,
                                       String baseURL) {
        mPikitProductList = pikitProductList;
        mBaseURL = baseURL;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so onCreateViewHolder can ignore viewType and
        // onBindViewHolder can cast without checking.
        return TYPE_NORMAL;// if we want to manage here the type of view as a cart cell
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pikit_searched_product_list_item, parent, false);

        DEPikitSearchedProductViewHolder dePikitSearchedProductViewHolder
                = new DEPikitSearchedProductViewHolder(v);
        return dePikitSearchedProductViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {

        DEPikitSearchedProductViewHolder dePikitSearchedProductViewHolder =
                (DEPikitSearchedProductViewHolder) viewholder;
        dePikitSearchedProductViewHolder.
                setViews(getItemAtPosition(position
                ), mBaseURL);
    }

    /**
     * Returns null when the list is null or position is at or past its size, so setViews may be
     * handed null.
     */
    private PikitSearchedProductDetails getItemAtPosition(int position) {
        if ((mPikitProductList != null) && (mPikitProductList.size() > position)) {
            return mPikitProductList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mPikitProductList != null ? mPikitProductList.size() : 0;
    }

    /**
     * A null list is ignored entirely, base URL included, and nothing is redrawn. Otherwise the
     * given list itself replaces the old one before the base-class refresh runs.
     */
    public void notifyDataSetChanged(List<PikitSearchedProductDetails> pikitSLData, String baseURL
    ) {
        if (pikitSLData != null) {
            mPikitProductList = pikitSLData;
            mBaseURL = baseURL;
            notifyDataSetChanged();
        }
    }

}
