/*
 * Plots how much intimacy was recorded per month, as a filled cubic line over thin vertical bars
 * in one combined chart. The constructor inflates the layout and configures the chart and both
 * axes once. showIntimacies then rebuilds all the data. It keeps only protected and unprotected
 * sex entries, walks the interval one month at a time, and sums each month's amounts into one
 * point. The month labels list is filled in step with the points, so the x-axis formatter can turn
 * an x position back into its month label.
 */
package com.garsalio.period.ui.newstatistics.sex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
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
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.garsalio.period.R;
import com.garsalio.period.db.model.info.Info;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import collections.CollectionUtils;

import dates.DateInterval;
import dates.MonthLabelFormatter;

import org.joda.time.LocalDate;

import ids.ViewIds;

import model.InfoSubtype;

public final class SexLineChart extends FrameLayout {

    private static final DecimalFormat valueFormat;

    static {
        // The pattern drops decimals and groups digits in threes, so a summed value of 1234 is
        // shown as "1,234" with the default locale's grouping sign.
        valueFormat = new DecimalFormat("###,###,##0");
    }

    public static final Companion Companion = new Companion();

    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Index i holds the label for the point at x = i. It is cleared and refilled on every
     * showIntimacies call.
     */
    private ArrayList<String> monthLabels = new ArrayList();
    private int sexColor;
    private final int secondaryTextColor;

    public SexLineChart(final Context context,
                        final AttributeSet attrs) {
        super(context, attrs);
        sexColor = ContextCompat.getColor(context, R.color.chart_sex);
        secondaryTextColor = ContextCompat.getColor(context, R.color.secondary_text);
        LayoutInflater.from(context).inflate(R.layout.sex_line_chart, this, true);
        configureChart(context);
        configureXAxis();
        configureYAxis();
    }

    private final void configureChart(final Context context) {
        CombinedChart chart = (CombinedChart) findCachedView(ViewIds.sexCombinedChart);
        chart.setScaleEnabled(false);
        chart = (CombinedChart) findCachedView(ViewIds.sexCombinedChart);
        chart.setClickable(false);
        chart = (CombinedChart) findCachedView(ViewIds.sexCombinedChart);
        chart.getDescription().setText("");
        chart = (CombinedChart) findCachedView(ViewIds.sexCombinedChart);
        chart.getLegend().setEnabled(false);
        chart = (CombinedChart) findCachedView(ViewIds.sexCombinedChart);
        chart.setExtraBottomOffset((float) 5.0F);
    }

    private final void configureXAxis() {
        CombinedChart chart = (CombinedChart) findCachedView(ViewIds.sexCombinedChart);
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(this.createXAxisFormatter());
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(secondaryTextColor);
        xAxis.setTextSize(12.0F);
    }

