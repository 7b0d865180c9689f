/*
 * Shows a dialog where one product's reminder can be added with a frequency value or deleted,
 * driven by a presenter. onCreateDialog inflates and binds the layout, creates the presenter with
 * the default EventBus and passes it the fragment arguments; the presenter then fills the view
 * through initView and the progress methods. The chosen frequency is kept in mSelectedFrequence,
 * updated by initView or by a picker dialog that reports back through onValueChange. add sends
 * that value and the displayed label to the presenter, and delete asks the presenter to remove the
 * reminder.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.presentation.presenters.DEPikitUpdateSRPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitUpdateSRPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitUpdateSRView;
import carrefour.com.drive.pikit.ui.views.DEPikitFrequenceDialog;
import carrefour.com.drive.utils.ImageUtils;
import carrefour.com.drive.widget.DETextView;

import de.greenrobot.event.EventBus;

public class DEPikitUpdateSRFragment extends DialogFragment implements IDEPikitUpdateSRView, NumberPicker.OnValueChangeListener {

    @Bind(R.id.pikit_poduct_smr)
    ImageView mProductImage;

    @Bind(R.id.pikit_smr_add)
    DETextView mAddSmartRemainder;

    @Bind(R.id.pikit_smr_delete)
    DETextView mDeleteSmartRemainder;

    @Bind(R.id.smr_edt_frequence)
    DETextView mEditFrequence;

    @Bind(R.id.pikit_smr_update_synthese)
    DETextView mDETextDate;

    @Bind(R.id.pikit_smr_progress)
    ProgressBar mProgressBar;

    @Bind(R.id.product_title)
    DETextView mTextTitleProduct;

    @Bind(R.id.product_packaging)
    DETextView mTextPackaginProduct;

    private View mRootView;

    private IDEPikitUpdateSRPresenter mPikitUpdateSRPresenter;

    public static final String TAG = DEPikitUpdateSRFragment.class.getSimpleName();

    // The frequence selected (default value: 7).
    private String mSelectedFrequence = "7";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with a null parent because the dialog builder hosts the view. Binding happens
        // before the presenter is created, so initView can write to the bound views.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.de_pikit_update_sr_fragment, null);
        ButterKnife.bind(this, mRootView);
        builder.setView(mRootView);
        mPikitUpdateSRPresenter = new DEPikitUpdateSRPresenter(getActivity(), this, EventBus.getDefault());
        mPikitUpdateSRPresenter.onCreate(getArguments());
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is notified before the views are unbound.
        if (mPikitUpdateSRPresenter != null) mPikitUpdateSRPresenter.onDestroyed();
        ButterKnife.unbind(this);
    }

    @Override
    public void showProgress(Boolean shoulDisplayProgressBar) {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void diaplayInfoMsg(String msg) {

    }

    @Override
    public void initView(String imageUrl, String title, String packageProduct, String date, String freq) {
        ImageUtils.loadImage(getContext(), imageUrl, mProductImage);
        mAddSmartRemainder.setEnabled(true);
        mDeleteSmartRemainder.setEnabled(true);
        mDETextDate.setText(getContext().getResources().getString(R.string.pikit_smr_update_label_synthese, date));
        mTextTitleProduct.setText(title);
        mTextPackaginProduct.setText(packageProduct);

        // A null or empty freq falls back to 1 with a fixed label. Otherwise freq must parse as an
        // int: for example "3" gives quantity 3, which selects the plural form and fills the
        // number shown. A non-numeric freq throws NumberFormatException.
        if (TextUtils.isEmpty(freq)) {
            mSelectedFrequence = "1";
            mEditFrequence.setText("1 jour");
        } else {
            int res = Integer.parseInt(freq);
            mSelectedFrequence = freq;
            mEditFrequence.setText(getContext().getResources().getQuantityString(R.plurals.pikit_sr_frq_value_txt, res, res));
        }
    }

    @Override
    @OnClick(R.id.pikit_smr_update_header_close)
    public void close() {
        dismiss();
    }

    @OnClick(R.id.smr_edt_frequence)
    public void display() {
        // The picker gets this fragment as its value-change listener, so each pick arrives in
        // onValueChange.
        DEPikitFrequenceDialog mDePikitFrequenceDialog = new DEPikitFrequenceDialog(getActivity(), this);
        mDePikitFrequenceDialog.show();
    }

    @OnClick(R.id.pikit_smr_add)
    public void add() {
        // Sends nothing while either the stored value or the displayed label is empty. initView
        // and onValueChange always set both together.
        if (!TextUtils.isEmpty(mSelectedFrequence) && !TextUtils.isEmpty(mEditFrequence.getText().toString())) {
            mPikitUpdateSRPresenter.addOrUpdateSmartRrmainder(mSelectedFrequence, mEditFrequence.getText().toString());
        }

    }

    @OnClick(R.id.pikit_smr_delete)
    public void delete() {
        // Unlike add, this needs no selected frequency.
        mPikitUpdateSRPresenter.deleteSmartReminder();
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        // Stores the new value as text, so newVal 14 becomes "14", and shows the matching plural
        // label. oldVal is not used.
        mSelectedFrequence = "" + newVal;
        mEditFrequence.setText(getContext().getResources().getQuantityString(R.plurals.pikit_sr_frq_value_txt, newVal, newVal));
    }
}
