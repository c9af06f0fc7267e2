/*
 * Tests the intimacy statistics card with today fixed by StatisticsScreen.fixToday and records
 * saved through its helper. The chart must hold one count per month, starting from the first month
 * in a nine-month window that has a record. The summary must show the total and a rounded mean of
 * the months with records. tearDown puts Joda back on the system clock so the fixed date does not
 * reach other tests.
 */
package com.garsalio.period.ui.statistics;

import static com.garsalio.period.ui.statistics.StatisticsScreen.saveIntimacy;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.garsalio.period.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineDataSet;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntimaciesStatisticsViewTest {
    @Before
    public void setUp() {
        StatisticsScreen.fixToday();
    }

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void countsPerMonthFromFirstActiveMonthWithTotalAndPeak() {
        saveIntimacy("2024-06-30"); // before the nine months (July 2024 to March 2025)
        saveIntimacy("2024-09-05");
        saveIntimacy("2024-09-20");
        saveIntimacy("2024-11-02");
        saveIntimacy("2025-03-01");
        saveIntimacy("2025-03-02");
        saveIntimacy("2025-03-09");
        // The window runs from July 2024 to March 2025, so June 30 is left out and the series
        // starts in September, the first month with records.
        IntimaciesStatisticsView view = StatisticsScreen.open().findViewById(R.id.intimacy_view);

        LineChart chart = view.findViewById(R.id.chart);
        LineDataSet counts = chart.getData().getDataSetByIndex(0);
        // Seven points from September to March: two in September, one in November, three in March
        // and zero in the other months.
        float[] perMonth = {2, 0, 1, 0, 0, 0, 3}; // September to March
        assertEquals(perMonth.length, counts.getEntryCount());
        for (int i = 0; i < perMonth.length; i++) {
            assertEquals(perMonth[i], counts.getEntryForIndex(i).getY(), 0f);
        }
        XAxis xAxis = chart.getXAxis();
        assertEquals("Sep", xAxis.getValueFormatter().getFormattedValue(0, xAxis));
        // The formatter also labels indices past the data: index 8 is eight months after
        // September.
        assertEquals("May", xAxis.getValueFormatter().getFormattedValue(8, xAxis));
        View table = view.findViewById(R.id.summary_include);
        // The total of 6 counts only the six records inside the window, not June 30.
        assertEquals("6", ((TextView) table.findViewById(R.id.value_text)).getText().toString());
        // mean of the months with any: (2 + 1 + 3) / 3
        assertEquals("≈ 2", ((TextView) table.findViewById(R.id.summary_value_text)).getText().toString());
    }
}
