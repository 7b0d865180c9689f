/*
 * Binds ComponentView's seven annotated fields to views found by id in the source tree, casts each
 * to its field's type, and nulls all seven on unbind. Every lookup is required, so the component
 * layout must contain every one of these ids.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

import com.github.mikephil.charting.charts.PieChart;

public class ComponentView$$ViewBinder<T extends ComponentView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the tree that is searched. For ComponentView it is the view itself, because init
   * calls ButterKnife.bind(this).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'");
    target.tagGroup = finder.castView(view, R.id.tag_group, "field 'tagGroup'");
    view = finder.findRequiredView(source, R.id.component_description_Txt, "field 'mComponentDescTxt'");
    target.mComponentDescTxt = finder.castView(view, R.id.component_description_Txt, "field 'mComponentDescTxt'");
    view = finder.findRequiredView(source, R.id.pieChart, "field 'mPieChart'");
    target.mPieChart = finder.castView(view, R.id.pieChart, "field 'mPieChart'");
    // castView converts to the target field's declared type. The view with this id must therefore
    // be a RecyclerView, and the same holds for the chart, the two LinearLayouts and the text
    // views.
    view = finder.findRequiredView(source, R.id.component_list_pie_details_product, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.component_list_pie_details_product, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.allergen_details_product_layout, "field 'mAllergenLayout'");
    target.mAllergenLayout = finder.castView(view, R.id.allergen_details_product_layout, "field 'mAllergenLayout'");
    view = finder.findRequiredView(source, R.id.pieChartLayout, "field 'mPieChartLayout'");
    target.mPieChartLayout = finder.castView(view, R.id.pieChartLayout, "field 'mPieChartLayout'");
    view = finder.findRequiredView(source, R.id.piechartHeader, "field 'mPieChartHeaderTxt'");
    target.mPieChartHeaderTxt = finder.castView(view, R.id.piechartHeader, "field 'mPieChartHeaderTxt'");
  }

  /**
   * Once unbound, a later setViews call on the target would dereference these null fields. Unbind
   * only after the view is no longer used.
   */
  @Override public void unbind(T target) {
    target.tagGroup = null;
    target.mComponentDescTxt = null;
    target.mPieChart = null;
    target.mRecyclerView = null;
    target.mAllergenLayout = null;
    target.mPieChartLayout = null;
    target.mPieChartHeaderTxt = null;
  }
}
