/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description: the chart's
 * corner label text.
 */
package com.github.mikephil.charting.components;

public class Description {

    /**
     * The text starts empty here, where MPAndroidChart's Description starts with the text
     * "Description Label".
     */
    private String mText = "";

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
