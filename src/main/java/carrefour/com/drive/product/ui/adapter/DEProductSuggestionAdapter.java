/*
 * Backs a list of search suggestions with its own list, which is refilled in place when new
 * results arrive; each row is drawn by DEProductSuggestionCustomView. Only the first row gets the
 * header, and a row is highlighted only when its suggestion carries highlight text.
 */
package carrefour.com.drive.product.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import carrefour.com.drive.product.ui.custom_views.DEProductSuggestionCustomView;
import carrefour.module.mfproduct.model.pojo.Suggest;

import java.util.ArrayList;
import java.util.List;

/**
 * Search suggestions under the search field; null clears them.
 */
public class DEProductSuggestionAdapter extends BaseAdapter {

    protected List<Suggest> mResults;

    public DEProductSuggestionAdapter(List<Suggest> results) {
        // Copies the input so that later changes to the caller's list don't alter the rows until
        // the next refresh; null starts the list empty.
        mResults = results != null ? new ArrayList<Suggest>(results) : new ArrayList<Suggest>();
    }

    public void notifyDataSetChanged(List<Suggest> results) {
        // Guards against the adapter's own list being passed back: clearing first would empty both
        // lists and lose the items.
        if (results != mResults) {
            mResults.clear();
            if (results != null) {
                mResults.addAll(results);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mResults.size();
    }

    @Override
    public Suggest getItem(int position) {
        return mResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids don't survive a refresh.
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // A recycled view of another class is replaced rather than reused.
        if (view == null || !(view instanceof DEProductSuggestionCustomView)) {
            view = DEProductSuggestionCustomView.inflate(parent);
        }
        ((DEProductSuggestionCustomView) view).setViews(getItem(pos), pos == 0, getItem(pos).getHighlight() != null);
        return view;
    }
}
