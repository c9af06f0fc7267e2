// Stand-in for MPAndroidChart (com.github.mikephil:MPAndroidChart v3.0.x), which no registry here serves.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.Collections;
import java.util.List;

/**
 * Charts with x and y axes. Draws its data plainly: bars, then lines with their circles, then the
 * values and the x labels; the y range runs from 0 to the largest value.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    /**
     * Both y axes only keep their settings, and drawing never reads them, whereas the library
     * draws each axis's line, grid lines and labels from them.
     */
    protected YAxis mAxisLeft = new YAxis();
    protected YAxis mAxisRight = new YAxis();
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mXMin, mXMax, mYMax, mLeft, mTop, mRight, mBottom;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() { return mScaleXEnabled; }
    public boolean isScaleYEnabled() { return mScaleYEnabled; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) return;
        float dp = getResources().getDisplayMetrics().density;
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        mXMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin();
        mXMax = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax();
        float yMax = 0f, textSize = 0f;
        for (DataSet<? extends Entry> set : sets) {
            for (Entry e : set.getValues()) yMax = Math.max(yMax, e.getY());
            if (set.isDrawValuesEnabled()) textSize = Math.max(textSize, set.getValueTextSize() * dp);
        }
        // Here the y range always starts at 0 and tops out 10% above the largest value, e.g. 20
        // gives 22, or at 1 when none is above 0; the library takes the lower end from the data
        // too and honours a custom y minimum or maximum.
        mYMax = yMax > 0f ? yMax * 1.1f : 1f;
        boolean labels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        mLeft = 12 * dp;
        mRight = getWidth() - 12 * dp;
        mTop = textSize + 12 * dp;
        mBottom = getHeight() - (labels ? mXAxis.getTextSize() * dp : 0f) - 8 * dp;

        BarData barData = mData instanceof CombinedData ? ((CombinedData) mData).getBarData() : null;
        for (BarDataSet set : barData == null ? Collections.<BarDataSet>emptyList() : barData.getDataSets()) {
            float half = barData.getBarWidth() / 2f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                mPaint.setColor(set.getColors().get(i % set.getColors().size()));
                canvas.drawRect(x(e.getX() - half), y(Math.max(e.getY(), 0f)), x(e.getX() + half), y(0f), mPaint);
            }
        }
        for (DataSet<? extends Entry> set : sets) {
            if (!(set instanceof LineDataSet)) continue;
            LineDataSet line = (LineDataSet) set;
            mPaint.setColor(line.getColor());
            mPaint.setStrokeWidth(line.getLineWidth() * dp);
            canvas.save();
            canvas.clipRect(0f, 0f, getWidth(), mBottom);
            for (int i = 1; i < line.getEntryCount(); i++) {
                Entry a = line.getEntryForIndex(i - 1), b = line.getEntryForIndex(i);
                canvas.drawLine(x(a.getX()), y(a.getY()), x(b.getX()), y(b.getY()), mPaint);
            }
            canvas.restore();
            if (!line.isDrawCirclesEnabled()) continue;
            mPaint.setColor(line.getCircleColor());
            for (Entry e : line.getValues()) {
                if (e.getY() >= 0f) canvas.drawCircle(x(e.getX()), y(e.getY()), line.getCircleRadius() * dp, mPaint);
            }
        }
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < sets.size(); s++) {
            DataSet<? extends Entry> set = sets.get(s);
            if (!set.isDrawValuesEnabled()) continue;
            IValueFormatter f = set.getValueFormatter();
            float lift = (set instanceof LineDataSet ? ((LineDataSet) set).getCircleRadius() * dp : 0f) + 4 * dp;
            mPaint.setTextSize(set.getValueTextSize() * dp);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getY() < 0f) continue;
                mPaint.setColor(set.getValueTextColor(i));
                String text = f == null ? String.valueOf(e.getY()) : f.getFormattedValue(e.getY(), e, s, mViewPortHandler);
                canvas.drawText(text, x(e.getX()), y(e.getY()) - lift, mPaint);
            }
        }
        if (!labels) return;
        IAxisValueFormatter f = mXAxis.getValueFormatter();
        mPaint.setColor(mXAxis.getTextColor());
        mPaint.setTextSize(mXAxis.getTextSize() * dp);
        // A label goes at every whole x value whatever the label count, while the library spaces
        // its labels by that count.
        for (int v = (int) Math.ceil(mXMin); v <= mXMax; v++) {
            String text = f == null ? String.valueOf(v) : f.getFormattedValue(v, mXAxis);
            canvas.drawText(text, x(v), getHeight() - 4 * dp, mPaint);
        }
    }

    private float x(float value) {
        if (mXMax <= mXMin) return (mLeft + mRight) / 2f;
        return mLeft + (value - mXMin) / (mXMax - mXMin) * (mRight - mLeft);
    }

    private float y(float value) {
        return mBottom - value / mYMax * (mBottom - mTop);
    }
}
