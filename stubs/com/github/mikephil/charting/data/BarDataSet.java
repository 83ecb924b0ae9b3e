// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): bars, each filled with the set's
// colour or, once a gradient is set, shading from the start colour at its top to the end colour at its bottom.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    private boolean mGradient;
    private int mGradientStartColor;
    private int mGradientEndColor;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setGradientColor(int startColor, int endColor) {
        mGradient = true;
        mGradientStartColor = startColor;
        mGradientEndColor = endColor;
    }

    public boolean isGradient() {
        return mGradient;
    }

    public int getGradientStartColor() {
        return mGradientStartColor;
    }

    public int getGradientEndColor() {
        return mGradientEndColor;
    }
}
