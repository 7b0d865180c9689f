/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend: only whether it is
 * shown (the stand-in chart draws no legend).
 */
package com.github.mikephil.charting.components;

public class Legend {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
