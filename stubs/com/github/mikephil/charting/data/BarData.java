// Stand-in for MPAndroidChart (com.github.mikephil:MPAndroidChart v3.0.x), which no registry here serves.
package com.github.mikephil.charting.data;

import java.util.List;

/** Data of a bar chart. */
public class BarData extends ChartData<BarDataSet> {
    /**
     * 0.5 here, unlike the library's default bar width of 0.85.
     */
    private float mBarWidth = 0.5f;

    public BarData() {
        super();
    }

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public BarData(List<BarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float width) { mBarWidth = width; }
    public float getBarWidth() { return mBarWidth; }
}
