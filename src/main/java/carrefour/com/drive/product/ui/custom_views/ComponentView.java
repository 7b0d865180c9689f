/*
 * Custom RelativeLayout that shows a product's composition text, its allergen tags, and an energy
 * donut chart with a per-nutrient list beside it. setViews drives the whole flow. It sets the
 * composition text and reveals the allergen block when allergens exist. When nutritionals exist
 * and both energy strings are present, it builds the chart data through addDataSet, which also
 * adds to mSumNutritionalValue. That running sum decides whether the chart is styled and whether
 * setViews reveals the chart layout and fills the RecyclerView. Slice colours and list-row colours
 * both go through colorOrGray, so they fall back to grey on the same inputs.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.product.ui.adapter.DEComponentListPieDetailsProductAdapter;
import carrefour.com.drive.product.utils.ProductUtils;
import carrefour.module.mfproduct.model.pojo.AllergetnItem;
import carrefour.module.mfproduct.model.pojo.Nutritionals;
import carrefour.module.mfproduct.model.pojo.RNutritionalInfo;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class ComponentView extends RelativeLayout {

    @Bind(R.id.tag_group)  TagView tagGroup ;
    @Bind(R.id.component_description_Txt)  TextView mComponentDescTxt ;
    @Bind(R.id.pieChart)  PieChart mPieChart ;
    @Bind(R.id.component_list_pie_details_product)  RecyclerView mRecyclerView ;
    @Bind(R.id.allergen_details_product_layout)  LinearLayout mAllergenLayout ;
    @Bind(R.id.pieChartLayout)  LinearLayout mPieChartLayout ;
    @Bind(R.id.piechartHeader)  TextView mPieChartHeaderTxt ;
    Context mContext;

    /**
     * Created on the first initAdapter call and reused after that; later lists are handed to it
     * through its notifyDataSetChanged(list) overload.
     */
    protected DEComponentListPieDetailsProductAdapter mAdapter;
    /**
     * Running total of every nutritional value that parsed as a float, across all addDataSet calls
     * on this view. Nothing resets it, so a second setViews adds to the earlier total. A total
     * that is not positive keeps the chart unstyled and its layout hidden.
     */
    private Float mSumNutritionalValue = 0f;


    public ComponentView(Context context) {
        super(context);
        init(context);
    }

    public ComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ComponentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        init(context);
    }

    /**
     * attachToRoot is false, so the caller adds the returned view to parent. The container
     * layout's root must be a ComponentView for the cast to succeed.
     */
    public static ComponentView inflate(ViewGroup parent) {
        ComponentView componentView = (ComponentView) LayoutInflater.from(parent.getContext()).inflate(R.layout.component_product_details_container, parent, false);
        return componentView;
    }

    protected void init(Context context) {
        // attachToRoot is true, so the inner layout's views become children of this view and
        // ButterKnife can find them by id.
        LayoutInflater.from(context).inflate(R.layout.component_details_product, this, true);
        ButterKnife.bind(this);
        mContext = context;
    }


    public void setViews(RNutritionalInfo nutritionalInfosView) {
        if (nutritionalInfosView != null ) {
            if (!TextUtils.isEmpty(nutritionalInfosView.getCompositions())) {
                // Replacing "(<" with "(" turns, for example, "(<5%)" into "(5%)" before HTML
                // parsing. toString then drops any styling spans and keeps only the plain text.
                mComponentDescTxt.setText(Html.fromHtml(nutritionalInfosView.getCompositions().replace("(<","(")).toString());
            }
            // The allergen block is only ever made visible here. With no allergens, it keeps the
            // visibility set in the layout.
            if (nutritionalInfosView.getAllergens() != null && nutritionalInfosView.getAllergens().size() > 0) {
                mAllergenLayout.setVisibility(VISIBLE);
                setAllergenBackGround();
                prepareTags(nutritionalInfosView.getAllergens());
            }
            if (nutritionalInfosView.getNutritionalsList() != null && nutritionalInfosView.getNutritionalsList().size() > 0) {
                // Chart data is built only when both energy strings are non-empty. Otherwise
                // mSumNutritionalValue keeps its earlier value, which is zero on a fresh view.
                if (!TextUtils.isEmpty(nutritionalInfosView.getEnergyCalories()) && !TextUtils.isEmpty(nutritionalInfosView.getEnergyJoules())) {
                    addDataSet(nutritionalInfosView);
                }
                // The header, chart layout and nutrient list appear only when the parsed total is
                // positive. A list whose values are all non-numeric therefore shows none of them.
                if(mSumNutritionalValue > 0 ){
                    setmPieChartHeaderTxt(nutritionalInfosView);
                    mPieChartLayout.setVisibility(VISIBLE);
                    setListComponent(nutritionalInfosView.getNutritionalsList());
                }

            }
        }
    }
    //set subtitle pie chart
    void setmPieChartHeaderTxt(RNutritionalInfo nutritionalInfosView){
        mPieChartHeaderTxt.setVisibility(VISIBLE);
        String subtitle =  nutritionalInfosView.getSubtitle();
        // A null or empty subtitle falls back to the pie_chart_header string resource.
        mPieChartHeaderTxt.setText( TextUtils.isEmpty(subtitle)?getResources().getString(R.string.pie_chart_header) : subtitle);
    }

    void setAllergenBackGround(){mAllergenLayout.setBackgroundColor(getResources().getColor(R.color.backgroundGrey));}

    //Extract the allergen String from the object and add them to the TagView
    private void prepareTags(List<AllergetnItem> allergerneList){
        ArrayList<String> allergeString = new ArrayList<>();
        for(AllergetnItem allergetnItem : allergerneList){
            allergeString.add(allergetnItem.getValue());
        }
        tagGroup.addTags(allergeString);
    }

    //Set styles of the Donut PieChart
    public void setPieChart(RNutritionalInfo nutritionalInfos) {
        // A hole radius of 85 percent leaves a thin ring, and the energy text is drawn inside the
        // hole.
        mPieChart.setHoleRadius(85f);
        setHoleTxtPieChart(nutritionalInfos);
        mPieChart.setCenterTextSize(23f);
        mPieChart.setDrawCenterText(true);
        mPieChart.setRotationEnabled(false);
        mPieChart.setLogEnabled(false);
        mPieChart.setClickable(false);
        mPieChart.setTouchEnabled(false);
        mPieChart.setDrawingCacheEnabled(true);
        mPieChart.setDragDecelerationEnabled(false);
        // An empty Description replaces the chart's default description label. The legend is
        // turned off; the RecyclerView rows show each label with its colour instead.
        Description description = new Description();
        description.setText("");
        mPieChart.setDescription(description);
        mPieChart.getLegend().setEnabled(false);
    }

    void setHoleTxtPieChart(RNutritionalInfo nutritionalInfos ){
        // holeText collects the joule line and then the calorie line, skipping any line whose
        // extracted number is "0" or "0.0". For example, if the joules pass and the calories are
        // skipped, holeText is energyJoules plus a newline.
        String holeText = "";
        String energyJoules =  nutritionalInfos.getEnergyJoules();
        String energyCalories =  nutritionalInfos.getEnergyCalories();
        if(!TextUtils.isEmpty(energyJoules) && !ProductUtils.extractEnergeticNumberFromString(energyJoules).equals("0.0") && !ProductUtils.extractEnergeticNumberFromString(energyJoules).equals("0")){
            holeText = energyJoules+"\n"  ;
        }
        if(!TextUtils.isEmpty(energyCalories) && !ProductUtils.extractEnergeticNumberFromString(energyCalories).equals("0.0") && !ProductUtils.extractEnergeticNumberFromString(energyCalories).equals("0")){
            holeText += energyCalories;
        }

        if(!TextUtils.isEmpty(holeText)){
            // The energetic_value label goes on its own line above the energy lines.
            mPieChart.setCenterText(getResources().getString(R.string.energetic_value) + "\n" + holeText);
            mPieChart.setCenterTextColor(getResources().getColor(R.color.menu_debug_color));
        }else{
            // When neither energy line qualifies, the chart view itself is hidden. The chart data
            // stays set, and setViews may still show the surrounding layout, header and list.
            mPieChart.setVisibility(GONE);
        }
    }

    void addDataSet(RNutritionalInfo nutritionalInfos) {
        List<Nutritionals> nutritionalsList = nutritionalInfos.getNutritionalsList();
        ArrayList<PieEntry> yEntrys = new ArrayList<>();
        ArrayList<String> xEntry = new ArrayList<>();
        // yData and xdata are parallel to nutritionalsList, so slice i, label i and colour i all
        // describe the same nutrient.
        String[] yData = new String[nutritionalsList.size()];
        String[] xdata = new String[nutritionalsList.size()];

        for (int ind = 0; ind < nutritionalsList.size(); ind++) {
            yData[ind] = nutritionalsList.get(ind).getValue();
            xdata[ind] = nutritionalsList.get(ind).getLabel();
        }

        for (int i = 0; i < yData.length; i++) {
            // A value that fails to parse, including null, stays 0 but still becomes a slice,
            // which keeps slice indexes aligned with the colour list. For example, values "12",
            // "abc" and "3.5" give slices 12, 0 and 3.5 and add 15.5 to the sum.
            Float val = 0f;
            try {
                val = Float.parseFloat(yData[i]);
                mSumNutritionalValue += val;
            }catch (Exception e){}
            yEntrys.add(new PieEntry(val, i));
        }

        for (int i = 0; i < xdata.length; i++) {
            xEntry.add(xdata[i]);
        }

        //create the data set
        PieDataSet pieDataSet = new PieDataSet(yEntrys, "");
        ArrayList<Integer> colors = new ArrayList<>();
        for (Nutritionals nutritionals : nutritionalsList) {
            colors.add(colorOrGray(nutritionals.getColor()));
        }
        // Values are set to draw, but with a text size of 0, so no numbers appear on the slices.
        pieDataSet.setDrawValues(true);
        pieDataSet.setColors(colors);
        pieDataSet.setValueTextSize( 0f);
        //create pie data object
        PieData barData = new PieData(pieDataSet);
        mPieChart.setData(barData);
        // Chart styling runs only once the running sum is positive. This includes the centre
        // energy text and the possible hiding of the chart.
        if(mSumNutritionalValue > 0){
            setPieChart(nutritionalInfos);
        }
    }

    private void setListComponent(List<Nutritionals> nutritionalsList ){

            //init recyclerview
            initAdapter(nutritionalsList);

    }

    /**
     * To initialize Items list adapter
     *
     * @param nutritionalsList
     */

    public void initAdapter(List<Nutritionals> nutritionalsList) {
        // Every call installs a new LinearLayoutManager and item animator before the adapter is
        // set or refreshed.
        initRecyclerView();
        if (mAdapter == null) {
            mAdapter = new DEComponentListPieDetailsProductAdapter(nutritionalsList);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mRecyclerView.setAdapter(mAdapter);
            // The reused adapter is attached again first, then given the new list through its own
            // list-taking overload.
            mAdapter.notifyDataSetChanged(nutritionalsList);
        }

    }

    /**
     * To initialize the nutritionals RecyclerView
     */
    public void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /** A null or malformed colour string falls back to grey, so the slice or row keeps its place. */
    static int colorOrGray(String color) {
        // Color.parseColor throws on a null string and on an unrecognised colour name or format.
        // Catching Exception covers both cases and returns grey.
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.GRAY;
        }
    }
}
