/*
 * Built only through the static inflate factory, which finds the RecyclerView and gives it a
 * vertical LinearLayoutManager. updateUI then installs a fresh TabDEProductFilterSortAdapter with
 * the current sort type and the sort list. A view built through a constructor has no list field
 * set, so updateUI must only be called on views that came from inflate.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import carrefour.com.drive.R;
import carrefour.com.drive.product.ui.adapter.TabDEProductFilterSortAdapter;
import carrefour.com.drive.product.utils.ProductFilter;
import carrefour.module.mfproduct.model.pojo.Sort;

import java.util.List;

/**
 * Tablet sort popup of the product list: the sorts, the current one checked; a tap posts
 * DEProductFilterEvent(Sort).
 */
public class TabDEProductFilterSortCustomView extends LinearLayout {

    private RecyclerView mRecyclerView;

    public TabDEProductFilterSortCustomView(Context context) {
        super(context);
    }

    public TabDEProductFilterSortCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static TabDEProductFilterSortCustomView inflate(Context context, ViewGroup parent) {
        TabDEProductFilterSortCustomView view = (TabDEProductFilterSortCustomView) LayoutInflater.from(context)
                .inflate(R.layout.tab_product_filter_sort_view, parent, false);
        // The field is set here rather than in a constructor, so only views made by this method
        // have it.
        view.mRecyclerView = (RecyclerView) view.findViewById(R.id.tab_product_filter_sort_recyclerView);
        view.mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        return view;
    }

    public void updateUI(ProductFilter.SortType sortType, List<Sort> sorts) {
        // Each call installs a new adapter and rebuilds every row; nothing from the previous
        // adapter is kept.
        mRecyclerView.setAdapter(new TabDEProductFilterSortAdapter(getContext(), sortType, sorts));
    }
}
