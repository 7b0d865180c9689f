/*
 * Inflates the tab catalog layout and drives it with a TabDECatalogPresenter, taking every other
 * behaviour from DECatalogFragment. onCreateView binds the views and runs findViews on the root
 * before the presenter is built.
 */
package carrefour.com.drive.catalog.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.catalog.presentation.interfaces.IDECatalogView;
import carrefour.com.drive.catalog.presentation.presenters.TabDECatalogPresenter;

public class TabDECatalogFragment extends DECatalogFragment implements IDECatalogView, AdapterView.OnItemClickListener {

    public TabDECatalogFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_catalog_fragment, container, false);
        ButterKnife.bind(this, rootView);
        findViews(rootView);
        // mPresenter and findViews are inherited. The presenter gets this fragment as its view and
        // then the fragment's arguments, which are null when none were set.
        mPresenter = new TabDECatalogPresenter(getActivity(), this);
        mPresenter.onCreateView(getArguments());
        return rootView;
    }
}
