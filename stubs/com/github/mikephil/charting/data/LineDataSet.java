// Stand-in for MPAndroidChart (com.github.mikephil:MPAndroidChart v3.0.x), which no registry here serves.
package com.github.mikephil.charting.data;

import java.util.List;

/** A line's entries and styling. */
public class LineDataSet extends DataSet<Entry> {
    private Mode mMode = Mode.LINEAR;
    private int mCircleColor = 0xFF808080;
    private int mCircleColorHole = 0xFFFFFFFF;
    private float mCircleRadius = 4f;
    private boolean mDrawCircles = true;
    private boolean mDrawHighlightIndicators = true;
    private float mLineWidth = 1f;
    private boolean mDrawFilled = false;
    private int mFillColor = 0xFF808080;

    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setMode(Mode mode) { mMode = mode; }
    public Mode getMode() { return mMode; }
    public void setCircleColor(int color) { mCircleColor = color; }
    public void setCircleColorHole(int color) { mCircleColorHole = color; }
    public int getCircleColor() { return mCircleColor; }
    public void setCircleRadius(float radius) { mCircleRadius = radius; }
    public float getCircleRadius() { return mCircleRadius; }
    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    public boolean isDrawCirclesEnabled() { return mDrawCircles; }
    public void setDrawHighlightIndicators(boolean enabled) { mDrawHighlightIndicators = enabled; }
    /**
     * Stores the width unchanged, whereas MPAndroidChart clamps it to 0 to 10 and converts it from
     * dp to pixels, so getLineWidth returns the raw value.
     */
    public void setLineWidth(float width) { mLineWidth = width; }
    public float getLineWidth() { return mLineWidth; }
    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }
    public void setFillColor(int color) { mFillColor = color; }
}
