/*
 * Shows the second catalog level as a single list under a banner image, with a progress bar for
 * loading. A DECatalogLevelTwoPresenter is created in onCreateView with the fragment arguments,
 * follows the lifecycle, and calls back through showCatalog, the progress bar methods and
 * loadHeaderBackground. showCatalog picks between a home-style adapter and a plain catalog
 * adapter, or asks the presenter to load nodes when it gets no items. Row clicks go to the
 * presenter, and banner clicks go to the container listener.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.catalog.presentation.interfaces.IDECatalogLevelTwoPresenter;
import carrefour.com.drive.catalog.presentation.interfaces.IDECatalogLevelTwoView;
import carrefour.com.drive.catalog.presentation.presenters.DECatalogLevelTwoPresenter;
import carrefour.com.drive.catalog.ui.adapters.DECatalogAdapter;
import carrefour.com.drive.home.presentation.views_interfaces.DECatalogConfigWorkFlowContainerListener;
import carrefour.com.drive.home.ui.adapters.DEHomeCatalogAdapter;
import carrefour.com.drive.utils.HttpUtils;
import carrefour.com.drive.utils.ImageLoadListener;
import carrefour.com.drive.utils.ImageUtils;
import carrefour.com.drive.widget.DETextView;

import com.cysanex.module.mfcatalog.CatalogItem;

import java.util.List;

public class DECatalogLevelTwoFragment extends Fragment implements IDECatalogLevelTwoView, AdapterView.OnItemClickListener {

    @Bind(R.id.home_listview)
    ListView mListView;
    @Bind(R.id.header_catalog_view)
    ImageView mHeaderView;
    @Bind(R.id.product_progress_bar)
    ProgressBar mProgressBar;
    @Bind(R.id.catalog_item_default_view_header)
    View mHeaderDefaultView;
    @Bind(R.id.catalog_item_detext_view)
    DETextView mHeaderText;
    @Bind(R.id.catalog_item_image_view)
    ImageView mHeaderImg;

    private IDECatalogLevelTwoPresenter mPresenter;
    /**
     * At most one of the two adapters is on the list at a time; showCatalog decides which one.
     */
    private DEHomeCatalogAdapter mHomeCatalogAdapter;
    private DECatalogAdapter mAdapter;
    private DECatalogConfigWorkFlowContainerListener mDECatalogConfigWorkFlowContainerListener;
    /**
     * Set on the first empty showCatalog and never reset, so loadNodes is requested at most once
     * per fragment instance, even across rebuilt views.
     */
    private boolean mIsNodesLoadAsked;

    public DECatalogLevelTwoFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.catalog_two_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // Must follow ButterKnife.bind, since findViews uses mListView, which is null before
        // binding.
        findViews(rootView);
        mPresenter = new DECatalogLevelTwoPresenter(getActivity(), this);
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
        mPresenter.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setDECatalogConfigWorkFlowContainerListener(null);
    }

    private void findViews(View rootView) {
        // Routes row clicks to onItemClick below; rootView itself is not used.
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void loadHeaderBackground(String headerUrl, final String headerText, final String headerUrlImgDef) {
        // The header URL goes through HttpUtils with the current context before it is loaded into
        // the banner view.
        String urlBanner = HttpUtils.getWellFormedHttpURLAndReturnHdURLIfNecessary(headerUrl, getContext());
        ImageUtils.loadImageWithListener(getContext(), urlBanner, mHeaderView, new ImageLoadListener<String, Drawable>() {
            @Override
            public void onException(Exception e) {
                // On a failed load, the fallback block, text and default image are shown. Each
                // view is null-checked because the callback can come after unbind.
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
    public void showCatalog(List<CatalogItem> results, boolean isHeaderAsked, boolean isLevelOne) {
        // Results that arrive once the fragment is being removed are dropped, including the
        // empty-result path.
        if (!isRemoving()) {
            if (results != null && results.size() > 0) {
                // For example, isLevelOne true and isHeaderAsked false give the
                // DEHomeCatalogAdapter. isLevelOne false, or a header asked for, gives the
                // DECatalogAdapter.
                if (isLevelOne && !isHeaderAsked) {
                    mHomeCatalogAdapter = new DEHomeCatalogAdapter(results);
                    mListView.setAdapter(mHomeCatalogAdapter);
                } else {
                    mAdapter = new DECatalogAdapter(results);
                    mListView.setAdapter(mAdapter);
                }
            } else {
                // A null or empty result makes the presenter load the nodes, once.
                if (!mIsNodesLoadAsked) {
                    mIsNodesLoadAsked = true;
                    mPresenter.loadNodes();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mPresenter.hideKeyBoard();
        CatalogItem catalogItem = (CatalogItem) parent.getItemAtPosition(position);
        // After the keyboard is hidden, items whose ref is null or empty are ignored and never
        // reach the presenter.
        if (!TextUtils.isEmpty(catalogItem.getRef())) {
            mPresenter.onItemClicked(catalogItem);
        }
    }

    @OnClick(R.id.header_catalog_view)
    public void onBannerClicked() {
        // Without a host listener the click is ignored and the banner stays enabled.
        if (mDECatalogConfigWorkFlowContainerListener != null) {
            // Disabled to avoid a second click while going back to the home view
            if (mHeaderView != null)
                mHeaderView.setEnabled(false);
            mDECatalogConfigWorkFlowContainerListener.onCatalogClickedGoToHomeView();
        }
    }

    @Override
    public DECatalogConfigWorkFlowContainerListener getDECatalogConfigWorkFlowContainerListener() {
        return mDECatalogConfigWorkFlowContainerListener;
    }

    @Override
    public void showProgressBar() {
        // There is no null check, so the presenter may call this and hideProgressBar only while
        // the view is bound.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    public void setDECatalogConfigWorkFlowContainerListener(DECatalogConfigWorkFlowContainerListener mDECatalogConfigWorkFlowContainerListener) {
        this.mDECatalogConfigWorkFlowContainerListener = mDECatalogConfigWorkFlowContainerListener;
    }
}
