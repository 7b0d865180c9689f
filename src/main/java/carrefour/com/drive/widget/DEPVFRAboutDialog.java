/*
 * Dialog fragment showing a fixed title and message from string resources, with a single OK button
 * that just closes it.
 */
package carrefour.com.drive.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import carrefour.com.drive.R;

/**
 * Information pop-up explaining the PVFR (price that may vary with the weight of fresh products).
 */
public class DEPVFRAboutDialog extends DialogFragment {

    public static String TAG = DEPVFRAboutDialog.class.getName();

    /**
     * An empty public constructor lets the system recreate the fragment, for example after a
     * configuration change.
     */
    public DEPVFRAboutDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.pvfr_about_title)
                .setMessage(R.string.pvfr_about_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
