/*
 * Binds the contact form's widgets into the fragment's fields and attaches click handlers for
 * calling, emailing and sending. Each view is looked up with findRequiredView, so every id must be
 * in the inflated layout or binding fails. The three click handlers call the fragment's callSav,
 * sendEmail and sendQuestion methods, each passing the clicked view. unbind sets each bound field
 * to null but leaves the listeners on the views.
 */
package carrefour.com.drive.about.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;

public class DENousContacterFragment$$ViewBinder<T extends DENousContacterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edtPrenom, "field 'mEditTextPrenom'");
    target.mEditTextPrenom = finder.castView(view, R.id.edtPrenom, "field 'mEditTextPrenom'");
    view = finder.findRequiredView(source, R.id.edtNom, "field 'mEditTextNom'");
    target.mEditTextNom = finder.castView(view, R.id.edtNom, "field 'mEditTextNom'");
    view = finder.findRequiredView(source, R.id.edtNumCommande, "field 'mEditTextNumCommande'");
    target.mEditTextNumCommande = finder.castView(view, R.id.edtNumCommande, "field 'mEditTextNumCommande'");
    view = finder.findRequiredView(source, R.id.edtQuestion, "field 'mEditTextQuestion'");
    target.mEditTextQuestion = finder.castView(view, R.id.edtQuestion, "field 'mEditTextQuestion'");
    view = finder.findRequiredView(source, R.id.edtMagasin, "field 'mEdtiTextMagasin'");
    target.mEdtiTextMagasin = finder.castView(view, R.id.edtMagasin, "field 'mEdtiTextMagasin'");
    // Ids and fields are paired exactly as the fragment's @Bind annotations pair them: mme_RBtn
    // goes into mCivilityMrRBtn and mr_RBtn into mCivilityMmeRBtn.
    view = finder.findRequiredView(source, R.id.mme_RBtn, "field 'mCivilityMrRBtn'");
    target.mCivilityMrRBtn = finder.castView(view, R.id.mme_RBtn, "field 'mCivilityMrRBtn'");
    view = finder.findRequiredView(source, R.id.mr_RBtn, "field 'mCivilityMmeRBtn'");
    target.mCivilityMmeRBtn = finder.castView(view, R.id.mr_RBtn, "field 'mCivilityMmeRBtn'");
    view = finder.findRequiredView(source, R.id.spinContacterPour, "field 'mSpinContacterPour'");
    target.mSpinContacterPour = finder.castView(view, R.id.spinContacterPour, "field 'mSpinContacterPour'");
    view = finder.findRequiredView(source, R.id.spinSujetQuestion, "field 'mSpinSujetQuestion'");
    target.mSpinSujetQuestion = finder.castView(view, R.id.spinSujetQuestion, "field 'mSpinSujetQuestion'");
    view = finder.findRequiredView(source, R.id.txtCaractereRestant, "field 'mNbCaractere'");
    target.mNbCaractere = finder.castView(view, R.id.txtCaractereRestant, "field 'mNbCaractere'");
    // This view is both stored in a field and given a click listener, so one lookup serves both.
    // The description string names both, for the error message if the id is missing.
    view = finder.findRequiredView(source, R.id.help_txt_tel, "field 'mTxtTelephone' and method 'callSav'");
    target.mTxtTelephone = finder.castView(view, R.id.help_txt_tel, "field 'mTxtTelephone'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled. This
    // keeps a double tap from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callSav(p0);
      }
    });
    // Tapping this view goes to sendEmail, which starts a chooser for an email intent.
    view = finder.findRequiredView(source, R.id.help_send_email, "field 'mSendEmail' and method 'sendEmail'");
    target.mSendEmail = finder.castView(view, R.id.help_send_email, "field 'mSendEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEmail(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.version_name_txt, "field 'mAppVersionName'");
    target.mAppVersionName = finder.castView(view, R.id.version_name_txt, "field 'mAppVersionName'");
    // The send button's handler runs the required-field check before it reads any values.
    view = finder.findRequiredView(source, R.id.bt_send, "field 'mBtSend' and method 'sendQuestion'");
    target.mBtSend = finder.castView(view, R.id.bt_send, "field 'mBtSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendQuestion(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay on the views and still hold
   * the target.
   */
  @Override public void unbind(T target) {
    target.mEditTextPrenom = null;
    target.mEditTextNom = null;
    target.mEditTextNumCommande = null;
    target.mEditTextQuestion = null;
    target.mEdtiTextMagasin = null;
    target.mCivilityMrRBtn = null;
    target.mCivilityMmeRBtn = null;
    target.mSpinContacterPour = null;
    target.mSpinSujetQuestion = null;
    target.mNbCaractere = null;
    target.mTxtTelephone = null;
    target.mSendEmail = null;
    target.mAppVersionName = null;
    target.mBtSend = null;
  }
}