    private final void configureYAxis() {
        CombinedChart chart = (CombinedChart) findCachedView(ViewIds.sexCombinedChart);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawZeroLine(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);
        // The axis starts at 0 with its zero line drawn, so points for empty months, placed just
        // below zero, rest on that line.
        leftAxis.setAxisMinValue(0.0F);
        leftAxis.setLabelCount(4);
        chart = (CombinedChart) findCachedView(ViewIds.sexCombinedChart);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    private final LineDataSet createLineDataSet(final ArrayList<Entry> intimacyValues) {
        LineDataSet lineDataSet = new LineDataSet(intimacyValues, "");
        lineDataSet.setValueTextSize(14.0F);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setColor(sexColor);
        lineDataSet.setCircleColor(sexColor);
        lineDataSet.setCircleColorHole(sexColor);
        lineDataSet.setCircleRadius(4.0F);
        lineDataSet.setColor(sexColor);
        lineDataSet.setFillColor(sexColor);
        lineDataSet.setFillAlpha(25);
        lineDataSet.setValueTextColor(sexColor);
        lineDataSet.setDrawHighlightIndicators(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setDrawValues(true);
        return lineDataSet;
    }

    /**
     * The bars reuse the line's points as x and y values, so each month gets a thin bar from the
     * baseline to its value under the line point. setColors with a Context treats the array as
     * colour resource ids and resolves them.
     */
    private final BarDataSet createBarDataSet(final ArrayList<Entry> background) {
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        Iterator<Entry> entryIterator = background.iterator();

        while (entryIterator.hasNext()) {
            Entry entry = entryIterator.next();
            BarEntry barEntry = new BarEntry(entry.getX(), entry.getY());
            barEntries.add(barEntry);
        }

        BarDataSet barDataSet = new BarDataSet(barEntries, "");
        barDataSet.setColors(new int[]{R.color.chart_vertical_line}, this.getContext());
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(false);
        return barDataSet;
    }

    public final void showIntimacies(final DateInterval interval,
                                     final List<Info> inputIntimacies) {
        this.monthLabels.clear();
        ArrayList intimacyValues = new ArrayList();
        ArrayList intimacies = new ArrayList();
        Iterator<Info> inputIterator = inputIntimacies.iterator();

        while (inputIterator.hasNext()) {
            Info info = inputIterator.next();
            // Only the two sex subtypes are counted. Any other Info in the input is ignored for
            // both points and labels.
            if (info.getSubtype() == InfoSubtype.PROTECTED_SEX || info.getSubtype() == InfoSubtype.UNPROTECTED_SEX) {
                intimacies.add(info);
            }
        }

        LocalDate date = interval.getStart();
        LocalDate rangeEnd = interval.getEnd();
        float position = 0.0F;
        // The loop runs one month at a time until the stepped date passes the interval end, then
        // builds and sets the chart data and returns. For example, an interval from 1 January to
        // 31 March gives points at x = 0, 1 and 2 with labels for January, February and March.
        while (true) {
            if (date.compareTo(rangeEnd) > 0) {
                LineDataSet lineDataSet = this.createLineDataSet(intimacyValues);
                BarDataSet verticalLinesDataSet = this.createBarDataSet(intimacyValues);
                LineData lineData = new LineData(lineDataSet);
                lineData.setValueFormatter(new ValueFormatter());
                BarData verticalLines = new BarData(verticalLinesDataSet);
                // A width of 0.01 of an x step makes each bar look like a vertical line rather
                // than a block.
                verticalLines.setBarWidth(0.01F);
                CombinedData data = new CombinedData();
                data.setData(lineData);
                data.setData(verticalLines);
                CombinedChart chart = (CombinedChart) findCachedView(ViewIds.sexCombinedChart);
                chart.setData(data);
                chart = (CombinedChart) findCachedView(ViewIds.sexCombinedChart);
                chart.invalidate();
                return;
            }

            ArrayList monthEntries = new ArrayList();
            Iterator intimacyIterator = intimacies.iterator();

            while (intimacyIterator.hasNext()) {
                Object element = intimacyIterator.next();
                Info info = (Info) element;
                boolean sameMonth;
                // An entry matches when both month and year are equal, so the same month in two
                // different years is never merged.
                if (info.getDate().getMonthOfYear() == date.getMonthOfYear() && info.getDate().getYear() == date.getYear()) {
                    sameMonth = true;
                } else {
                    sameMonth = false;
                }

                if (sameMonth) {
                    monthEntries.add(element);
                }
            }

            Iterator amountIterator = monthEntries.iterator();
            int value = 0;
            while (amountIterator.hasNext()) {
                // Amounts are summed, not counted. Two entries with amounts 2 and 3 in one month
                // give a point of height 5. Each amount is cast to int before it is added.
                value += (int) ((Info) amountIterator.next()).getAmount();
            }

            if (value > 0) {
                intimacyValues.add(new Entry(position, (float) value));
            } else {
                // months without entries sit just below the zero line
                intimacyValues.add(new Entry(position, -0.1F));
            }

            ArrayList<String> labels = this.monthLabels;
            MonthLabelFormatter labelFormatter = MonthLabelFormatter.INSTANCE;
            Context context = this.getContext();
            // The label is added in the same iteration as the point, so label index and x position
            // stay equal.
            labels.add(labelFormatter.format(context, date));
            date = date.plusMonths(1);
            ++position;
        }
    }

    public static final DecimalFormat getValueFormat() {
        return valueFormat;
    }

    private final IAxisValueFormatter createXAxisFormatter() {
        return (IAxisValueFormatter)(new IAxisValueFormatter() {
            @Override
            public final String getFormattedValue(float value, AxisBase axis) {
                // The axis value is truncated to an int index. Any position outside the labels
                // list gives an empty string instead of an error.
                String label = (String) CollectionUtils.getOrNull(monthLabels, (int) value);
                return label != null ? label : "";
            }
        });
    }

    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View found = this.findViewById(id);
            if (found != null) {
                cache.put(id, found);
            } else {
                found = null;
            }

            view = found;
        }

        return view;
    }

    public static final class Companion {
        private Companion() {
        }

    }

    /**
     * Formats each point's value label with the shared valueFormat.
     */
    private static final class ValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry,
                                        int dataSetIndex,
                                        ViewPortHandler viewPortHandler) {
            DecimalFormat format = SexLineChart.getValueFormat();
            String formatted = format.format((double) value);
            return formatted;
        }
    }
}
