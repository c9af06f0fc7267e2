/*
 * Draws a combined chart of periods in start-date order, one column each. Each column shows the
 * period's length in days as a line point, and its cycle length as a filled point with a thin bar.
 * setPeriods computes those values and the month labels, then pads to MIN_ENTRIES columns with -1
 * placeholders whose value labels are transparent. It hands the result to the CombinedChart found
 * in the inflated layout. Fixed styling is applied once in the constructor, and the x-axis
 * formatter reads the labels list that setPeriods refills, keeping labels aligned with data
 * columns.
 */
package com.garsalio.period.ui.newstatistics.period;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.garsalio.period.R;
import com.garsalio.period.db.model.Menstruation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import statistics.MonthLabelFormatter;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import chart.ChartValueFormatter;

import views.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PeriodLineChart extends FrameLayout {

    public static final Companion Companion;
    /**
     * Fewer periods are padded up to this count; more periods are all shown.
     */
    private static final int MIN_ENTRIES = 9;
    private final int textColor, periodLineColor, cycleColor;
    /**
     * Written by setPeriods and read by the x-axis formatter; the list index equals the column's x
     * position.
     */
    private ArrayList<String> labels;
    public Map<Integer, View> viewStore = new LinkedHashMap();

    public PeriodLineChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.labels = new ArrayList();
        this.periodLineColor = ContextCompat.getColor(context, R.color.chart_period_line);
        this.cycleColor = ContextCompat.getColor(context, R.color.chart_period_cycle);
        this.textColor = ContextCompat.getColor(context, R.color.secondary_text);
        LayoutInflater.from(context).inflate(R.layout.period_line_chart, this, true);
        // Must follow inflation, because it looks up the chart by id, and the colour reads,
        // because setupXAxis uses textColor.
        setupChart();
    }

    /**
     * Cycle points get a transparent connecting line, so only circles and the fill show in the
     * cycle colour; valueColors hides the labels of placeholder points.
     */
    private final LineDataSet createCycleDataSet(ArrayList<Entry> entries) {
        LineDataSet lineDataSet = new LineDataSet(entries, getContext().getString(R.string.chart_legend_cycle));
        // setColors with a context resolves colour resource ids rather than raw ARGB values.
        lineDataSet.setColors(new int[]{R.color.transparent}, getContext());
        lineDataSet.setCircleColor(this.cycleColor);
        lineDataSet.setCircleColorHole(this.cycleColor);
        lineDataSet.setFillColor(this.cycleColor);
        lineDataSet.setCircleRadius(4.0f);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setValueFormatter(new ChartValueFormatter());
        lineDataSet.setValueTextColors(valueColors(entries, this.textColor));
        lineDataSet.setDrawHighlightIndicators(false);
        lineDataSet.setValueTextSize(14.0f);
        return lineDataSet;
    }

    /**
     * Period points use a solid 2-unit line in the period colour with a gradient fill under it.
     */
    private final LineDataSet createPeriodDataSet(ArrayList<Entry> entries) {
        LineDataSet lineDataSet = new LineDataSet(entries, getContext().getString(R.string.app_period));
        lineDataSet.setCircleColor(this.periodLineColor);
        lineDataSet.setCircleColorHole(this.periodLineColor);
        Context context = getContext();
        lineDataSet.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.period_chart_gradient));
        lineDataSet.setColors(new int[]{R.color.chart_period_line}, getContext());
        lineDataSet.setCircleRadius(4.0f);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setValueFormatter(new ChartValueFormatter());
        lineDataSet.setValueTextColors(valueColors(entries, this.periodLineColor));
        lineDataSet.setDrawHighlightIndicators(false);
        lineDataSet.setValueTextSize(14.0f);
        lineDataSet.setLineWidth(2.0f);
        return lineDataSet;
    }

    /**
     * Copies every cycle point into a bar at the same x and y; with the narrow bar width set in
     * setPeriods this draws a vertical stem under each cycle point.
     */
    private final BarDataSet createBarDataSet(ArrayList<Entry> entries) {
        ArrayList barEntries = new ArrayList();
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            Entry entry = (Entry) it.next();
            barEntries.add(new BarEntry(entry.getX(), entry.getY()));
        }
        BarDataSet barDataSet = new BarDataSet(barEntries, getContext().getString(R.string.chart_legend_cycle));
        barDataSet.setColors(new int[]{R.color.chart_vertical_line}, getContext());
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(false);
        return barDataSet;
    }

    private final void setupChart() {
        setupXAxis();
        setupYAxis();
        CombinedChart combinedChart = (CombinedChart) findCachedView(ViewIds.chart);
        combinedChart.setClickable(false);
        combinedChart.getLegend().setEnabled(false);
        combinedChart.getDescription().setText("");
        combinedChart.setExtraBottomOffset(5.0f);
        combinedChart.setScaleEnabled(false);
        combinedChart.setNoDataText("");
    }

    private final void setupXAxis() {
        XAxis xAxis = ((CombinedChart) findCachedView(ViewIds.chart)).getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLimitLinesBehindData(true);
        xAxis.setValueFormatter(createXAxisFormatter());
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(this.textColor);
        xAxis.setTextSize(12.0f);
    }

    private final void setupYAxis() {
        CombinedChart combinedChart = (CombinedChart) findCachedView(ViewIds.chart);
        combinedChart.getAxisRight().setEnabled(false);
        YAxis axisLeft = combinedChart.getAxisLeft();
        axisLeft.setDrawZeroLine(true);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawLabels(false);
        // The value axis always starts at zero, whatever the data.
        axisLeft.setAxisMinimum(0.0f);
    }

    // Values near zero or below (the padding entries) get a transparent label color.
    private final List<Integer> valueColors(ArrayList<Entry> entries, int color) {
        ArrayList colors = new ArrayList();
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            // Colour 0 is fully transparent ARGB, and the list runs parallel to the entries: y=28
            // gets the given colour, y=-1 or y=0 gets 0.
            colors.add(
                ((double) ((Entry) it.next()).getY()) < 0.001d ? 0 : Integer.valueOf(color));
        }
        return colors;
    }

    /**
     * The input list is sorted into a new list and left unchanged; nextIntervalStart closes the
     * last period's open cycle, and labels are rebuilt from scratch on every call.
     */
    public final void setPeriods(List<Menstruation> list, LocalDate localDate) {
        Intrinsics.checkNotNullParameter(list, "inputPeriods");
        Intrinsics.checkNotNullParameter(localDate, "nextIntervalStart");
        List sorted = CollectionsKt.sortedWith(list, new FromDateComparator());
        ArrayList cycleEntries = new ArrayList();
        ArrayList periodEntries = new ArrayList();
        this.labels.clear();
        int size = sorted.size();
        int i = 0;
        int position = 0;
        while (i < size) {
            Menstruation menstruation = (Menstruation) sorted.get(i);
            // For every period except the last, the cycle is the number of days from its start to
            // the next start; starts on Jan 1 and Jan 29 give 28.
            Integer cycleLength = i < sorted.size() + -1 ?
                daysUntilNext(menstruation, (Menstruation) sorted.get(i + 1)) : null;
            // Counts both end days, so a one-day period gives 1.
            int periodLength = periodLength(menstruation);
            if (cycleLength == null) {
                // The last period's cycle runs to nextIntervalStart if it started before today,
                // for example Mar 1 to Mar 20 gives 19; a start of today or later gives 0, whose
                // value label valueColors hides.
                cycleLength = menstruation.getFromDate().isBefore(new LocalDate()) ?
                    Days.daysBetween(menstruation.getFromDate(), localDate).getDays() : 0;
            }
            // Position advances with i, so a column's x equals the period's index in sorted order.
            periodEntries.add(new Entry(position, periodLength));
            cycleEntries.add(new Entry(position, cycleLength.intValue()));
            ArrayList labelList = this.labels;
            MonthLabelFormatter monthLabelFormatter = MonthLabelFormatter.INSTANCE;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            labelList.add(monthLabelFormatter.formatDate(context, menstruation.getFromDate()));
            i++;
            position++;
        }
        // Pad with empty placeholder entries so the chart always shows MIN_ENTRIES columns.
        while (position < MIN_ENTRIES) {
            // -1 marks a placeholder: its value label turns transparent and its axis label is
            // empty.
            periodEntries.add(new Entry(position, -1.0f));
            cycleEntries.add(new Entry(position, -1.0f));
            this.labels.add("");
            position++;
        }
        LineDataSet periodDataSet = createPeriodDataSet(periodEntries);
        LineDataSet cycleDataSet = createCycleDataSet(cycleEntries);
        // The bars reuse the cycle entries, so every stem ends exactly at a cycle point.
        BarDataSet barDataSet = createBarDataSet(cycleEntries);
        LineData lineData = new LineData(periodDataSet, cycleDataSet);
        BarData barData = new BarData(barDataSet);
        // Width is in x-axis units, where columns are 1 apart, so 0.01 renders as a hairline.
        barData.setBarWidth(0.01f);
        CombinedData combinedData = new CombinedData();
        // setData picks the overload by type, so the line and bar data are kept side by side.
        combinedData.setData(lineData);
        combinedData.setData(barData);
        ((CombinedChart) findCachedView(ViewIds.chart)).setData(combinedData);
        ((CombinedChart) findCachedView(ViewIds.chart)).invalidate();
    }

    private final int periodLength(Menstruation menstruation) {
        // Inclusive count: from the 3rd to the 7th is 4 days between plus 1, giving 5.
        return Days.daysBetween(menstruation.getFromDate(), menstruation.getToDate()).getDays() + 1;
    }

    /**
     * The float x is truncated to a list index, so 2.0 shows labels[2]; an index outside the list
     * shows an empty string.
     */
    private final IAxisValueFormatter createXAxisFormatter() {
        return (value, axisBase) -> {
            String label = (String) CollectionsKt.getOrNull(labels, (int) value);
            return label == null ? "" : label;
        };
    }

    /**
     * Returns null only when there is no later period; setPeriods always passes one.
     */
    private final Integer daysUntilNext(Menstruation menstruation, Menstruation menstruation2) {
        return menstruation2 == null ?
            null : Days.daysBetween(menstruation.getFromDate(), menstruation2.getFromDate()).getDays();
    }

    /**
     * Caches the first successful lookup per id; a missing view is not cached, so it is searched
     * again next time, and null is returned to the caller.
     */
    public View findCachedView(int id) {
        Map<Integer, View> viewStore = this.viewStore;
        View view = viewStore.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewStore.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    static {
        Companion = new Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
