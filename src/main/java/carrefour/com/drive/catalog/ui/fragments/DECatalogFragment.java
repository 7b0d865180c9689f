/*
 * Works as a passive view for DECatalogPresenter. onCreateView binds the views and creates the
 * presenter with the fragment's arguments, and each lifecycle callback is forwarded to it. The
 * presenter calls back through IDECatalogView to fill the list, toggle the progress bar and scan
 * header, and set the header. Row taps go back to the presenter. The host's work-flow listener,
 * set before the fragment is loaded, is exposed through
 * getDECatalogConfigWorkFlowContainerListener.
 */
package carrefour.com.drive.catalog.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.catalog.presentation.interfaces.IDECatalogView;
import carrefour.com.drive.catalog.presentation.presenters.DECatalogPresenter;
import carrefour.com.drive.catalog.ui.adapters.DECatalogAdapter;
import carrefour.com.drive.home.presentation.views_interfaces.DECatalogConfigWorkFlowContainerListener;
import carrefour.com.drive.scan.ui.DEBarcodeCaptureActivity;

import com.cysanex.module.mfcatalog.CatalogItem;

import java.util.List;

/**
 * Catalog root: the level-1 departments (parentRef "2") or the children of parentRef, with an
 * optional scan header that opens the barcode scanner.
 */
public class DECatalogFragment extends Fragment implements IDECatalogView, AdapterView.OnItemClickListener {

    @Bind(R.id.home_listview)
    ListView mListView;
    @Bind(R.id.product_progress_bar)
    ProgressBar mProgressBar;
    @Bind(R.id.catalog_scan_header)
    View mScanHeader;
    @Bind(R.id.header_text_view)
    TextView mHeaderText;

    protected DECatalogPresenter mPresenter;
    private DECatalogAdapter mAdapter;
    private DECatalogConfigWorkFlowContainerListener mDECatalogConfigWorkFlowContainerListener;

    public DECatalogFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.catalog_fragment, container, false);
        // The binding must come before findViews, which uses mListView. Both come before the
        // presenter, so its first calls find the views in place.
        ButterKnife.bind(this, rootView);
        findViews(rootView);
        mPresenter = new DECatalogPresenter(getActivity(), this);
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
        // The presenter stops before unbind sets the bound fields to null. After that, late calls
        // to showCatalog or to the progress methods do nothing, because of their null checks.
        mPresenter.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the host reference that the activity set before loading the fragment.
        setDECatalogConfigWorkFlowContainerListener(null);
    }

    protected void findViews(View rootView) {
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void showCatalog(List<CatalogItem> results, boolean isHeaderAsked, boolean isLevelOne) {
        // Results that arrive while the fragment is being removed, or after its view is gone, are
        // dropped. Otherwise each call builds a new adapter in place of the old one.
        if (!isRemoving() && mListView != null) {
            mAdapter = new DECatalogAdapter(results);
            mListView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mPresenter.hideKeyBoard();
        CatalogItem catalogItem = (CatalogItem) parent.getItemAtPosition(position);
        // The keyboard is hidden first; a row whose ref is null or empty goes no further.
        if (!TextUtils.isEmpty(catalogItem.getRef())) {
            mPresenter.onItemClicked(catalogItem);
        }
    }

    @OnClick(R.id.catalog_scan_header)
    public void onScanClicked() {
        // The scanner screen is opened directly, without going through the presenter.
        startActivity(new Intent(getActivity(), DEBarcodeCaptureActivity.class));
    }

    @Override
    public void showProgressBar() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void setScanHeader(boolean show) {
        mScanHeader.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A child level shows the name of its parent as a header.
     */
    @Override
    public void setHeaderIfNecessary() {
        // Example: the root loaded by loadDepartmentsView has no headerText argument, so the text
        // is null and the header is hidden. A child level loaded with a label shows that label.
        String headerText = getArguments() != null ? getArguments().getString("headerText") : null;
        if (mHeaderText != null) {
            mHeaderText.setText(headerText);
            mHeaderText.setVisibility(TextUtils.isEmpty(headerText) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public DECatalogConfigWorkFlowContainerListener getDECatalogConfigWorkFlowContainerListener() {
        return mDECatalogConfigWorkFlowContainerListener;
    }

    public void setDECatalogConfigWorkFlowContainerListener(DECatalogConfigWorkFlowContainerListener listener) {
        // The host calls this before loading the fragment; onDestroy calls it with null.
        this.mDECatalogConfigWorkFlowContainerListener = listener;
    }
}
