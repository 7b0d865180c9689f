/*
 * Tracks which of three list segments (Pikit, shopping lists, frequent sales) is selected, so the
 * choice survives pause and recreation. onSaveInstanceState turns the checked button into three
 * flags and writes them to a Bundle. setUpSwitchComponants reads them back, and
 * setUpViewSwitchComponants tells the view which segment to check. The view calls onCreateView or
 * updateCurrentSelection with a saved bundle, then onResume to apply it. onDestroy drops the view
 * and context.
 */
package carrefour.com.drive.shopping_list.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.shopping_list.presentation.views_interfaces.IDEListesPresenter;
import carrefour.com.drive.shopping_list.presentation.views_interfaces.IDEListesView;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;

import de.greenrobot.event.EventBus;

/**
 * BasePresenter for list page / traffic cop in between view and the data
 */
public class DEListesPresenter implements IDEListesPresenter {
    private static final String TAG = DEListesPresenter.class.getSimpleName();
    /**
     * onSaveInstanceState sets at most one flag. All three start false, and in that state the
     * frequent sales segment is selected.
     */
    private boolean mShouldInitWIthPikitList = false, mShouldInitWIthShoppingList = false, mShouldInitWIthFSList = false;
    protected Context mContext;
    protected IDEListesView mView;
    protected MFConnectManagerAPI mSigninManager;
    protected StoreLocatorManager mStoreLocatorManager;

    public DEListesPresenter(Context context, IDEListesView deListesView) {
        mContext = context;
        mView = deListesView;
        mSigninManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), mContext,
                EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        mStoreLocatorManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getDriveConvertigoHostName(),
                "99", DriveAppConfig.getAppUserAgent());
    }


    /**
     * The saved flags are restored before the view builds its lists. The title depends only on the
     * favourites mode in DriveAppConfig, not on the restored segment.
     */
    @Override
    public void onCreateView(Bundle savedInstanceState) {
        setUpSwitchComponants(savedInstanceState);
        mView.setUpLists();
        if (DriveAppConfig.shouldLaunchListFavMode()) {
            mView.updateTitle(mContext.getString(R.string.mes_favoris));
        } else {
            mView.updateTitle(mContext.getString(R.string.mes_listes));
        }
    }


    /**
     * A null bundle keeps the flags already in memory, so the previous selection is applied again.
     */
    @Override
    public void updateCurrentSelection(Bundle savedInstanceState) {
        setUpSwitchComponants(savedInstanceState);
        setUpViewSwitchComponants();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, int checkedButton) {
        // Each known button sets exactly one flag. An id matching none of the cases leaves the
        // current flags as they are, and they are still written below.
        switch (checkedButton) {
            case R.id.bt_frequent_sales:
                mShouldInitWIthPikitList = false;
                mShouldInitWIthShoppingList = false;
                mShouldInitWIthFSList = true;
                break;
            case R.id.bt_mes_listes:
                mShouldInitWIthPikitList = false;
                mShouldInitWIthShoppingList = true;
                mShouldInitWIthFSList = false;
                break;
            case R.id.bt_pikit:
                mShouldInitWIthPikitList = true;
                mShouldInitWIthShoppingList = false;
                mShouldInitWIthFSList = false;
                break;
        }
        // These keys must match the ones read in setUpSwitchComponants. A missing key reads back
        // as false, which falls through to frequent sales.
        outState.putBoolean("initWithPikit", mShouldInitWIthPikitList);
        outState.putBoolean("initWithShoppingList", mShouldInitWIthShoppingList);
        outState.putBoolean("initWithFrequentSales", mShouldInitWIthFSList);
    }

    @Override
    public void goToMesListes() {
        if (DriveAppConfig.shouldLaunchListFavMode()) {
            mView.goToMesFav();
        } else {
            mView.goToMesListes();
        }


    }

    @Override
    public void onResume() {
        setUpViewSwitchComponants();
    }

    @Override
    public void onResumeFragment() {
    }

    /**
     * Saving comes first, so outState records the button checked when the pause happened.
     */
    @Override
    public void onPause(Bundle outState, int checkedButton) {
        onSaveInstanceState(outState, checkedButton);
        mView.onPauseSegmentedFragment();
    }


    @Override
    public void onDestroy() {
        // After this, setUpViewSwitchComponants skips the view because of its null check. Other
        // methods here use mView without a check and must not run after destroy.
        mView = null;
        mContext = null;
    }


    /**
     * Pikit wins over shopping lists, and frequent sales is the fallback. For example, flags
     * false/false/false and false/false/true both check frequent sales.
     */
    protected void setUpViewSwitchComponants() {
        if (mView != null) {
            if (mShouldInitWIthPikitList) {
                mView.checkPikitShoppingList();
            } else if (mShouldInitWIthShoppingList) {
                mView.checkMesListes();
            } else {
                mView.checkFrequantSaleList();
            }
        }
    }

    /**
     * Each flag defaults to false when its key is absent, so a bundle with only "initWithPikit"
     * true selects Pikit and clears the other two.
     */
    private void setUpSwitchComponants(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mShouldInitWIthPikitList = savedInstanceState.getBoolean("initWithPikit", false);
            mShouldInitWIthShoppingList = savedInstanceState.getBoolean("initWithShoppingList", false);
            mShouldInitWIthFSList = savedInstanceState.getBoolean("initWithFrequentSales",
                    false);
        }
    }

}
