/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieEntry: a slice value and the
 * object attached to it.
 */
package com.github.mikephil.charting.data;

public class PieEntry {

    private final float mValue;
    private final Object mData;

    public PieEntry(float value, Object data) {
        mValue = value;
        mData = data;
    }

    public float getValue() {
        return mValue;
    }

    public Object getData() {
        return mData;
    }
}
