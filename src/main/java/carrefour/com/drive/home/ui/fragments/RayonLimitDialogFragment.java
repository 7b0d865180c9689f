/*
 * Shows a modal alert whose title, body and button texts depend on which screen opened it, plus a
 * message built from a list of strings. The caller must supply arguments: a FragmentActiveType
 * under "FRAGMENT_TYPE", a string list under "limitRayon", and for the list case a boolean under
 * "GOUPPED-ADD". onCreateDialog inflates and binds the view. onStart reads the arguments and fills
 * the texts. Both buttons dismiss the dialog; only the OK button in the synchronize case also
 * posts an event.
 */
package carrefour.com.drive.home.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.home.events.DEMainEvent;
import carrefour.com.drive.widget.DETextView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

public class RayonLimitDialogFragment extends DialogFragment {

    private View mRootView;
    /**
     * Set in onStart and read by onValidationBtnClicked, so it is only filled once the dialog has
     * started.
     */
    private FragmentActiveType mFragmentActiveType;

    @Bind(R.id.message_limit_rayon)
    DETextView mLimitRayonTxt;

    @Bind(R.id.title_limite_rayon)
    DETextView mTilleLimitRayonFromFroduct;

    @Bind(R.id.body_limit_rayon)
    DETextView mBodymessageTxt;

    @Bind(R.id.limit_rayon_dialog_ok)
    DETextView mOkButtonTxt;

    private List<String> mMessages;

    /**
     * Passed as a Serializable under "FRAGMENT_TYPE"; each constant selects one text set in
     * onStart.
     */
    public enum FragmentActiveType {
        isfromProductFragment,
        isFromListFragment,
        isFromBasketFragment,
        isFromSynchronize
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A null parent is used because the dialog view has no container when it is inflated.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.rayon_limit_fragment_dialog, null);
        ButterKnife.bind(this, mRootView);
        builder.setView(mRootView);
        return builder.create();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Only outside taps are blocked; the buttons still dismiss the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getActiveFragment(getArguments());
        mLimitRayonTxt.setText(getMessagge(getArguments()));


        // The product case leaves the body at its layout text. The basket and synchronize cases
        // differ only in the button label.
        switch (mFragmentActiveType) {
            case isfromProductFragment:
                mTilleLimitRayonFromFroduct.setText(R.string.title_limit_rayon);
                mOkButtonTxt.setText(R.string.button_limit_rayon);
                break;
            case isFromListFragment:
                // A missing key reads as false and selects the single-product texts.
                boolean isGrouppedAdd = getArguments().getBoolean("GOUPPED-ADD");
                mTilleLimitRayonFromFroduct.setText(isGrouppedAdd ? R.string.title_limit_rayon_list_all_products
                        : R.string.title_limit_rayon_list_one_product);
                mBodymessageTxt.setText(isGrouppedAdd ? R.string.body_limit_rayon_list
                        : R.string.body_limit_rayon);
                mOkButtonTxt.setText(R.string.button_limit_rayon_list);
                break;

            case isFromBasketFragment:

                mTilleLimitRayonFromFroduct.setText(R.string.title_limit_rayon_synchronize);
                mBodymessageTxt.setText(R.string.body_limit_rayon_list);
                mOkButtonTxt.setText(R.string.button_limit_rayon);
                break;

            case isFromSynchronize:

                mTilleLimitRayonFromFroduct.setText(R.string.title_limit_rayon_synchronize);
                mBodymessageTxt.setText(R.string.body_limit_rayon_list);
                mOkButtonTxt.setText(R.string.button_limit_rayon_basket);
                break;
        }
    }

    /**
     * Adds a newline after each entry, so the list "a","b" becomes "a\nb\n". A missing list gives
     * an empty string.
     */
    private String getMessagge(Bundle rayonLimitMessage) {
        String str = "";
        mMessages = rayonLimitMessage.getStringArrayList("limitRayon");
        if (mMessages != null) {

            for (String sr : mMessages) {
                str += sr + "\n";
            }
        }
        return str;
    }


    private FragmentActiveType getActiveFragment(Bundle activeFragment) {

        // A missing key yields null; a value of another type makes the cast throw
        // ClassCastException.
        Serializable serializable = activeFragment.getSerializable("FRAGMENT_TYPE");
        mFragmentActiveType = (FragmentActiveType) serializable;
        return mFragmentActiveType;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void dismissDialog() {
        getDialog().dismiss();

    }

    @OnClick(R.id.cross_limit_rayon)
    public void onCrossBtnClicked() {

        dismissDialog();


    }

    @OnClick(R.id.limit_rayon_dialog_ok)
    public void onValidationBtnClicked() {
        // Only the synchronize case posts dfRayonlimilitBtnClick to the default EventBus, and it
        // does so before dismissing.
        if (mFragmentActiveType.equals(FragmentActiveType.isFromSynchronize)) {
            DEMainEvent event = new DEMainEvent(DEMainEvent.Type.dfRayonlimilitBtnClick);
            EventBus.getDefault().post(event);
        }
        dismissDialog();

    }

}
