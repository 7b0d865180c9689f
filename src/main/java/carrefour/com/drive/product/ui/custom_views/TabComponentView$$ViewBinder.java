/*
 * Connects a TabComponentView to its views: after the parent binder fills the inherited fields, it
 * looks up the header and energy value views by id and casts them into two fields, and unbind
 * clears them after the parent clears its own.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class TabComponentView$$ViewBinder<T extends TabComponentView> extends ComponentView$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Both lookups are required, so bind fails with the quoted field name if either id is missing
    // from the inflated layout.
    view = finder.findRequiredView(source, R.id.tab_piechartHeader, "field 'mTabPiechartHeaderTxt'");
    target.mTabPiechartHeaderTxt = finder.<TextView>castView(view, R.id.tab_piechartHeader, "field 'mTabPiechartHeaderTxt'");
    view = finder.findRequiredView(source, R.id.component_enery_value, "field 'mTabPiechartEnergyValueTxt'");
    target.mTabPiechartEnergyValueTxt = finder.<DETextView>castView(view, R.id.component_enery_value, "field 'mTabPiechartEnergyValueTxt'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mTabPiechartHeaderTxt = null;
    target.mTabPiechartEnergyValueTxt = null;
  }
}
