/*
 * Dialog fragment whose own layout hosts a TabDEPikitSettingsFragment as a child, placed in
 * tab_pikit_settings_dialog_content. TAG is the simple class name.
 */
package carrefour.com.drive.listes.ui.fragments.pikit;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;

/**
 * Paired devices shown over the tablet Pikit list (its settings button): the content of
 * TabDEPikitSettingsFragment in a dialog.
 */
public class TabDEPikitSettingsDialogFragment extends DialogFragment {

    public static final String TAG = TabDEPikitSettingsDialogFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_de_pikit_settings_dialog_fragment, container, false);
        // Only on first creation: after a restore the child fragment manager brings the child back
        // itself. Replacing it again would swap the restored child for a fresh one and lose its
        // state.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.tab_pikit_settings_dialog_content, new TabDEPikitSettingsFragment(), TabDEPikitSettingsFragment.class.getSimpleName())
                    .commit();
        }
        return rootView;
    }
}
