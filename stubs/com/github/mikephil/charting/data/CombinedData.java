// Stand-in for MPAndroidChart (com.github.mikephil:MPAndroidChart v3.0.x), which no registry here serves.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** Line and bar data shown together. */
public class CombinedData extends ChartData<DataSet<? extends Entry>> {
    private LineData mLineData;
    private BarData mBarData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) { mLineData = data; }
    public void setData(BarData data) { mBarData = data; }
    public LineData getLineData() { return mLineData; }
    public BarData getBarData() { return mBarData; }

    /** The line sets, then the bar sets. */
    @Override
    public List<DataSet<? extends Entry>> getDataSets() {
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        if (mLineData != null) sets.addAll(mLineData.getDataSets());
        if (mBarData != null) sets.addAll(mBarData.getDataSets());
        return sets;
    }
}
