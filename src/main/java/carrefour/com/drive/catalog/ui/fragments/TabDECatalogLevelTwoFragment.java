/*
 * Shows the second catalog level in a ListView under a header banner, as the passive view that a
 * presenter drives. onCreateView binds the views, registers the list's item listener and creates
 * the presenter, and onViewCreated then passes the fragment arguments to it. The presenter calls
 * back through showCatalog, showProgressBar, hideProgressBar and loadHeaderBackground. An empty
 * catalog makes the fragment ask the presenter to load the nodes, at most once per instance. Item
 * taps with a ref go to the presenter, and a banner tap asks the container to return to the home
 * view.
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
import carrefour.com.drive.catalog.presentation.interfaces.ITabDECatalogLevelTwoView;
import carrefour.com.drive.catalog.presentation.presenters.TabDECatalogLevelTwoPresenter;
import carrefour.com.drive.catalog.ui.adapters.DECatalogAdapter;
import carrefour.com.drive.home.presentation.views_interfaces.DECatalogConfigWorkFlowContainerListener;
import carrefour.com.drive.home.ui.adapters.DEHomeCatalogAdapter;
import carrefour.com.drive.utils.HttpUtils;
import carrefour.com.drive.utils.ImageLoadListener;
import carrefour.com.drive.utils.ImageUtils;
import carrefour.com.drive.widget.DETextView;

import com.cysanex.module.mfcatalog.CatalogItem;

import java.util.List;

public class TabDECatalogLevelTwoFragment extends Fragment implements ITabDECatalogLevelTwoView, AdapterView.OnItemClickListener {

    @Bind(R.id.home_listview)
    ListView mListView;

    //Header definition

    @Bind(R.id.catalog_header_title)
    ImageView mHeaderTitleImg;

    @Bind(R.id.catalog_item_default_view_header)
    View mHeaderDefaultView;

    @Bind(R.id.catalog_item_detext_view)
    DETextView mHeaderText;

    @Bind(R.id.catalog_item_image_view)
    ImageView mHeaderImg;

    /**
     * Used only when showCatalog is given a level-one list with no active header; in every other
     * case mAdapter is built instead.
     */
    private DEHomeCatalogAdapter mHomeCatalogAdapter;

    private DECatalogAdapter mAdapter;
    private TabDECatalogLevelTwoPresenter mPresenter;

    private DECatalogConfigWorkFlowContainerListener mDECatalogConfigWorkFlowContainerListener;
    /**
     * Only ever set to true, so each fragment instance asks the presenter to load nodes at most
     * once.
     */
    private boolean mIsNodesLoadAsked;

    //ProgressBar
    @Bind(R.id.product_progress_bar)
    ProgressBar mProgressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tab_catalog_two_fragment, container, false);
        ButterKnife.bind(this, root);
        // Must follow ButterKnife.bind, because findViews uses the bound mListView.
        findViews(root);
        mPresenter = new TabDECatalogLevelTwoPresenter(getActivity(), this);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mPresenter.onCreateView(getArguments());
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

    private void findViews(View view) {
        // Item taps are registered here in code, since the binder attaches no listener to the
        // list.
        mListView.setOnItemClickListener(this);
    }

    @OnClick(R.id.catalog_header_title)
    public void onBannerClicked() {
        if (mDECatalogConfigWorkFlowContainerListener != null) {
            mDECatalogConfigWorkFlowContainerListener.onCatalogClickedGoToHomeView();
        }
    }

    @Override
    public void loadHeaderBackground(String url, final String title, final String urlImgDef) {
        // The URL is run through HttpUtils with the current context before it is loaded into the
        // banner image.
        url = HttpUtils.getWellFormedHttpURLAndReturnHdURLIfNecessary(url, getContext());
        ImageUtils.loadImageWithListener(getContext(), url, mHeaderTitleImg, new ImageLoadListener<String, Drawable>() {
            @Override
            public void onException(Exception e) {
                // On a failed banner load the default header is shown with the title, and each
                // view is null-checked because unbind may already have cleared it.
                if (mHeaderDefaultView != null) {
                    mHeaderDefaultView.setVisibility(View.VISIBLE);
                }
                if (mHeaderText != null) {
                    mHeaderText.setText(title);
                }
                // The fallback image load receives the fragment itself, not a context, with the
                // white logo as placeholder.
                ImageUtils.loadImage(TabDECatalogLevelTwoFragment.this, urlImgDef, mHeaderImg, R.mipmap.logo_drive_blanc);
            }

            @Override
            public void onImageReady(Drawable resource, boolean isFromMemoryCache) {

            }
        });
    }

    @Override
    public void showCatalog(List<CatalogItem> catalogItems, boolean pIsHeaderActive,boolean pIsLevelOne) {
        // A fragment that is being removed ignores late catalog results, so its list is not
        // rebuilt while it is leaving.
        if (isRemoving()) {
            return;
        }
        // An empty or null list makes the presenter load the nodes itself once, rather than
        // showing an empty list.
        if (catalogItems == null || catalogItems.size() <= 0) {
            // If the loaded nodes also come back empty, the list is left as it was, because the
            // latch is already set.
            if (!mIsNodesLoadAsked) {
                mIsNodesLoadAsked = true;
                mPresenter.loadNodes();
            }
        } else {
            // For example, pIsLevelOne true with pIsHeaderActive false uses DEHomeCatalogAdapter,
            // while level one with an active header, or any level-two call, uses DECatalogAdapter.
            if(pIsLevelOne && !pIsHeaderActive){
                mHomeCatalogAdapter = new DEHomeCatalogAdapter(catalogItems);
                mListView.setAdapter(mHomeCatalogAdapter);
            }else{
                mAdapter = new DECatalogAdapter(catalogItems,true);
                mListView.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mPresenter.hideKeyBoard();
        // The cast relies on every adapter set here holding CatalogItem entries.
        CatalogItem catalogItem = (CatalogItem) parent.getItemAtPosition(position);
        // Items with a null or empty ref are ignored once the keyboard has been hidden.
        if (!TextUtils.isEmpty(catalogItem.getRef())) {
            mPresenter.onItemClicked(catalogItem);
        }
    }

    public DECatalogConfigWorkFlowContainerListener getDECatalogConfigWorkFlowContainerListener() {
        return mDECatalogConfigWorkFlowContainerListener;
    }

    public void setDECatalogConfigWorkFlowContainerListener(DECatalogConfigWorkFlowContainerListener mDECatalogConfigWorkFlowContainerListener) {
        this.mDECatalogConfigWorkFlowContainerListener = mDECatalogConfigWorkFlowContainerListener;
    }


    @Override
    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // GONE also removes the bar from the layout, so it no longer takes up space.
        mProgressBar.setVisibility(View.GONE);
    }
}
