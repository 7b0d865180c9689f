/*
 * A ViewPager whose paging is switched on or off from outside through setOnEdge. While paging is
 * off, the pager neither intercepts child touches nor handles its own, so the gestures reach the
 * child, for example a zoomed image being panned.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Zoom pager: swiping to the next image is allowed only while the shown image is on its edge
 * (not zoomed in).
 */
public class DEProductDetailsViewPager extends ViewPager {

    /**
     * Starts true so that paging works before any image reports its state.
     */
    private boolean mIsOnEdge = true;

    public DEProductDetailsViewPager(Context context) {
        super(context);
    }

    public DEProductDetailsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEdge(boolean isOnEdge) {
        mIsOnEdge = isOnEdge;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits: while off, the super call is skipped entirely, so the pager's
        // drag tracking never sees these events.
        return mIsOnEdge && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mIsOnEdge && super.onTouchEvent(ev);
    }
}
