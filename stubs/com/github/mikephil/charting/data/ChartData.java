// Stand-in for MPAndroidChart (com.github.mikephil:MPAndroidChart v3.0.x), which no registry here serves.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets a chart shows; computes their joint x range. */
public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public ChartData(List<T> sets) {
        mDataSets = sets;
    }

    public List<T> getDataSets() { return mDataSets; }
    public int getDataSetCount() { return getDataSets().size(); }
    public T getDataSetByIndex(int index) { return getDataSets().get(index); }

    /**
     * Recomputed on each call; the library caches the range when data changes.
     */
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : getDataSets()) min = Math.min(min, set.getXMin());
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : getDataSets()) max = Math.max(max, set.getXMax());
        return max;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : getDataSets()) count += set.getEntryCount();
        return count;
    }

    /** Sets the formatter of every data set. */
    public void setValueFormatter(IValueFormatter f) {
        if (f == null) return;
        for (T set : getDataSets()) set.setValueFormatter(f);
    }
}
