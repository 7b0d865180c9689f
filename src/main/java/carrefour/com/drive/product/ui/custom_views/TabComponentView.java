/*
 * Shows a product's energy value in the pie chart of the parent ComponentView, in a tab variant.
 * init inflates this variant's own layout and binds the fields. The overridden hooks fill the
 * header with the subtitle or a default string, and put the joules and kilocalorie lines under a
 * fixed centre label, hiding the chart when neither has a nonzero value. The static inflate builds
 * an instance from a container layout without attaching it to the parent.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.product.utils.ProductUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.module.mfproduct.model.pojo.RNutritionalInfo;

/**
 * Custom View that display the value of the Energetic  (Used in the TabPei Chart in the PDP Product )
 */
public class TabComponentView extends ComponentView {

    @Bind(R.id.tab_piechartHeader)
    TextView mTabPiechartHeaderTxt;

    @Bind(R.id.component_enery_value)
    DETextView mTabPiechartEnergyValueTxt;


    public TabComponentView(Context context) {
        super(context);
    }

    public TabComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabComponentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Left empty, so this variant applies no allergen background.
     */
    @Override
    void setAllergenBackGround() {

    }

    @Override
    void setmPieChartHeaderTxt(RNutritionalInfo nutritionalInfosView) {
        mTabPiechartHeaderTxt.setVisibility(VISIBLE);
        String subTitle = nutritionalInfosView.getSubtitle();
        // Example: a null or "" subtitle falls back to the pie_chart_header string, while any
        // other subtitle is shown as it is.
        mTabPiechartHeaderTxt.setText(TextUtils.isEmpty(subTitle) ? getResources().getString(R.string.pie_chart_header) : subTitle);


    }


    @Override
    void setHoleTxtPieChart(RNutritionalInfo nutritionalInfos) {

        // The text is built as the joules line, a newline, then the kcal line. Each part is kept
        // only when it is non-empty and its extracted number is neither "0.0" nor "0".
        String energyInJoules = nutritionalInfos.getEnergyJoules();
        String energyInKcal = nutritionalInfos.getEnergyCalories();
        String text = "";
        // Example: if the kcal value extracts to "0", only the joules line and its trailing
        // newline remain.
        if (!TextUtils.isEmpty(energyInJoules) && !(ProductUtils.extractEnergeticNumberFromString(energyInJoules).equals("0.0")) && !(ProductUtils.extractEnergeticNumberFromString(energyInJoules).equals("0"))) {
            text = energyInJoules + "\n";
        }

        if (!TextUtils.isEmpty(energyInKcal)) {
            if (!(ProductUtils.extractEnergeticNumberFromString(energyInKcal).equals("0.0")) && !(ProductUtils.extractEnergeticNumberFromString(energyInKcal).equals("0"))) {
                text = text + energyInKcal;
            }
        }

        // Empty text means there is no usable energy value, so the chart is hidden. In that case
        // the value text view is left as it was.
        if (!TextUtils.isEmpty(text)) {
            mPieChart.setCenterText(getResources().getString(R.string.energetic_value));
            mPieChart.setCenterTextColor(getResources().getColor(R.color.menu_debug_color));
            mTabPiechartEnergyValueTxt.setText(text);
        } else {
            mPieChart.setVisibility(GONE);
        }
    }

    @Override
    protected void init(Context context) {
        // The layout is attached to this view before ButterKnife.bind, because binding looks up
        // the ids among the inflated children.
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.tab_component_details_product, this, true);
        ButterKnife.bind(this);
        mContext = context ;
    }


    /**
     * The container layout's root must be a TabComponentView, or the cast throws
     * ClassCastException. Passing parent with attach false gives the view the parent's layout
     * params without adding it.
     */
    public static TabComponentView inflate(ViewGroup parent) {

        TabComponentView componentView = (TabComponentView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tab_component_product_details_container, parent, false);

        return componentView;
    }

}
