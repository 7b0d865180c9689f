/*
 * Shows a contact form and offers three actions: check and read the form, open an email chooser,
 * or confirm and then dial the number shown. onCreateView builds the help presenter first, because
 * initUI reads the current store from it while it fills the form. initUI binds the views,
 * registers this fragment as the question field's text watcher and sets the initial counter text.
 * Click handlers are wired by the generated binder. A view is available only between initUI and
 * onDestroyView.
 */
package carrefour.com.drive.about.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.about.presenters.DEHelpPresenter;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;

public class DENousContacterFragment extends Fragment implements TextWatcher {

    protected View mRootView;
    protected DEHelpPresenter mPresenter;

    /**************************************************************************************************************************
     *      Fields
     **************************************************************************************************************************/
    @Bind(R.id.edtPrenom)
    DEEditText mEditTextPrenom;

    @Bind(R.id.edtNom)
    DEEditText mEditTextNom;

    @Bind(R.id.edtNumCommande)
    DEEditText mEditTextNumCommande;

    @Bind(R.id.edtQuestion)
    DEEditText mEditTextQuestion;

    @Bind(R.id.edtMagasin)
    DEEditText mEdtiTextMagasin;

    @Bind(R.id.mme_RBtn)
    RadioButton mCivilityMrRBtn;

    @Bind(R.id.mr_RBtn)
    RadioButton mCivilityMmeRBtn;

    @Bind(R.id.spinContacterPour)
    Spinner mSpinContacterPour;

    @Bind(R.id.spinSujetQuestion)
    Spinner mSpinSujetQuestion;

    @Bind(R.id.txtCaractereRestant)
    DETextView mNbCaractere;

    @Bind(R.id.help_txt_tel)
    DETextView mTxtTelephone;

    @Bind(R.id.help_send_email)
    DETextView mSendEmail;

    @Bind(R.id.version_name_txt)
    DETextView mAppVersionName;

    @Bind(R.id.bt_send)
    Button mBtSend;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // This must come before initUI, which calls mPresenter.getCurrentStore().
        mPresenter = new DEHelpPresenter(getActivity());
        initUI(inflater, container);
        return mRootView;
    }



    @Override
    public void onStart() {
        super.onStart();
    }



    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**************************************************************************************************************************
     *      UI Events
     **************************************************************************************************************************/
    @OnClick(R.id.bt_send)
    public void sendQuestion(View v){
        // Values are read only when both first and last name are non-empty. The civility can still
        // be null here when neither radio button is checked.
        if(verifyChampsObligatoire()){

            String civility = getCivility();
            String nom = mEditTextNom.getText().toString();
            String prenom = mEditTextPrenom.getText().toString();
            String commentaire = mEditTextQuestion.getText().toString();
            String numCommande = mEditTextNumCommande.getText().toString();
            // String.valueOf turns a null selection into the text "null" instead of throwing.
            String contacterPour = String.valueOf(mSpinContacterPour.getSelectedItem());
            String sujetQuestion = String.valueOf(mSpinSujetQuestion.getSelectedItem());

        }
    }



    @OnClick(R.id.help_txt_tel)
    public void callSav(View v){
        callSav();
    }


    @OnClick(R.id.help_send_email)
    public void sendEmail(View v){

        // ACTION_SEND with the address from resources as EXTRA_EMAIL. The chooser lets the user
        // pick which app handles it.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {getResources().getString(R.string.about_mail_scc)});
        getActivity().startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.about_send_email)));

    }


    /**************************************************************************************************************************
     *      Helper methods
     **************************************************************************************************************************/
    public void enableButtonSend(boolean isEnable){
        mBtSend.setEnabled(isEnable);
    }

    public boolean verifyChampsObligatoire(){

        // Checks only first and last name. The other fields are not required here. Each call also
        // sets the send button's enabled state as a side effect: it is enabled when a name is
        // empty and disabled when both are filled.
        if(TextUtils.isEmpty(mEditTextPrenom.getText().toString()) || TextUtils.isEmpty(mEditTextNom.getText().toString())){
            enableButtonSend(true);
            return false;
        }else{
            enableButtonSend(false);
            return true;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows 50 minus the current length. For example, 12 characters gives "<label> 38". The
        // count is not clamped, so 55 characters gives "-5".
        mNbCaractere.setText(getResources().getString(R.string.help_nb_caractere)+" "+String.valueOf(50-s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    protected void initUI(final LayoutInflater inflater, final ViewGroup container)
    {
        // Binding here, rather than in onCreateView, means every field is set before the lines
        // below use them.
        mRootView = initLayout(inflater, container);
        ButterKnife.bind(this, mRootView);

        // Only the question field is watched, so the counter tracks just that text.
        mEditTextQuestion.addTextChangedListener(this);

        // Starts at the full 50, which matches an empty question field.
        mNbCaractere.setText(getResources().getString(R.string.help_nb_caractere)+" "+String.valueOf(50));

        // This fails if the presenter has no current store, because getName is called on the
        // result directly.
        mEdtiTextMagasin.setText(mPresenter.getCurrentStore().getName());

        mAppVersionName.setText("V 9.8.4");

        // The button starts enabled, before any check has run.
        enableButtonSend(true);


    }

    protected View initLayout(final LayoutInflater inflater, final ViewGroup container)
    {
        return inflater.inflate(R.layout.nous_contacter_fragment, container, false);
    }

    /**
     * Returns the checked button's tag, not its label, so each radio button needs a tag in the
     * layout. It returns null when neither button is checked.
     */
    protected String getCivility()
    {
        if (mCivilityMrRBtn.isChecked()) {
            return mCivilityMrRBtn.getTag().toString();
        } else if (mCivilityMmeRBtn.isChecked()) {
            return mCivilityMmeRBtn.getTag().toString();

        } else {
            return null;
        }
    }



    /**
     * Asks for confirmation before dialing. The positive button reads the number from
     * mTxtTelephone at the moment of the click.
     */
    protected void callSav() {
        AlertDialog.Builder myDialog = new AlertDialog.Builder(getActivity());

        CharSequence title = getResources().getText(R.string.sl_text_dialog_call_store_title);

        CharSequence message = getResources().getString(R.string.help_dialog_call_SAV);
        CharSequence positiveBtn = getResources().getText(R.string.about_txt_bt_ok);
        CharSequence negativeBtn = getResources().getText(R.string.about_txt_bt_annuler);

        myDialog.setPositiveButton(positiveBtn, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(final DialogInterface dialog, final int which)
            {
                // ACTION_DIAL only opens the dialer with the number filled in. The user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTxtTelephone.getText()));
                startActivity(intent);
            }
        });
        myDialog.setTitle(title);
        myDialog.setMessage(message);
        myDialog.setNegativeButton(negativeBtn, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(final DialogInterface dialog, final int which)
            {
                // Cancel just closes the dialog. Nothing is dialed.
                dialog.dismiss();
            }
        });
        myDialog.show();
    }


}
