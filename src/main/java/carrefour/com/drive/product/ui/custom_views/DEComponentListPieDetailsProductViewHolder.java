/*
 * RecyclerView row holder that shows one nutrient: its label, an optional description subtitle,
 * its value in grams and a coloured circle. The views are bound once in the constructor. setViews
 * runs on every bind and uses the chart's colour parsing, so a row's colour matches its slice.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;
import carrefour.module.mfproduct.model.pojo.Nutritionals;

public class DEComponentListPieDetailsProductViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.title_component)
    DETextView mComponentTileTxt;
    @Bind(R.id.subtitle_component)
    DETextView mComponentSubTileTxt;
    @Bind(R.id.circle)
    DETextView mComponentcircleColor;
    @Bind(R.id.number_content)
    DETextView mNumberContentTxt;

    public DEComponentListPieDetailsProductViewHolder(View itemView) {
        super(itemView);
        // Binds against itemView, because a ViewHolder is not itself a View.
        ButterKnife.bind(this, itemView);
    }


    public void setViews(Nutritionals component) {
        // A recycled holder keeps its earlier title, value text, text colour and circle tint when
        // the matching field is empty. Only the subtitle's visibility is reset on every bind.
        if (!TextUtils.isEmpty(component.getLabel())) {
            mComponentTileTxt.setText(component.getLabel());
        }
        if(!TextUtils.isEmpty(component.getDescriptionLabel())){
            // Example: description label "of which sugars" with description value "5" shows "of
            // which sugars 5g".
            mComponentSubTileTxt.setText(component.getDescriptionLabel()+" "+component.getDescriptionValue()+"g");
            mComponentSubTileTxt.setVisibility(View.VISIBLE);
        }else{
            // A recycled holder that took this branch hides the subtitle until a row with a
            // description makes it visible again.
            mComponentSubTileTxt.setVisibility(View.GONE);
        }
        // A malformed colour string falls back to grey, as the chart's slice does.
        int color = ComponentView.colorOrGray(component.getColor());
        if(!TextUtils.isEmpty(component.getValue())){
            mNumberContentTxt.setText(component.getValue()+" g");
            // Text colour changes only for a non-empty colour string. The grey fallback therefore
            // reaches the row only when a non-empty string fails to parse.
            if (!TextUtils.isEmpty(component.getColor())) {
                mNumberContentTxt.setTextColor(color);
            }
        }
        if (!TextUtils.isEmpty(component.getColor())) {
            // mutate gives this row's background its own drawable state, so tinting one circle
            // does not recolour other rows that share the same drawable resource.
            GradientDrawable bgShape = (GradientDrawable)mComponentcircleColor.getBackground().mutate();
            bgShape.setColor(color);
        }
    }

}
