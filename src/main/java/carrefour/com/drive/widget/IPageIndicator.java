package carrefour.com.drive.widget;

import android.support.v4.view.ViewPager;

/**
 * Page indicator fed by the page-change callbacks of the ViewPager it is bound to.
 */
public interface IPageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * Bind the indicator to a ViewPager.
     */
    public void setViewPager(ViewPager view);

    /**
     * Bind the indicator to a ViewPager.
     */
    public void setViewPager(ViewPager view, int initialPosition);

    /**
     * <p>Set a page change listener which will receive forwarded events.</p>
     *
     * @param listener listener to receive page change events
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Call this after the pager's adapter contents change, so the indicator redraws.
     */
    public void notifyDataSetChanged();

    /**
     * Set the current page of both the ViewPager and indicator.
     */
    public void setCurrentItem(int item);
}
