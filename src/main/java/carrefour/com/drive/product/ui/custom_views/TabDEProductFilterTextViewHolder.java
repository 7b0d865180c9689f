/*
 * A RecyclerView holder that keeps, from its last bind, the whole facet list, the sort list and
 * its own index into the facets. On a tap it reads the facet at that index for the header and
 * terms, then makes a plain post carrying both lists, so the receiver can open the terms screen
 * from the event alone.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import carrefour.com.drive.R;
import carrefour.com.drive.product.ui.events.DEProductFilterEvent;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;
import carrefour.module.mfproduct.model.pojo.Sort;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * A tablet filter row for a facet with several terms ("combo"): its name and the ticked terms. A
 * tap posts DEProductFilterEvent(ComboBox) of view type 1 to open the terms screen. The position
 * posted counts rows as the filter list does, its sort row first (the filter screen reads facet
 * position - 1), while the tablet list holds only the facets.
 */
public class TabDEProductFilterTextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final int VIEW_TYPE_COMBO = 1;

    protected TextView mTitle;
    protected TextView mSummary;
    protected List<FacetDTO> mFacetsDTO;
    protected List<Sort> mSorts;
    protected int mPosition;
    protected int mViewType;

    public TabDEProductFilterTextViewHolder(View view, int viewType) {
        super(view);
        mViewType = viewType;
        mTitle = (TextView) view.findViewById(R.id.product_filter_item_text_title);
        mSummary = (TextView) view.findViewById(R.id.product_filter_item_text_summary);
        view.setOnClickListener(this);
    }

    public void setViews(String name, String summary, List<FacetDTO> facets, List<Sort> sorts, int position) {
        mTitle.setText(name);
        mSummary.setText(summary);
        mFacetsDTO = facets;
        mSorts = sorts;
        mPosition = position;
    }

    @Override
    public void onClick(View view) {
        DEProductFilterEvent event = new DEProductFilterEvent(DEProductFilterEvent.Type.ComboBox);
        event.setViewType(VIEW_TYPE_COMBO);
        // Example: the third facet, index 2, is posted as 3, which the receiver turns back into 2.
        event.setPosition(mPosition + 1);
        event.setFacets(mFacetsDTO);
        event.setSorts(mSorts);
        // Needs setViews to have been called with a facet list that holds this index; the
        // unshifted index is used here.
        event.setHeader(mFacetsDTO.get(mPosition).getName());
        event.setTerms(mFacetsDTO.get(mPosition).getTerms());
        EventBus.getDefault().post(event);
    }
}
