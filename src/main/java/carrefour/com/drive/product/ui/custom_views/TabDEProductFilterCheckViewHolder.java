/*
 * Tablet sort-option row that shows a sort's name, keeps its name and field for later use, and
 * marks it as selected when the name equals the current sort text.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.view.View;

import carrefour.com.drive.R;
import carrefour.module.mfproduct.model.pojo.Sort;

public class TabDEProductFilterCheckViewHolder extends DEProductFilterCheckViewHolder {

    public TabDEProductFilterCheckViewHolder(View itemView) {
        super(itemView);
    }

    public void setViews(Sort sort, String sortText) {
        String title = sort.getName();
        mTitle.setText(title);
        // The row stores the displayed name and the sort's field so the chosen option can be
        // identified later.
        mSortText = title;
        mSortField = sort.getField();
        // The match is exact and case-sensitive; a null sortText never matches, so the row shows
        // as unselected.
        if (title.equals(sortText)) {

            // Selected rows get the light font, the selected color and a visible check mark.
            mTitle.setFont("Roboto-Light.ttf");
            mTitle.setTextColor(mTitle.getContext().getResources().getColor(R.color.product_filter_department_seletected_color));
            mCheck.setVisibility(View.VISIBLE);

        } else {

            mTitle.setFont("Roboto-Medium.ttf");
            mTitle.setTextColor(mTitle.getContext().getResources().getColor(R.color.tab_product_filter_department_unseletected_color));
            // INVISIBLE in place of GONE keeps the check mark's space, so selected and unselected
            // rows line up.
            mCheck.setVisibility(View.INVISIBLE);
        }
    }
}
