/*
 * A passive view driven by a presenter. The fragment creates DEPikitSettingsPresenter in onCreate
 * with the default EventBus and forwards every life-cycle step to it. It implements the
 * IDEPikitSettingsView methods the presenter calls back to show progress, fill the list, confirm a
 * deletion, show messages or leave the screen. An optional header listener set by the host
 * receives the screen title. The recycler view and progress bar exist only once onCreateView has
 * run, so callbacks that touch them depend on that order.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.presentation.presenters.DEPikitSettingsPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEListesNavigationHeaderListener;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEListesWorkFlowListener;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitSettingsPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitSettingsView;
import carrefour.com.drive.pikit.ui.activities.DEPikitMainActivity;
import carrefour.com.drive.pikit.ui.adapters.DEPikitListAdapter;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.pikit_android_module.model.pojo.PikitItem;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Paired devices: a header row to pair a new Pikit, then one row per device paired to the
 * account (model, firmware, serial, battery, last connection) with a trash button that asks for
 * confirmation before the pairing is deleted.
 */
public class DEPikitSettingsFragment extends Fragment implements IDEPikitSettingsView {

    public static final String TAG = DEPikitSettingsFragment.class.getSimpleName();

    /**
     * Package-visible and assigned in onCreateView, together with mProgressBar.
     */
    RecyclerView mPikitRecyclerView;

    ProgressBar mProgressBar;

    private View mRoutView;

    private IDEPikitSettingsPresenter mDEPikitSettingsPresenter;

    private DEPikitListAdapter mPikitListAdapter;

    /**
     * Reset to the host activity in onCreate, which overrides any value set earlier through
     * setmMainContext.
     */
    private Context mMainContext;

    private IDEListesWorkFlowListener mDEPikitWorkFlowListener;

    private IDEListesNavigationHeaderListener mDEPikitNavigationHeaderListener;

    public void setmMainContext(Activity mMainContext) {
        this.mMainContext = mMainContext;
    }

    public void setNavigationWorkFlowListener(IDEListesWorkFlowListener pikitWorkFlowListener) {
        mDEPikitWorkFlowListener = pikitWorkFlowListener;
    }

    public void setListesNavigationHeaderListener(IDEListesNavigationHeaderListener pikitWorkFlowListener) {
        mDEPikitNavigationHeaderListener = pikitWorkFlowListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives the activity as its context; the fragment is already attached
        // when onCreate runs, so the activity is available here.
        mMainContext = getActivity();
        mDEPikitSettingsPresenter = new DEPikitSettingsPresenter(mMainContext, this, EventBus.getDefault());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoutView = inflater.inflate(R.layout.de_pikit_settings_fragment, container, false);
        mPikitRecyclerView = (RecyclerView) mRoutView.findViewById(R.id.pikit_settings_list);
        mProgressBar = (ProgressBar) mRoutView.findViewById(R.id.pikit_pb);
        mPikitRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Called after the views are found, so any initUI or setUpUI callback made during it finds
        // mPikitRecyclerView assigned and its layout manager set.
        mDEPikitSettingsPresenter.onCreate(getArguments());
        return mRoutView;
    }

    @Override
    public void onStart() {
        super.onStart();
        mDEPikitSettingsPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDEPikitSettingsPresenter.onResume();
        // Sets the header title again every time the screen comes back to the foreground, for
        // example after the pairing activity closes.
        setUpHeaderView();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDEPikitSettingsPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDEPikitSettingsPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDEPikitSettingsPresenter.onDestroy();
    }

    @Override
    public void initUI() {
        // Starts with an adapter over a null list; what it shows for null is decided by
        // DEPikitListAdapter.
        setUpUI(null);
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void setUpHeaderView() {
        // Without a header listener the title is simply not set.
        if (mDEPikitNavigationHeaderListener != null) {
            mDEPikitNavigationHeaderListener.setNavigationHeaderTitle(getString(R.string.pikit_menu_settings_txt));
        }
    }

    @Override
    public void goToPairConfigView() {
        // Started from the activity, so the result for request code 4 goes to the activity's
        // onActivityResult, not to this fragment.
        this.getActivity().startActivityForResult(new Intent(this.getActivity(), DEPikitMainActivity.class), 4);
        // Must follow the start call to replace its transition.
        this.getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.dont_move);
    }

    @Override
    public void showRemovePikitAlert() {
        // Built on mMainContext, which is the host activity from onCreate onwards.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mMainContext);
        builder.setMessage(getString(R.string.pikit_sl_pikit_remove_confirmation_msg))
                .setPositiveButton(getString(R.string.sl_text_bouton_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button deletes. The presenter call takes no argument,
                        // so the presenter must already know which device was chosen.
                        mDEPikitSettingsPresenter.onPikitDelete();
                    }
                })
                .setNegativeButton(getString(R.string.sl_text_bouton_annuler), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void setUpUI(List<PikitItem> pikitList) {
        // A new adapter is created for every list instead of updating the existing one.
        mPikitListAdapter = new DEPikitListAdapter(pikitList);
        mPikitRecyclerView.setAdapter(mPikitListAdapter);
    }

    @Override
    public void diaplayInfoMsg(String message) {
        // Every message is shown as a long toast.
        ToasterUtils.diaplayToaster(message, mMainContext, Toast.LENGTH_LONG);
    }

    @Override
    public void goBackToCalledActivity() {
        // Leaves through the host activity's back handling rather than by removing the fragment
        // directly.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
