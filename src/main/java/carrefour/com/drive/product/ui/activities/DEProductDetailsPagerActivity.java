/*
 * Shows a product's images in a pager with a page indicator and a close button. The activity
 * builds a DEProductDetailsPagerPresenter and passes it the product reference from the intent's
 * product_ID extra. The presenter then calls back initViewPager with the image list and host, and
 * updatePagerIsOnEdge to set the pager's edge flag. Resume and pause reach the presenter only
 * until the adapter exists, so once the images are shown they no longer do. Destroy is always
 * forwarded.
 */
package carrefour.com.drive.product.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.product.presentation.presenters.DEProductDetailsPagerPresenter;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductDetailsPagerPresenter;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductDetailsPagerView;
import carrefour.com.drive.product.ui.adapter.DEProductDetailsPagerAdapter;
import carrefour.com.drive.product.ui.custom_views.DEProductDetailsViewPager;
import carrefour.com.drive.widget.DECirclePageIndicator;

import java.util.List;

public class DEProductDetailsPagerActivity extends Activity implements IDEProductDetailsPagerView
{
    IDEProductDetailsPagerPresenter mPresenter;

    @Bind(R.id.product_details_pager_viewpager)
    DEProductDetailsViewPager mViewPager;

    DEProductDetailsPagerAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_details_pager_activity);
        ButterKnife.bind(this);

        // The presenter gets the application context rather than the activity, together with this
        // activity as its view.
        mPresenter = new DEProductDetailsPagerPresenter(getApplicationContext(), this);

        Intent intent = getIntent();
        // getStringExtra yields null when the extra is absent, and that null is passed on
        // unchanged.
        String productRef = intent.getStringExtra("product_ID");
        mPresenter.setCurrentProductRef(productRef);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // mAdapter is null until initViewPager runs, so the presenter is resumed only while the
        // images are not yet loaded.
        if(mAdapter == null)
        {
            mPresenter.onResume();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if(mAdapter == null)
        {
            mPresenter.onPause();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void initViewPager(List<String> lstURL, String host)
    {
        // Each call builds a fresh adapter from the given URL list and host, replacing any
        // previous one on the pager.
        mAdapter = new DEProductDetailsPagerAdapter(getApplicationContext(), lstURL, host);
        mViewPager.setAdapter(mAdapter);

        DECirclePageIndicator indicator = (DECirclePageIndicator) findViewById(R.id.product_details_pager_indicator);
        indicator.setFillColor(getResources().getColor(R.color.product_details_view_pager_black));
        indicator.setStrokeColor(getResources().getColor(R.color.product_details_view_pager_grey));
        indicator.setPageColor(getResources().getColor(R.color.product_details_view_pager_grey));
        // The indicator is attached only after the pager has its adapter, then placed on the first
        // page.
        indicator.setViewPager(mViewPager);
        indicator.setCurrentItem(0);


    }

    @Override
    public void updatePagerIsOnEdge(boolean value)
    {
        // Passes the presenter's edge flag straight to the custom pager.
        mViewPager.setOnEdge(value);
    }

    @OnClick(R.id.product_details_pager_close)
    public void onCloseClicked(View view)
    {
        finish();
    }


}
