// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): the legend below a chart, one
// colour square and label for each data set (for a pie chart, each slice).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendHorizontalAlignment {
        LEFT, CENTER
    }

    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;

    public Legend() {
        mTextSize = 11f;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return mHorizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        mHorizontalAlignment = value;
    }
}
