/*
 * Binds the nutrient row holder's four DETextView fields by id within the row's item view, and
 * nulls them on unbind. Every lookup is required, so the row layout must define title_component,
 * subtitle_component, circle and number_content, each castable to DETextView.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class DEComponentListPieDetailsProductViewHolder$$ViewBinder<T extends DEComponentListPieDetailsProductViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_component, "field 'mComponentTileTxt'");
    target.mComponentTileTxt = finder.castView(view, R.id.title_component, "field 'mComponentTileTxt'");
    view = finder.findRequiredView(source, R.id.subtitle_component, "field 'mComponentSubTileTxt'");
    target.mComponentSubTileTxt = finder.castView(view, R.id.subtitle_component, "field 'mComponentSubTileTxt'");
    // The circle view's background is later cast to GradientDrawable and tinted. Its background in
    // the row layout must therefore be a shape drawable.
    view = finder.findRequiredView(source, R.id.circle, "field 'mComponentcircleColor'");
    target.mComponentcircleColor = finder.castView(view, R.id.circle, "field 'mComponentcircleColor'");
    view = finder.findRequiredView(source, R.id.number_content, "field 'mNumberContentTxt'");
    target.mNumberContentTxt = finder.castView(view, R.id.number_content, "field 'mNumberContentTxt'");
  }

  @Override public void unbind(T target) {
    target.mComponentTileTxt = null;
    target.mComponentSubTileTxt = null;
    target.mComponentcircleColor = null;
    target.mNumberContentTxt = null;
  }
}
