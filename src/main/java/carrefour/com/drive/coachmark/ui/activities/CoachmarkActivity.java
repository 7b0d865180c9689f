/*
 * Full-screen pager of coachmark tutorial pages. onCreate inflates and binds the layout, creates
 * the presenter and stretches the window over the screen. onStart reads the IS_MESLISTES extra to
 * pick the three-page lists tutorial or the single-page general one, clears the matching
 * first-launch flag and installs a new adapter. While the activity is resumed, the presenter turns
 * bus events into goToNextStep and close.
 */
package carrefour.com.drive.coachmark.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.coachmark.presenters.DECoachmarkMesListesPresenter;
import carrefour.com.drive.coachmark.ui.activities.interfaces.IDECoachmarkMesListesView;
import carrefour.com.drive.coachmark.ui.fragment.DECoachMarkPageOne;
import carrefour.com.drive.coachmark.ui.fragment.DECoachmarkMesListesPageOne;
import carrefour.com.drive.coachmark.ui.fragment.DECoachmarkMesListesPageThree;
import carrefour.com.drive.coachmark.ui.fragment.DECoachmarkMesListesPageTwo;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.ui.activities.BaseActivity;
import carrefour.com.drive.widget.MyPagerAdapter;

import java.util.List;
import java.util.Vector;

public class CoachmarkActivity extends BaseActivity implements IDECoachmarkMesListesView{

    @Bind(R.id.coachmark_pager_viewpager)
    ViewPager mViewPager;
    /**
     * Pages for the current adapter, rebuilt in each onStart before the pager is set up.
     */
    protected List fragments = null;
    protected Context context;
    /**
     * Created in traitementOnCreate; onResume and onPause call it, so it must exist before the
     * first resume.
     */
    protected DECoachmarkMesListesPresenter mPresenter;

    @Nullable
    @Bind(R.id.imgChevron)
    ImageView mChevron;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        traitementOnCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        traitementOnStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    /**
     * Path for the general tutorial, which switches to the transparent theme; the lists path uses
     * initViewPagerMesListes instead.
     */
    public void initViewPager() {
        setTheme(R.style.Theme_Transparent);
        MyPagerAdapter  mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(0);
    }

    protected List initListFragments() {
        DECoachMarkPageOne mPageOne = new DECoachMarkPageOne();
        List fragments = new Vector();
        fragments.add(mPageOne);
        return fragments;
    }

    /**
     * Runs on every start, so coming back to the activity rebuilds the pages and returns the pager
     * to the first one. The first-launch flag is cleared as soon as the tutorial is shown, not
     * when it is completed.
     */
    protected void traitementOnStart(){
        if(getIsMesListes()) {
            setTheme(R.style.AppTheme);
            DriveAppConfig.setFirstLaunchMesListes(false);
            fragments = initListFragmentsMesListes();
            mChevron.setVisibility(View.GONE);
            initViewPagerMesListes();
        } else {
            DriveAppConfig.setFirstLaunch(false);
            fragments = initListFragments();
            mChevron.setVisibility(View.GONE);
            initViewPager();
        }
    }

    protected List initListFragmentsMesListes() {
        DECoachmarkMesListesPageOne mPageOne = new DECoachmarkMesListesPageOne();
        DECoachmarkMesListesPageTwo mPageTwo = new DECoachmarkMesListesPageTwo();
        DECoachmarkMesListesPageThree mPageThree = new DECoachmarkMesListesPageThree();
        List fragments = new Vector();
        fragments.add(mPageOne);
        fragments.add(mPageTwo);
        fragments.add(mPageThree);
        return fragments;
    }

    /**
     * Defaults to false, so an intent without the extra shows the general tutorial.
     */
    protected boolean getIsMesListes(){
        return getIntent().getBooleanExtra("IS_MESLISTES",false);
    }

    protected void traitementOnCreate(){
        setContentView(R.layout.coachmark_view_pager);
        ButterKnife.bind(this);
        mPresenter = new DECoachmarkMesListesPresenter(this);
        context = this;
        // -1 is MATCH_PARENT for both width and height, so the window covers the whole screen.
        getWindow().setLayout(-1, -1);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void initViewPagerMesListes() {
        MyPagerAdapter  mPagerAdapter = new MyPagerAdapter(super.getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(0);
    }

    /**
     * ViewPager clamps the index to the last page, so on the final page this call leaves the pager
     * where it is.
     */
    @Override
    public void goToNextStep() {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1);
    }

    @Override
    public void close() {
        finish();
    }
}
