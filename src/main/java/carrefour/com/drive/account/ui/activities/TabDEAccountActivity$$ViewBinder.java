/*
 * Connects the account screen's layout to its activity: bind looks up each required view by id,
 * stores it in the matching activity field, and attaches click handlers that call back into the
 * activity. unbind later clears those same fields. bind must run after the layout is inflated,
 * since every lookup here is required. The four menu rows, the back button and the logout row get
 * click handlers that call the activity's menu methods.
 */
package carrefour.com.drive.account.ui.activities;

import android.view.View;

import carrefour.com.drive.R;

/**
 * Typed on the activity so that each field assignment and handler call below is checked against
 * the activity's members.
 */
public class TabDEAccountActivity$$ViewBinder<T extends carrefour.com.drive.account.ui.activities.TabDEAccountActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description if the id is missing from source.
   * castView does the same if the view does not match the field's type, so a layout change shows
   * up here and not later as a null field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_content_title_txt, "field 'mTitleTxt'");
    target.mTitleTxt = finder.castView(view, R.id.account_content_title_txt, "field 'mTitleTxt'");
    view = finder.findRequiredView(source, R.id.account_menu_name_txt, "field 'mUserCredentialsNameTxt'");
    target.mUserCredentialsNameTxt = finder.castView(view, R.id.account_menu_name_txt, "field 'mUserCredentialsNameTxt'");
    view = finder.findRequiredView(source, R.id.account_menu_infos_txt, "field 'mUserInfosTxt'");
    target.mUserInfosTxt = finder.castView(view, R.id.account_menu_infos_txt, "field 'mUserInfosTxt'");
    view = finder.findRequiredView(source, R.id.account_menu_orders_txt, "field 'mUserOrdersTxt'");
    target.mUserOrdersTxt = finder.castView(view, R.id.account_menu_orders_txt, "field 'mUserOrdersTxt'");
    view = finder.findRequiredView(source, R.id.account_menu_help_txt, "field 'mHelpTxt'");
    target.mHelpTxt = finder.castView(view, R.id.account_menu_help_txt, "field 'mHelpTxt'");
    view = finder.findRequiredView(source, R.id.account_menu_about_txt, "field 'mAboutTxt'");
    target.mAboutTxt = finder.castView(view, R.id.account_menu_about_txt, "field 'mAboutTxt'");
    view = finder.findRequiredView(source, R.id.account_menu_logout_txt, "field 'mLogoutTxt'");
    target.mLogoutTxt = finder.castView(view, R.id.account_menu_logout_txt, "field 'mLogoutTxt'");
    view = finder.findRequiredView(source, R.id.account_menu_infos_img, "field 'mUserInfosImg'");
    target.mUserInfosImg = finder.castView(view, R.id.account_menu_infos_img, "field 'mUserInfosImg'");
    view = finder.findRequiredView(source, R.id.account_menu_orders_img, "field 'mUserOrdersImg'");
    target.mUserOrdersImg = finder.castView(view, R.id.account_menu_orders_img, "field 'mUserOrdersImg'");
    view = finder.findRequiredView(source, R.id.account_menu_help_img, "field 'mHelpImg'");
    target.mHelpImg = finder.castView(view, R.id.account_menu_help_img, "field 'mHelpImg'");
    view = finder.findRequiredView(source, R.id.account_menu_about_img, "field 'mAboutImg'");
    target.mAboutImg = finder.castView(view, R.id.account_menu_about_img, "field 'mAboutImg'");
    // The logout row's image goes into mDecoImg, and the name row's image (next pair) goes into
    // mConnexionImg. initUI swaps both icons on connection state through these fields.
    view = finder.findRequiredView(source, R.id.account_menu_logout_img, "field 'mDecoImg'");
    target.mDecoImg = finder.castView(view, R.id.account_menu_logout_img, "field 'mDecoImg'");
    view = finder.findRequiredView(source, R.id.account_menu_name_img, "field 'mConnexionImg'");
    target.mConnexionImg = finder.castView(view, R.id.account_menu_name_img, "field 'mConnexionImg'");
    // The row layouts are kept as plain View fields, so no cast is needed. The activity reads and
    // writes their selected state to decide whether a tap does anything.
    view = finder.findRequiredView(source, R.id.account_menu_infos_lyt, "field 'mUserInfosView' and method 'onUserInfosViewClickedOn'");
    target.mUserInfosView = view;
    // A debouncing listener is used so that rapid repeat taps do not run the handler twice before
    // the first one has finished.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onUserInfosViewClickedOn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_menu_orders_lyt, "field 'mUserOrdersView' and method 'onUserOrdersViewClickedOn'");
    target.mUserOrdersView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onUserOrdersViewClickedOn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_menu_help_lyt, "field 'mHelpView' and method 'gotoHelp'");
    target.mHelpView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.gotoHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_menu_about_lyt, "field 'mAboutView' and method 'goToPropos'");
    target.mAboutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.goToPropos(p0);
      }
    });
    // The back button is both stored (cast to ImageView) and wired to clickBack, which takes no
    // view argument.
    view = finder.findRequiredView(source, R.id.back_button_bar, "field 'mBack' and method 'clickBack'");
    target.mBack = finder.castView(view, R.id.back_button_bar, "field 'mBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickBack();
      }
    });
    // The logout row is bound only to its handler and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.account_menu_logout_lyt, "method 'account_menu_logout_lyt'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.account_menu_logout_lyt(p0);
      }
    });
  }

  /**
   * Only the view references are cleared. The click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mTitleTxt = null;
    target.mUserCredentialsNameTxt = null;
    target.mUserInfosTxt = null;
    target.mUserOrdersTxt = null;
    target.mHelpTxt = null;
    target.mAboutTxt = null;
    target.mLogoutTxt = null;
    target.mUserInfosImg = null;
    target.mUserOrdersImg = null;
    target.mHelpImg = null;
    target.mAboutImg = null;
    target.mDecoImg = null;
    target.mConnexionImg = null;
    target.mUserInfosView = null;
    target.mUserOrdersView = null;
    target.mHelpView = null;
    target.mAboutView = null;
    target.mBack = null;
  }
}
