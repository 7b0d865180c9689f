/*
 * Keeps the name and field of the sort from the last bind. The check mark shows only when that
 * name equals the current sort's text; the test uses equals, so a null name never matches. On a
 * tap, ProductFilterUtils turns the name back into a sort type, which is sent with the name and
 * field as a plain, non-sticky post.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import carrefour.com.drive.R;
import carrefour.com.drive.product.ui.events.DEProductFilterEvent;
import carrefour.com.drive.product.utils.ProductFilterUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.module.mfproduct.model.pojo.Sort;

import de.greenrobot.event.EventBus;

/**
 * A sort row: its name, with a check when it is the current sort. A tap posts
 * DEProductFilterEvent(Sort) with the sort's type, name and field.
 */
public class DEProductFilterCheckViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected DETextView mTitle;
    protected View mCheck;
    protected String mSortText;
    protected String mSortField;

    public DEProductFilterCheckViewHolder(View itemView) {
        super(itemView);
        mTitle = (DETextView) itemView.findViewById(R.id.product_filter_item_check_title);
        mCheck = itemView.findViewById(R.id.product_filter_item_check_img);
        itemView.setOnClickListener(this);
    }

    public void setViews(Sort sort, String currentSortText) {
        mSortText = sort.getName();
        mSortField = sort.getField();
        mTitle.setText(mSortText);
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not it is checked.
        mCheck.setVisibility(mSortText != null && mSortText.equals(currentSortText) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        DEProductFilterEvent event = new DEProductFilterEvent(DEProductFilterEvent.Type.Sort);
        // The sort type is derived from the display name at tap time, using the tapped view's
        // context.
        event.setSortType(ProductFilterUtils.getSortTypeFromString(view.getContext(), mSortText));
        event.setSortName(mSortText);
        event.setSotField(mSortField);
        EventBus.getDefault().post(event);
    }
}
