/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart (the library is not
 * served): a View that keeps the data, centre text and settings it is given and draws one plain
 * slice per entry, in the data set's colours, with the hole and the centre text.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends View {

    private PieData mData;
    private CharSequence mCenterText = "";
    private float mCenterTextSizeSp = 12f;
    private int mCenterTextColor = Color.BLACK;
    private boolean mDrawCenterText = true;
    private float mHoleRadiusPercent = 50f;
    private boolean mRotationEnabled = true;
    private boolean mTouchEnabled = true;
    private boolean mDragDecelerationEnabled = true;
    private boolean mLogEnabled;
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterTextSize(float sizeSp) {
        mCenterTextSizeSp = sizeSp;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    /**
     * Rotation, touch, drag deceleration and logging are only stored here, because this view
     * handles no touches. In MPAndroidChart, dragging the pie spins it.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0 || mData == null || mData.getDataSet() == null) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        float total = 0f;
        for (PieEntry e : set.getEntries()) {
            total += Math.max(0f, e.getValue());
        }
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        mOval.set(left, top, left + size, top + size);
        mPaint.setStyle(Paint.Style.FILL);
        if (total > 0f) {
            float start = -90f;
            for (int i = 0; i < set.getEntries().size(); i++) {
                float sweep = 360f * Math.max(0f, set.getEntries().get(i).getValue()) / total;
                mPaint.setColor(set.getColor(i));
                canvas.drawArc(mOval, start, sweep, true, mPaint);
                start += sweep;
            }
        }
        // hole
        mPaint.setColor(Color.WHITE);
        // Only the white hole is drawn, without the translucent ring that MPAndroidChart draws
        // around the hole by default.
        canvas.drawCircle(mOval.centerX(), mOval.centerY(), size / 2f * mHoleRadiusPercent / 100f, mPaint);
        // No value labels are put on the slices, even though the data set enables them by default,
        // and no description text is drawn. MPAndroidChart draws both.
        if (mDrawCenterText && mCenterText.length() > 0) {
            mPaint.setColor(mCenterTextColor);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(mCenterTextSizeSp * getResources().getDisplayMetrics().scaledDensity);
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = mPaint.getFontSpacing();
            float y = mOval.centerY() - lineHeight * (lines.length - 1) / 2f;
            for (String line : lines) {
                canvas.drawText(line, mOval.centerX(), y, mPaint);
                y += lineHeight;
            }
        }
    }
}
