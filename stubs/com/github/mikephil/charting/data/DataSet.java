// Stand-in for MPAndroidChart (com.github.mikephil:MPAndroidChart v3.0.x), which no registry here serves.
package com.github.mikephil.charting.data;

import android.content.Context;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** A labelled list of entries with its styling; it keeps what it is given. */
public abstract class DataSet<T extends Entry> {
    protected List<T> mValues;
    private String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    protected List<Integer> mValueColors = new ArrayList<>();
    protected IValueFormatter mValueFormatter;
    protected float mValueTextSize = 12f;
    protected boolean mDrawValues = true;
    protected boolean mHighlightEnabled = true;

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
        mLabel = label;
        // New sets start grey here, while the library starts them light blue; value text starts
        // black in both.
        mColors.add(0xFF808080);
        mValueColors.add(0xFF000000);
    }

    public List<T> getValues() { return mValues; }
    public int getEntryCount() { return mValues.size(); }
    public T getEntryForIndex(int index) { return mValues.get(index); }
    public String getLabel() { return mLabel; }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T e : mValues) min = Math.min(min, e.getX());
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mValues) max = Math.max(max, e.getX());
        return max;
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    /** Takes colour resource ids and resolves them as the library does. */
    public void setColors(int[] colors, Context c) {
        mColors.clear();
        for (int color : colors) {
            mColors.add(c.getResources().getColor(color));
        }
    }

    public List<Integer> getColors() { return mColors; }
    public int getColor() { return mColors.get(0); }

    public void setValueFormatter(IValueFormatter f) { mValueFormatter = f; }
    public IValueFormatter getValueFormatter() { return mValueFormatter; }
    public void setValueTextColor(int color) { mValueColors.clear(); mValueColors.add(color); }
    public void setValueTextColors(List<Integer> colors) { mValueColors = colors; }
    public int getValueTextColor(int index) { return mValueColors.get(index % mValueColors.size()); }
    public void setValueTextSize(float size) { mValueTextSize = size; }
    public float getValueTextSize() { return mValueTextSize; }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    public boolean isDrawValuesEnabled() { return mDrawValues; }
    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
}
