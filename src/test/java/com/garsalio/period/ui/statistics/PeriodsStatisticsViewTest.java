/*
 * Tests the periods statistics card. Its combined chart draws period lengths as a line and cycle
 * lengths as bars, one slot per period in start order, padded to nine slots. Its summary shows the
 * average cycle and period length. Today is fixed by StatisticsScreen.fixToday and restored in
 * tearDown. Periods are saved out of date order, so the chart's order proves they are sorted by
 * start.
 */
package com.garsalio.period.ui.statistics;

import static com.garsalio.period.ui.statistics.StatisticsScreen.savePeriod;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.garsalio.period.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineDataSet;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PeriodsStatisticsViewTest {
    @Before
    public void setUp() {
        StatisticsScreen.fixToday();
    }

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    private static String text(View table, int id) {
        return ((TextView) table.findViewById(id)).getText().toString();
    }

    @Test
    public void chartsPeriodAndCycleLengthsByMonthWithAverages() {
        savePeriod("2024-12-01", "2024-12-05");
        savePeriod("2025-02-24", "2025-02-28");
        // Saved before the January and after the February period, yet expected third-to-last in
        // the chart's start order.
        savePeriod("2024-12-29", "2025-01-02");
        savePeriod("2025-01-27", "2025-01-30");
        PeriodsStatisticsView view = StatisticsScreen.card(StatisticsScreen.open(), 0);

        CombinedChart chart = view.findViewById(R.id.chart);
        LineDataSet lengths = chart.getData().getLineData().getDataSetByIndex(0);
        BarDataSet cycles = chart.getData().getBarData().getDataSetByIndex(0);
        // Inclusive lengths: Dec 1–5 is 5, Dec 29–Jan 2 is 5, Jan 27–30 is 4 and Feb 24–28 is 5;
        // empty slots sit at −1 on the line.
        float[] periodDays = {5, 5, 4, 5, -1, -1, -1, -1, -1};
        // start to next start; the latest period counts to today inclusive; then padding
        float[] cycleDays = {28, 29, 28, 15, 0, 0, 0, 0, 0};
        // Cycles run Dec 1 → Dec 29 = 28, Dec 29 → Jan 27 = 29 and Jan 27 → Feb 24 = 28. Feb 24 to
        // today inclusive is 15 days, which puts the fixed today at March 10.
        for (int i = 0; i < 9; i++) {
            assertEquals(i, lengths.getEntryForIndex(i).getX(), 0f);
            assertEquals(periodDays[i], lengths.getEntryForIndex(i).getY(), 0f);
            assertEquals(cycleDays[i], cycles.getEntryForIndex(i).getY(), 0f);
        }
        XAxis xAxis = chart.getXAxis();
        // The first two slots both start in December and share its label; the first padding slot
        // is labelled empty.
        String[] months = {"Dec", "Dec", "Jan", "Feb", ""};
        for (int i = 0; i < months.length; i++) {
            assertEquals(months[i], xAxis.getValueFormatter().getFormattedValue(i, xAxis));
        }
        // The axis reaches half a slot beyond the first and last of the nine indices 0 to 8.
        assertEquals(-0.5f, xAxis.getAxisMinimum(), 0f);
        assertEquals(8.5f, xAxis.getAxisMaximum(), 0f);

        View table = view.findViewById(R.id.summary_include);
        assertEquals(View.VISIBLE, table.getVisibility());
        // An average of ≈ 28 matches the three closed cycles (85 / 3 ≈ 28.3); including the open
        // 15-day cycle would give 25. The period lengths average 19 / 4 = 4.75, shown as ≈ 5.
        assertEquals("≈ 28", text(table, R.id.value_text));
        assertEquals("≈ 5", text(table, R.id.summary_value_text));
    }

    @Test
    public void onePeriodHasNoAverageCycle() {
        savePeriod("2025-03-01", "2025-03-04");
        PeriodsStatisticsView view = StatisticsScreen.card(StatisticsScreen.open(), 0);

        CombinedChart chart = view.findViewById(R.id.chart);
        // The only bar runs from Mar 1 to the fixed today, March 10, which is 10 days inclusive.
        // With no closed cycle the average shows "-", and the 4-day period Mar 1–4 gives ≈ 4.
        assertEquals(10f, chart.getData().getBarData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        View table = view.findViewById(R.id.summary_include);
        assertEquals("-", text(table, R.id.value_text));
        assertEquals("≈ 4", text(table, R.id.summary_value_text));
    }
}
