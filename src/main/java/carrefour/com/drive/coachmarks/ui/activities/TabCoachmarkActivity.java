/*
 * Shows a four-page coachmark pager above a hidden copy of the home toolbar; pages two to four are
 * handed the screen positions of the drive, account and list buttons. traitementOnCreate sets the
 * layout, binds views, builds a presenter, installs and hides the toolbar, and then waits for the
 * first layout pass. Only after that pass are the button positions known, so the listener reads
 * them, builds the page fragments with those positions in their arguments and sets up the pager
 * and its indicator. fragments, context and mPresenter are inherited fields, and the chevrons are
 * switched on each page change.
 */
package carrefour.com.drive.coachmarks.ui.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.DriveApplication;
import carrefour.com.drive.R;
import carrefour.com.drive.coachmark.presenters.DECoachmarkMesListesPresenter;
import carrefour.com.drive.coachmark.ui.activities.CoachmarkActivity;
import carrefour.com.drive.coachmarks.ui.fragment.TabCoachmarkStepFourFramgent;
import carrefour.com.drive.coachmarks.ui.fragment.TabCoachmarkStepOneFramgent;
import carrefour.com.drive.coachmarks.ui.fragment.TabCoachmarkStepThreeFramgent;
import carrefour.com.drive.coachmarks.ui.fragment.TabCoachmarkStepTwoFramgent;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.widget.DECirclePageIndicator;
import carrefour.com.drive.widget.MyPagerAdapter;

import java.util.List;
import java.util.Vector;

/**
 * Coachmark activity whose pages point at the toolbar buttons
 */
public class TabCoachmarkActivity extends CoachmarkActivity {

    @Bind(R.id.coachmark_pager_viewpager)
    ViewPager mViewPager;

    @Bind(R.id.imgChevronLeft)
    ImageView mChevronLeft;

    @Bind(R.id.imgChevronRight)
    ImageView mChevronRight;

    @Bind(R.id.home_main_toolbar)
    Toolbar mToolbar;

    /**
     * These hold buttons from the action bar's custom view, not from the activity layout, so
     * ButterKnife cannot bind them.
     */
    private ImageButton mMyAccountImgBtn;
    private ImageButton mMyDriveImgBtn;
    private ImageButton mMyListsImgBtn;

    @Override
    protected void traitementOnCreate() {
        // setContentView must come before ButterKnife.bind, which finds the bound views in this
        // layout.
        setContentView(R.layout.tab_coachmark_view_pager);
        ButterKnife.bind(this);
        mPresenter = new DECoachmarkMesListesPresenter(this);
        this.context = this;
        // The toolbar must be installed before setupBundleCoordinates, which reads the buttons
        // from the action bar's custom view.
        initInvisibleToolbar();
        setupBundleCoordinates();
    }

    @Override
    protected void traitementOnStart() {
    }

