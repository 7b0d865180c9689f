/*
 * Fragment that shows the grouped results in a ListView through a TabDECommonListAdapter, under a
 * header chosen by the favorite flag. Callers set the data, favorite flag and host name through
 * the setters before the view is created, because onCreateView reads them once. It inflates,
 * binds, wires item clicks, sets the header, creates a TabDeCommonListPresenter and builds the
 * adapter, in that order. Item clicks mark a view as selected and pass the position to the
 * presenter, whose resume and pause follow the fragment's.
 */
package carrefour.com.drive.listes.ui.fragments.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.listes.presentation.presenters.TabDeCommonListPresenter;
import carrefour.com.drive.listes.presentation.views_interfaces.ITabDECommonDepartementFragmentView;
import carrefour.com.drive.listes.ui.adapters.TabDECommonListAdapter;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.widget.DETextView;

import java.util.List;

public class TabDECommonListFragment extends Fragment implements ITabDECommonDepartementFragmentView, AdapterView.OnItemClickListener {
    protected String mTitle;
    protected boolean mIsFavoriteView;
    protected String mHostName;

    @Bind(R.id.list)
    protected ListView mListView;

    @Bind(R.id.listes_header_title)
    protected DETextView mHeaderTitle;

    /**
     * Set only by showGroupItem when the list is non-empty; updateView and onItemClick use it
     * without a null check.
     */
    protected TabDECommonListAdapter mAdapter;

    protected TabDeCommonListPresenter mPresenter;
    protected List<DEExpandableListObject> mResultDto;
    protected View mRootView;

    public void setResultDto(List<DEExpandableListObject> resultDto) {
        mResultDto = resultDto;
    }

    public void setmHeaderTitle(String title) {
        mTitle = title;
    }

    public void setIsFavoriteView(boolean isFavoriteView) {
        mIsFavoriteView = isFavoriteView;
    }

    public void setHostName(String mHostName) {
        this.mHostName = mHostName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before findViews and initHeaderTitle, which use mListView and
        // mHeaderTitle.
        mRootView = initLayout(inflater, container);
        ButterKnife.bind(this, mRootView);
        findViews(mRootView);
        initHeaderTitle();
        initPresenter();
        // The adapter is built last, from whatever setResultDto stored before creation; calling
        // setResultDto later does not refresh the list by itself.
        showGroupItem();
        return mRootView;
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

    protected void initHeaderTitle() {
        // true shows the favorites departments title, false the frequent-purchases one.
        if (mIsFavoriteView) {
            mHeaderTitle.setText(getResources().getString(R.string.listes_rayons_title));
        } else {
            mHeaderTitle.setText(getResources().getString(R.string.achats_frequents_rayons_title));
        }
    }

    protected void initPresenter() {
        // A new presenter is made on each view creation, with this fragment as its view.
        mPresenter = new TabDeCommonListPresenter(this);
    }

    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tab_fav_rayons_shopping_list, container, false);
    }

    protected void findViews(View pView) {
        // Routes row clicks to this fragment's onItemClick.
        mListView.setOnItemClickListener(this);
    }

    /********************************************************
     **************                         ********************
     **************       IRayonsView		********************
     **************                         ********************
     *********************************************************
     */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        View v = view;
        // With no row view given, a new view for row 0 is built through the adapter (no recycled
        // view) and marked instead, so the marked view need not be the on-screen row.
        if (v == null) {
            v = mAdapter.getView(0, null, mListView);
        }
        v.setSelected(true);
        // The presenter gets the clicked position whichever view was marked.
        mPresenter.onItemClicked(position);
    }


    /********************************************************
     **************                         ********************
     **************      IRayonsFragmentView         ********************
     **************                         ********************
     *********************************************************
     */

    public void showGroupItem() {
        // A null or empty list leaves the ListView and mAdapter untouched.
        if (mResultDto == null || mResultDto.size() <= 0) {
            // do nothing
        } else {
            mAdapter = new TabDECommonListAdapter(mResultDto, mIsFavoriteView, mHostName);
            mListView.setAdapter(mAdapter);
        }
    }

    @Override
    public void updateView() {
        // Redraws from the adapter's current data; showGroupItem must have created mAdapter first.
        mAdapter.notifyDataSetChanged();
    }
}
