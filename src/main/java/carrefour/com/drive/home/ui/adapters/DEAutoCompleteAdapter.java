/*
 * Supplies rows for an auto-complete drop-down from a list of strings passed in by the caller,
 * which can end in a footer row. When auto-focus is on, the constructor appends one extra entry to
 * that same list. getView then draws the last position with a single cached footer view instead of
 * a text row. The filter narrows nothing: it reports the whole list and only tells observers
 * whether it is empty.
 */
package carrefour.com.drive.home.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.views.DEAutoCompleteCustomView;
import carrefour.com.drive.home.ui.views.DEAutoCompleteFooterCustomView;

import java.util.List;

public class DEAutoCompleteAdapter extends BaseAdapter implements Filterable {
    private List<String> mResult;
    private View mFooter;
    private boolean hasAutoFocus;

    public DEAutoCompleteAdapter(List<String> objects, boolean hasAutoFocus) {
        mResult = objects;
        this.hasAutoFocus=hasAutoFocus;

        // The appended entry only makes getCount include the footer, and its text is never shown.
        // The caller's own list grows, so 3 suggestions become 4 entries.
        if (hasAutoFocus)
          mResult.add("Footer");
    }

    @Override
    public int getCount(){
        return mResult.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // With auto-focus on and 4 entries, position 3 is the footer. The footer view is inflated
        // once and reused, and convertView is ignored for it.
        if (position==getCount()-1 && hasAutoFocus){
            if (mFooter == null) {
                mFooter = DEAutoCompleteFooterCustomView.inflate(parent);
            }
            view = mFooter;
        } else {
            if (convertView == null) {
                view = DEAutoCompleteCustomView.inflate(parent);
            } else {
                view = convertView;
            }
            ((TextView) view.findViewById(R.id.home_autocomplete_txt)).setText(getItem(position));
        }
        return view;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public String getItem(int position){
        return mResult.get(position);
    }

    @Override
    public long getItemId(int position){
        return 0;
    }

    private boolean isFooter(int position){
        return (position == getCount());
    }


    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // The current list is passed through unchanged, whatever the constraint.
                results.values = mResult;
                results.count = mResult.size();
                return results;
            }
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A count of zero invalidates the data set rather than refreshing it.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }
}
