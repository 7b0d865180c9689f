/*
 * Draws one circle per page of a bound ViewPager and fills the current one. setViewPager must run
 * before setCurrentItem, and it requires the pager to have an adapter. Once bound, the view
 * listens to page changes, tracks the selected page in mCurrentPage and redraws on each selection.
 * Every page event is then forwarded to the optional listener set with setOnPageChangeListener.
 * Size and position come from the adapter's page count and a 4dp radius, with circles one radius
 * apart.
 */
package carrefour.com.drive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of circles showing the pages of a ViewPager: the current page filled, the others drawn
 * with the page colour and a stroke.
 */
public class DECirclePageIndicator extends View implements IPageIndicator {

    /**
     * Fill of every page circle except the current one.
     */
    private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Outline drawn over every circle, the current one included, 1dp wide.
     */
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fill of the current page's circle.
     */
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Circle radius in pixels; the gap between circles equals it.
     */
    private float mRadius;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;

    public DECirclePageIndicator(Context context) {
        this(context, null);
    }

    public DECirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DECirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With a density of 2, the radius is 8px and the stroke 2px.
        float density = getResources().getDisplayMetrics().density;
        mRadius = 4 * density;
        mPaintPageFill.setStyle(Paint.Style.FILL);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setStrokeWidth(density);
        mPaintFill.setStyle(Paint.Style.FILL);
    }

    public void setFillColor(int fillColor) {
        mPaintFill.setColor(fillColor);
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        mPaintStroke.setColor(strokeColor);
        invalidate();
    }

    public void setPageColor(int pageColor) {
        mPaintPageFill.setColor(pageColor);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Rebinding the same pager does nothing, so the listener is never added twice.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            // The listener is removed from the previous pager so that pager stops driving this
            // view.
            mViewPager.removeOnPageChangeListener(this);
        }
        // The page count is read from the adapter on every measure and draw, so a pager without
        // one is refused.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Receives every event after this view has handled it. Setting null stops the forwarding.
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // Only redraws with the adapter's current count; it does not request a new layout.
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // The pager is moved first, then mCurrentPage is set directly, so the drawing follows even
        // if no onPageSelected arrives.
        mViewPager.setCurrentItem(item);
        mCurrentPage = item;
        invalidate();
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Selections come from swipes as well as from setCurrentItem, and this keeps mCurrentPage
        // in step with the pager.
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        // Width is count diameters plus count-1 gaps of one radius, plus padding and 1px for
        // rounding. For example, 3 pages at radius 8 give 48 + 16 + 1 = 65px plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + (count - 1) * mRadius + 1);
        // One diameter plus vertical padding and 1px.
        int height = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + 1);
        // resolveSize lets an exact or smaller size from the parent win over the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // Centres are one diameter plus one gap apart, which is three radii.
        float step = 3 * mRadius;
        float total = count * 2 * mRadius + (count - 1) * mRadius;
        // Centres the row between the paddings, then adds a radius to move from the row's left
        // edge to the first centre. For example, with width 100, no padding and 3 pages at radius
        // 8, total is 64 and the first centre is at 18 + 8 = 26.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f + mRadius;
        float cy = getPaddingTop() + mRadius;
        for (int i = 0; i < count; i++) {
            float cx = left + i * step;
            // The fill is drawn first and the stroke over it, so every circle, the current one
            // too, is outlined.
            canvas.drawCircle(cx, cy, mRadius, i == mCurrentPage ? mPaintFill : mPaintPageFill);
            canvas.drawCircle(cx, cy, mRadius, mPaintStroke);
        }
    }
}
