/*
 * Adapts a list of PikitSearchedProductDetails into substitute-product rows. Each row is inflated
 * from the subs layout into a DEPikitSubsProductViewHolder and filled through setViews with the
 * item and the shared base URL. The list and URL are replaced together through the
 * notifyDataSetChanged overload.
 */
package carrefour.com.drive.pikit.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.ui.views.DEPikitSubsProductViewHolder;
import carrefour.com.pikit_android_module.model.pojo.PikitSearchedProductDetails;

import java.util.List;

public class PikitSubsProductAdapter extends RecyclerView.Adapter {
    private static final int TYPE_NORMAL = 1;

    private String mBaseURL;

    private List<PikitSearchedProductDetails> mPikitProductList;

    public PikitSubsProductAdapter(List<PikitSearchedProductDetails> pikitProductList,
                                   String baseURL) {
        mPikitProductList = pikitProductList;
        mBaseURL = baseURL;
    }

    @Override
    public int getItemViewType(int position) {
        // One type for every row lets onBindViewHolder cast straight to
        // DEPikitSubsProductViewHolder, the only holder onCreateViewHolder creates.
        return TYPE_NORMAL;// if we want to manage here the type of view as a cart cell
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pikit_subs_product_list_item, parent, false);

        DEPikitSubsProductViewHolder dePikitSearchedProductViewHolder =
                new DEPikitSubsProductViewHolder(v);
        return dePikitSearchedProductViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {

        DEPikitSubsProductViewHolder dePikitSearchedProductViewHolder = (DEPikitSubsProductViewHolder) viewholder;
        dePikitSearchedProductViewHolder.
                setViews(getItemAtPosition(position
                ), mBaseURL);
    }

    /**
     * A null list or a position equal to or above the size yields null instead of an item.
     */
    private PikitSearchedProductDetails getItemAtPosition(int position) {
        if ((mPikitProductList != null) && (mPikitProductList.size() > position)) {
            return mPikitProductList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound.
        return mPikitProductList != null ? mPikitProductList.size() : 0;
    }

    /**
     * Passing null keeps both the old list and the old base URL. A new base URL alone cannot be
     * applied without also passing a list.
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
