package carrefour.com.drive.product.ui.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import carrefour.com.drive.product.ui.custom_views.DEProductSuggestionCustomView;
import carrefour.module.mfproduct.model.pojo.Suggest;

import java.util.List;

/**
 * Class responsible to connect the layout of autocomplete itens with an adapter
 */
public class TabDEProductSuggestionAdapter extends DEProductSuggestionAdapter implements Filterable {
    public TabDEProductSuggestionAdapter(List<Suggest> results) {
        super(results);
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        //check if the unique allowed type is a custom view or not
        if (view == null || !(view instanceof DEProductSuggestionCustomView)) {
            view = DEProductSuggestionCustomView.inflate(parent);
        }
        // flag the first item and whether the suggestion has a highlight
        ((DEProductSuggestionCustomView) view).setViews(getItem(pos), pos == 0, getItem(pos).getHighlight() == null ? false : true);
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();

                // Queries of two or more characters pass the current results through unchanged;
                // nothing is filtered here.
                if (constraint.length() >= 2) {
                    results.values = mResults;
                    results.count = mResults.size();
                } else {
                    // query too short: reset the list to a single empty suggestion
                    // A single blank Suggest keeps one row in the list, whose highlight is null
                    // when it is drawn.
                    final Suggest suggest = new Suggest();
                    results.values = mResults;
                    results.count = 1;

                    // The list is reset and the adapter told of the change through the main looper,
                    // because the list is read and the view may only be refreshed on the UI thread.
                    Handler uiHandler = new Handler(Looper.getMainLooper());
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            mResults.clear();
                            mResults.add(suggest);
                            notifyDataSetChanged(mResults);
                        }
                    };
                    uiHandler.post(runnable);
                }
                return results;
            }
        };

    }

}
