/*
 * Shows the third catalog level as an expandable list of a department's categories, under a banner
 * image and an optional header text. A DECatalogLevelThreePresenter is created in onCreateView
 * with the fragment arguments, follows the fragment's lifecycle and calls back through the view
 * methods. updateUI builds the adapter, updateOpenGroup and updateAdapter then change it, and
 * loadHeaderBackground fills the banner. Clicking the header text pops the back stack, and
 * clicking the banner asks the container listener to go to the home view. ButterKnife binds the
 * views in onCreateView and clears them in onDestroyView, so callbacks that can arrive later check
 * each view for null.
 */
package carrefour.com.drive.catalog.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.catalog.presentation.interfaces.IDECatalogLevelThreePresenter;
import carrefour.com.drive.catalog.presentation.interfaces.IDECatalogLevelThreeView;
import carrefour.com.drive.catalog.presentation.presenters.DECatalogLevelThreePresenter;
import carrefour.com.drive.catalog.ui.adapters.DECatalogDepartmentAdapter;
import carrefour.com.drive.home.presentation.views_interfaces.DECatalogConfigWorkFlowContainerListener;
import carrefour.com.drive.utils.HttpUtils;
import carrefour.com.drive.utils.ImageLoadListener;
import carrefour.com.drive.utils.ImageUtils;
import carrefour.com.drive.widget.DETextView;

import com.cysanex.module.mfcatalog.CatalogItem;

import java.util.List;

public class DECatalogLevelThreeFragment extends Fragment implements IDECatalogLevelThreeView,
        AdapterView.OnItemClickListener {

    @Bind(R.id.home_listview)
    ExpandableListView mExpandableList;

    @Bind(R.id.header_text_view)
    DETextView mHeaderDETextView;

    @Bind(R.id.header_catalog_view)
    ImageView mHeaderView;

    @Bind(R.id.catalog_item_default_view_header)
    View mHeaderDefaultView;

    @Bind(R.id.catalog_item_detext_view)
    DETextView mHeaderText;

    @Bind(R.id.catalog_item_image_view)
    ImageView mHeaderImg;

    /**
     * A new presenter is built on each onCreateView, so a rebuilt view gets a fresh one.
     */
    private IDECatalogLevelThreePresenter mPresenter;

    /**
     * Null until the presenter first calls updateUI; updateOpenGroup and updateAdapter dereference
     * it.
     */
    private DECatalogDepartmentAdapter mAdapter;

    /**
     * Set by the host and null before that and after onDestroy; while null, banner clicks do
     * nothing.
     */
    private DECatalogConfigWorkFlowContainerListener mDECatalogConfigWorkFlowContainerListener;

    public DECatalogLevelThreeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.catalog_three_fragment, container, false);
        // Binding comes first so the view fields are set by the time the presenter, created next,
        // is handed the arguments.
        ButterKnife.bind(this, rootView);
        mPresenter = new DECatalogLevelThreePresenter(getActivity(), this);
        mPresenter.onCreateView(getArguments());

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is notified while the bindings are still in place; unbind then nulls every
        // bound field.
        mPresenter.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the host listener so the destroyed fragment no longer holds or calls it.
        setDECatalogConfigWorkFlowContainerListener(null);
    }

    @Override
    public void updateUI(String categoryParentText, String categoryParentRef, CatalogItem departmentCatalogItem) {
        // Each call replaces the list's adapter with a new one built from the parent category's
        // text and ref and the department item.
        mAdapter = new DECatalogDepartmentAdapter(categoryParentText, categoryParentRef, departmentCatalogItem);
        mExpandableList.setAdapter(mAdapter);
    }

    @Override
    public void updateOpenGroup(String groupRefOpen) {
        // Only valid after updateUI, since mAdapter is assigned nowhere else; the list view is
        // passed with the ref of the group to open.
        mAdapter.updateOpenGroup(groupRefOpen, mExpandableList);
    }

    @Override
    public void updateAdapter(List<CatalogItem> departmentCatalogItems, String departmentRef) {
        mAdapter.updateDataSet(departmentCatalogItems, departmentRef);
    }

    @Override
    public void loadHeaderBackground(String headerUrl, final String headerText, final String headerUrlImgDef) {
        // The header URL goes through HttpUtils with the current context before it is loaded into
        // the banner view.
        String urlBanner = HttpUtils.getWellFormedHttpURLAndReturnHdURLIfNecessary(headerUrl, getContext());
        ImageUtils.loadImageWithListener(getContext(), urlBanner, mHeaderView, new ImageLoadListener<String, Drawable>() {
            @Override
            public void onException(Exception e) {
                // On a failed banner load, the fallback block is shown with the header text and
                // the default image, with R.mipmap.logo_drive_blanc passed to
                // ImageUtils.loadImage. Each view is null-checked because the load can end after
                // unbind has nulled the fields.
                if (mHeaderDefaultView != null)
                    mHeaderDefaultView.setVisibility(View.VISIBLE);
                if (mHeaderText != null)
                    mHeaderText.setText(headerText);
                if (mHeaderImg != null) {
                    ImageUtils.loadImage(getContext(), headerUrlImgDef, mHeaderImg, R.mipmap.logo_drive_blanc);
                }

            }

            @Override
            public void onImageReady(Drawable resource, boolean isFromMemoryCache) {
            }
        });
    }

    @Override
    public void setHeaderIfNecessary() {
        // getArguments() must be non-null here. Without a "headerText" value, the header text view
        // keeps its layout visibility and text.
        if (mHeaderDETextView != null && getArguments().getString("headerText") != null) {
            mHeaderDETextView.setVisibility(View.VISIBLE);
            mHeaderDETextView.setText(getArguments().getString("headerText"));
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mPresenter.hideKeyBoard();
        // After the keyboard is hidden, items whose ref is null or empty are ignored and never
        // reach the presenter.
        CatalogItem catalogItem = (CatalogItem) parent.getItemAtPosition(position);
        if (!TextUtils.isEmpty(catalogItem.getRef())) {
            mPresenter.onItemClicked(catalogItem);
        }
    }

    @OnClick(R.id.header_text_view)
    public void onHeaderClicked() {
        // Disabled to avoid a second click while the back stack is popped
        if (mHeaderDETextView != null)
            mHeaderDETextView.setEnabled(false);
        // The top back stack entry is popped before this method returns.
        getFragmentManager().popBackStackImmediate();
    }

    @OnClick(R.id.header_catalog_view)
    public void onBannerClicked() {
        // Without a host listener the click is ignored and the banner stays enabled.
        if (mDECatalogConfigWorkFlowContainerListener != null) {
            if (mHeaderView != null)
                mHeaderView.setEnabled(false);
            mDECatalogConfigWorkFlowContainerListener.onCatalogClickedGoToHomeView();
        }
    }

    @Override
    public DECatalogConfigWorkFlowContainerListener getDECatalogConfigWorkFlowContainerListener() {
        return mDECatalogConfigWorkFlowContainerListener;
    }

    public void setDECatalogConfigWorkFlowContainerListener(DECatalogConfigWorkFlowContainerListener mDECatalogConfigWorkFlowContainerListener) {
        this.mDECatalogConfigWorkFlowContainerListener = mDECatalogConfigWorkFlowContainerListener;
    }
}
