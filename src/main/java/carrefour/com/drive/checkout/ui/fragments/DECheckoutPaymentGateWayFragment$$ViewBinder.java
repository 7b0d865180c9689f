/*
 * Generated ButterKnife binder that finds the required payment web view in the inflated layout,
 * casts it into the fragment's field, and clears that field again on unbind.
 */
package carrefour.com.drive.checkout.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DECheckoutPaymentGateWayFragment$$ViewBinder<T extends carrefour.com.drive.checkout.ui.fragments.DECheckoutPaymentGateWayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkout_payment_gateway_webview, "field 'mPaymentWebView'");
    target.mPaymentWebView = finder.castView(view, R.id.checkout_payment_gateway_webview, "field 'mPaymentWebView'");
  }

  /**
   * Only the field reference is dropped; destroying the web view is left to the fragment.
   */
  @Override public void unbind(T target) {
    target.mPaymentWebView = null;
  }
}