    /**
     * Installs the toolbar as the action bar, picks its custom view by debug mode and then hides
     * it. INVISIBLE keeps it in the layout, unlike GONE, so its buttons still get real screen
     * positions.
     */
    private void initInvisibleToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar action = getSupportActionBar();
        action.setDisplayShowCustomEnabled(true);
        action.setHomeButtonEnabled(true);
        action.setDisplayHomeAsUpEnabled(true);
        if(DriveApplication.getInstance().isDebugMode()){
            action.setCustomView(R.layout.tab_debug_home_tool_bar_view);
        } else {
            action.setCustomView(R.layout.tab_home_tool_bar_view);
        }
        mToolbar.setVisibility(View.INVISIBLE);
    }

    private void setupBundleCoordinates() {

        ActionBar action = getSupportActionBar();

        // The casts assume that both custom-view layouts define these three ids as ImageButtons.
        mMyDriveImgBtn = (ImageButton) action.getCustomView().findViewById(R.id.home_menu_my_store_img);
        mMyAccountImgBtn = (ImageButton) action.getCustomView().findViewById(R.id.home_menu_my_account_img);
        mMyListsImgBtn = (ImageButton) action.getCustomView().findViewById(R.id.home_menu_my_list_img);

        // Screen positions are only valid after layout, so the measuring waits for a global layout
        // pass on the list button.
        mMyListsImgBtn.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed after the first pass so the pages are built
                        // only once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            mMyListsImgBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            mMyListsImgBtn.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        // getLocationOnScreen writes x into index 0 and y into index 1; a button
                        // drawn 300 px across and 50 px down gives {300, 50}.
                        int[] myListsImgBtnCoordinates = new int[2];
                        int[] myDriveImgBtnCoordinates = new int[2];
                        int[] myAccountImgBtnCoordinates = new int[2];

                        mMyListsImgBtn.getLocationOnScreen(myListsImgBtnCoordinates);
                        mMyDriveImgBtn.getLocationOnScreen(myDriveImgBtnCoordinates);
                        mMyAccountImgBtn.getLocationOnScreen(myAccountImgBtnCoordinates);

                        DriveAppConfig.setFirstLaunch(false);
                        // fragments must be filled before initViewPager, which hands this list to
                        // the adapter.
                        fragments = initListFragmentsMesListes(myDriveImgBtnCoordinates, myAccountImgBtnCoordinates, myListsImgBtnCoordinates);
                        initViewPager();
                    }
                });
    }

    @Override
    public void initViewPager() {
        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);

        mViewPager.setAdapter(mPagerAdapter);
        // The page-change listener is attached only after these initial selections, so it never
        // sees them; the chevrons keep their layout visibility until the user first changes page.
        mViewPager.setCurrentItem(0);

        DECirclePageIndicator mIndicator = (DECirclePageIndicator)findViewById(R.id.coachmarck_pager_indicator);
        mIndicator.setFillColor(getResources().getColor(R.color.mf_storelocator_white));
        mIndicator.setStrokeColor(getResources().getColor(R.color.product_details_view_pager_black));
        mIndicator.setPageColor(getResources().getColor(R.color.product_details_view_pager_black));
        mIndicator.setViewPager(mViewPager);
        mIndicator.setCurrentItem(0);

        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                // The chevrons show which directions remain. With a count of 4, position 0 shows
                // only the right chevron, position 3 (3 + 1 == 4) shows only the left, and
                // positions 1 and 2 show both.
                if (position == 0) {
                    TabCoachmarkActivity.this.mChevronRight.setVisibility(View.VISIBLE);
                    TabCoachmarkActivity.this.mChevronLeft.setVisibility(View.GONE);
                } else if (position + 1 == TabCoachmarkActivity.this.mViewPager.getAdapter().getCount()) {
                    TabCoachmarkActivity.this.mChevronRight.setVisibility(View.GONE);
                    TabCoachmarkActivity.this.mChevronLeft.setVisibility(View.VISIBLE);
                } else {
                    TabCoachmarkActivity.this.mChevronRight.setVisibility(View.VISIBLE);
                    TabCoachmarkActivity.this.mChevronLeft.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Builds one fragment per step, each with a bundle holding a two-element coordinate array. The
     * list order is the page order.
     */
    protected List initListFragmentsMesListes(int[] driveImgBtnCoordinates,
                                              int[] accountImgBtnCoordinates,
                                              int[] listImgBtnCoordinates) {
        TabCoachmarkStepOneFramgent mPageOne;
        mPageOne = new TabCoachmarkStepOneFramgent();
        // The first page gets the fixed pair {12, 25} instead of a measured button position.
        mPageOne.setArguments(getBundleCoordinates(new int[]{12, 25}));

        TabCoachmarkStepTwoFramgent mPageTwo;
        mPageTwo = new TabCoachmarkStepTwoFramgent();
        // Pages two to four receive the measured drive, account and list button positions, in that
        // order.
        mPageTwo.setArguments(getBundleCoordinates(driveImgBtnCoordinates));

        TabCoachmarkStepThreeFramgent mPageThree;
        mPageThree = new TabCoachmarkStepThreeFramgent();
        mPageThree.setArguments(getBundleCoordinates(accountImgBtnCoordinates));

        TabCoachmarkStepFourFramgent mPageFour;
        mPageFour = new TabCoachmarkStepFourFramgent();
        mPageFour.setArguments(getBundleCoordinates(listImgBtnCoordinates));

        List<Fragment> fragments = new Vector<Fragment>();
        fragments.add(mPageOne);
        fragments.add(mPageTwo);
        fragments.add(mPageThree);
        fragments.add(mPageFour);

        return fragments;
    }

    /**
     * The array is stored under the COACHMARK_COORDINATES key, which each page's arguments share.
     */
    private Bundle getBundleCoordinates(int[] coordinates) {
        Bundle bundle = new Bundle();
        bundle.putIntArray("COACHMARK_COORDINATES", coordinates);
        return bundle;
    }
}
