// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): the data sets of a chart. A value
// text setting given here applies to every set it holds at that time.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<?>> {

    protected final List<T> mDataSets = new ArrayList<>();

    public ChartData() {
    }

    public ChartData(List<T> sets) {
        if (sets != null) mDataSets.addAll(sets);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public void addDataSet(T set) {
        if (set != null) mDataSets.add(set);
    }

    public void setValueFormatter(ValueFormatter f) {
        for (DataSet<?> set : getDataSets()) set.setValueFormatter(f);
    }

    public void setValueTextSize(float size) {
        for (DataSet<?> set : getDataSets()) set.setValueTextSize(size);
    }

    public void setDrawValues(boolean enabled) {
        for (DataSet<?> set : getDataSets()) set.setDrawValues(enabled);
    }

    private boolean hasEntries() {
        for (DataSet<?> set : getDataSets()) if (!set.getEntries().isEmpty()) return true;
        return false;
    }

    /** The smallest x of all entries (0 without entries); the same for the getters below. */
    public float getXMin() {
        float m = Float.MAX_VALUE;
        for (DataSet<?> set : getDataSets()) m = Math.min(m, set.getXMin());
        return hasEntries() ? m : 0f;
    }

    public float getXMax() {
        float m = -Float.MAX_VALUE;
        for (DataSet<?> set : getDataSets()) m = Math.max(m, set.getXMax());
        return hasEntries() ? m : 0f;
    }

    public float getYMin() {
        float m = Float.MAX_VALUE;
        for (DataSet<?> set : getDataSets()) m = Math.min(m, set.getYMin());
        return hasEntries() ? m : 0f;
    }

    public float getYMax() {
        float m = -Float.MAX_VALUE;
        for (DataSet<?> set : getDataSets()) m = Math.max(m, set.getYMax());
        return hasEntries() ? m : 0f;
    }
}
