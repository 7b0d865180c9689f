/*
 * Shows a grouped, expandable list of items supplied by a presenter, with a progress bar and an
 * empty-state text. The presenter is built in onCreate and receives every lifecycle callback, plus
 * the fragment arguments in onCreateView. It pushes data back through initUI, showProgress,
 * hideProgress and diaplayInfoMsg. A child tap is turned into a PikitSMRItem and handed to the
 * presenter, which can open the update dialog through goToUpdateSRFragment. The host injects
 * listeners for the workflow and the navigation header through setters, and either may be null.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.presentation.presenters.DEPikitSRListPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEListesNavigationHeaderListener;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEListesWorkFlowListener;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitSRListPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitSRListView;
import carrefour.com.drive.pikit.ui.adapters.PikitSRExpandableAdapter;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.pikit_android_module.model.pojo.PikitSMRItem;

import java.util.List;

public class DEPikitSRListFragment extends Fragment implements IDEPikitSRListView, ExpandableListView.OnChildClickListener {

    @Bind(R.id.pikit_sr_list_empty_title_txt)
    DETextView mEmptyListTxt;

    @Bind(R.id.pikit_sr_product_list)
    ExpandableListView mExpandableListView;

    @Bind(R.id.pikit_pb)
    ProgressBar mProgressBar;

    private View mRoutView;

    private IDEPikitSRListPresenter mDEPikitSettingsPresenter;

    /**
     * initUI creates this adapter lazily and onPause clears it, so the first initUI after a pause
     * builds a fresh adapter and sets it on the list.
     */
    protected PikitSRExpandableAdapter mPikitSRProductListAdapter;

    public static final String TAG = DEPikitSRListFragment.class.getSimpleName();

    private Context mMainContext;

    private IDEListesWorkFlowListener mDEPikitWorkFlowListener;

    private IDEListesNavigationHeaderListener mDEPikitNavigationHeaderListener;

    /**
     * onCreate overwrites this field with getActivity(), so only a call made after onCreate has a
     * lasting effect.
     */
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
        mMainContext = getActivity();
        mDEPikitSettingsPresenter = new DEPikitSRListPresenter(mMainContext, this);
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
        // Runs on every resume, so the header title is set again each time the fragment returns to
        // the foreground.
        setUpHeaderView();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDEPikitSettingsPresenter.onPause();
        // Dropping the adapter forces the next initUI to create and set a new one instead of
        // calling notifyDataSetChanged on the old one.
        mPikitSRProductListAdapter = null;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRoutView = inflater.inflate(R.layout.de_pikit_sr_list_fragment, container, false);
        ButterKnife.bind(this, mRoutView);
        // Child clicks go to onChildClick below. Group clicks keep the list's default expand and
        // collapse behaviour.
        mExpandableListView.setOnChildClickListener(this);
        mDEPikitSettingsPresenter.onCreate(getArguments());
        return mRoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void initUI(List<DEExpandableListObject> expandableListObjects, String hostName) {
        // The first call, or the first after onPause, creates the adapter. Later calls push the
        // new data into the existing adapter through its two-argument notifyDataSetChanged.
        if (mPikitSRProductListAdapter == null) {
            mPikitSRProductListAdapter =
                    new PikitSRExpandableAdapter(expandableListObjects, hostName);
            mExpandableListView.setAdapter(mPikitSRProductListAdapter);
        } else {
            mPikitSRProductListAdapter.notifyDataSetChanged(expandableListObjects, hostName);
        }

        // A null or empty list shows the empty text and hides the list. For example, 3 groups hide
        // the text, show the list and expand all 3 groups.
        if (expandableListObjects != null && expandableListObjects.size() > 0) {
            mEmptyListTxt.setVisibility(View.GONE);
            mExpandableListView.setVisibility(View.VISIBLE);
            expandPikitListGroups();
        } else {
            mEmptyListTxt.setVisibility(View.VISIBLE);
            mExpandableListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUpHeaderView() {
        if (mDEPikitNavigationHeaderListener != null) {
            mDEPikitNavigationHeaderListener.setNavigationHeaderTitle(getString(R.string.pikit_sr_txt));
        }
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
    public void diaplayInfoMsg(String msg) {
        ToasterUtils.diaplayToaster(msg, mMainContext, Toast.LENGTH_LONG);
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition
            , int childPosition, long l) {
        // The click is ignored when the view is null or the adapter has been cleared by onPause,
        // yet it is still reported as handled.
        if (view != null && mPikitSRProductListAdapter != null) {
            PikitSMRItem mPikitSRProduct = mPikitSRProductListAdapter.getChild(groupPosition, childPosition);
            mDEPikitSettingsPresenter.onChildClick(mPikitSRProduct, groupPosition, childPosition);
        }
        // Returning true marks the click as consumed by this listener.
        return true;
    }

    @Override
    public void expandPikitListGroups() {
        // Expands every group so all children are visible; with 0 groups nothing happens.
        if (mPikitSRProductListAdapter != null && mPikitSRProductListAdapter.getGroupCount() > 0) {
            int groupCount = mPikitSRProductListAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                mExpandableListView.expandGroup(i);
            }
        }
    }

    @Override
    public void goToUpdateSRFragment(Bundle bundle) {
        // Shows the update screen as a dialog over the activity, with the presenter-built bundle
        // as its arguments. The dialog reads those arguments in onCreateDialog.
        DEPikitUpdateSRFragment updateFragment = new DEPikitUpdateSRFragment();
        updateFragment.setArguments(bundle);
        updateFragment.show(getActivity().getSupportFragmentManager(), DEPikitUpdateSRFragment.TAG);

    }

    @Override
    public IDEListesWorkFlowListener getListWorkFlowListener() {
        return mDEPikitWorkFlowListener;
    }

}
