/*
 * Shows the third catalog level as an expandable list under a header banner and subtitle, acting
 * as the passive view that a presenter drives. onCreateView binds the views and creates the
 * presenter, onViewCreated hands it the fragment arguments, and each later lifecycle step is
 * forwarded to it. The presenter fills the screen through updateUI, updateTitle,
 * loadHeaderBackground, updateOpenGroup and updateAdapter. A banner tap goes to the container
 * listener, while a subtitle tap goes to the presenter. updateUI must run before updateOpenGroup
 * or updateAdapter, because those two methods use the adapter that updateUI creates.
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
import carrefour.com.drive.catalog.presentation.interfaces.ITabDECatalogLevelThreePresenter;
import carrefour.com.drive.catalog.presentation.interfaces.ITabDECatalogLevelThreeView;
import carrefour.com.drive.catalog.presentation.presenters.TabDECatalogLevelThreePresenter;
import carrefour.com.drive.catalog.ui.adapters.DECatalogDepartmentAdapter;
import carrefour.com.drive.home.presentation.views_interfaces.DECatalogConfigWorkFlowContainerListener;
import carrefour.com.drive.utils.HttpUtils;
import carrefour.com.drive.utils.ImageLoadListener;
import carrefour.com.drive.utils.ImageUtils;
import carrefour.com.drive.widget.DETextView;

import com.cysanex.module.mfcatalog.CatalogItem;

import java.util.List;

public class TabDECatalogLevelThreeFragment extends Fragment implements ITabDECatalogLevelThreeView, AdapterView.OnItemClickListener {

    @Bind(R.id.home_listview)
    ExpandableListView mExpandableList;

    @Bind(R.id.catalog_header_title)
    ImageView mHeaderTitleImg;

    @Bind(R.id.catalog_header_subtitle)
    DETextView mHeaderSubTitle;

    @Bind(R.id.catalog_item_default_view_header)
    View mHeaderDefaultView;

    @Bind(R.id.catalog_item_detext_view)
    DETextView mHeaderText;

    @Bind(R.id.catalog_item_image_view)
    ImageView mHeaderImg;

    /**
     * A new presenter is created each time the view is inflated, so it lives no longer than one
     * view.
     */
    private ITabDECatalogLevelThreePresenter mPresenter;
    /**
     * Stays null until updateUI runs, and each later call to updateUI replaces it.
     */
    private DECatalogDepartmentAdapter mAdapter;
    /**
     * Set by the hosting container and cleared in onDestroy; it is the route for moving to level
     * two or to the home view.
     */
    private DECatalogConfigWorkFlowContainerListener mDECatalogConfigWorkFlowContainerListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tab_catalog_three_fragment, container, false);
        // Binding happens before the root is returned, so the bound fields are already usable when
        // onViewCreated passes the arguments to the presenter.
        ButterKnife.bind(this, root);
        mPresenter = new TabDECatalogLevelThreePresenter(getActivity(),this);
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
        // The presenter is notified before ButterKnife.unbind nulls the view fields.
        mPresenter.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the container reference stops a destroyed fragment from calling back into its
        // host.
        setDECatalogConfigWorkFlowContainerListener(null);
    }

    @Override
    public void updateUI(String texte_point, String code_point, CatalogItem SsSlippery_items) {
        // The adapter is built from the point text and code plus the item, then attached straight
        // away, which replaces whatever list was shown before.
        mAdapter = new DECatalogDepartmentAdapter(texte_point, code_point, SsSlippery_items);
        mExpandableList.setAdapter(mAdapter);
    }

    @Override
    public void updateTitle(String title) {
        mHeaderSubTitle.setText(title);
    }

    @Override
    public void loadHeaderBackground(String url, final String title, final String urlImgDef) {
        // The URL is run through HttpUtils with the current context before it is loaded into the
        // banner image.
        url = HttpUtils.getWellFormedHttpURLAndReturnHdURLIfNecessary(url, getContext());
        ImageUtils.loadImageWithListener(getContext(), url, mHeaderTitleImg, new ImageLoadListener<String, Drawable>() {
            @Override
            public void onException(Exception e) {
                if (mHeaderDefaultView != null) {
                    mHeaderDefaultView.setVisibility(View.VISIBLE);
                }
                if (mHeaderText != null) {
                    mHeaderText.setText(title);
                }
                if (getContext() != null) {
                    ImageUtils.loadImage(getContext(), urlImgDef, mHeaderImg, R.mipmap.logo_drive_blanc);
                }
            }
            @Override
            public void onImageReady(Drawable resource, boolean isFromMemoryCache) {

            }
        });
    }

    @Override
    public void onHeaderTitleClicked(String code_parent, String text_parent, String url_parent, String urlImgDef) {
        // The banner is disabled before the container is asked to load level two, so further
        // banner taps have no effect during the switch.
        mHeaderTitleImg.setEnabled(false);
        mDECatalogConfigWorkFlowContainerListener.onCatalogClickedLoadLevelTwo(code_parent,text_parent,url_parent,urlImgDef,false);
    }

    @Override
    public void updateOpenGroup(String code_parent) {
        mAdapter.updateOpenGroup(code_parent, mExpandableList);
    }

    @Override
    public void updateAdapter(List<CatalogItem> mActifDrive_RKitems, String code_parent) {
        mAdapter.updateDataSet(mActifDrive_RKitems, code_parent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The keyboard is hidden on every tap, even on taps whose item is then ignored.
        mPresenter.hideKeyBoard();
        CatalogItem catalogItem = (CatalogItem) parent.getItemAtPosition(position);
        // TextUtils.isEmpty is true for both null and empty text, so only items with a non-empty
        // ref reach the presenter.
        if (!TextUtils.isEmpty(catalogItem.getRef())) {
            mPresenter.onItemClicked(catalogItem);
        }
    }

    @OnClick(R.id.catalog_header_subtitle)
    public void onHeaderClicked() {
        // A subtitle tap leaves the decision to the presenter, which is the caller that supplies
        // onHeaderTitleClicked with the parent's code, text and image URLs.
        mPresenter.onHeaderTitleClicked();
    }

    @OnClick(R.id.catalog_header_title)
    public void onBannerClicked(){
        // A tap before the container has set the listener, or after onDestroy has cleared it, does
        // nothing.
        if(mDECatalogConfigWorkFlowContainerListener != null){
            mDECatalogConfigWorkFlowContainerListener.onCatalogClickedGoToHomeView();
        }
    }

    public DECatalogConfigWorkFlowContainerListener getDECatalogConfigWorkFlowContainerListener() {
        return mDECatalogConfigWorkFlowContainerListener;
    }

    public void setDECatalogConfigWorkFlowContainerListener(DECatalogConfigWorkFlowContainerListener mDECatalogConfigWorkFlowContainerListener) {
        this.mDECatalogConfigWorkFlowContainerListener = mDECatalogConfigWorkFlowContainerListener;
    }
}
