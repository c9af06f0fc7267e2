/*
 * Shows a card with a line chart of monthly intimacy counts over a nine-month window, plus a total
 * and an average. The constructor inflates the card, sets its labels, styles the chart, then calls
 * refresh unless in the layout editor. refresh loads the counts through the info DAO and switches
 * between the empty legend and the chart with its table. It passes the counts to setChartData,
 * which builds a visible count series and a hidden series whose creation also refills monthLabels
 * for the x-axis formatter. While attached to a window, the view reruns refresh on each intimacy
 * event from the event bus.
 */
package com.garsalio.period.ui.statistics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.data.dao.InfoDao;
import core.AppContainer;
import app.databinding.LineChartCardBinding;
import app.databinding.StatisticsTableBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.garsalio.period.db.model.info.InfoType;

import statistics.IntValueFormatter;
import statistics.StatisticsCalculator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import com.garsalio.period.R;

import kotlin.collections.CollectionsKt;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import events.EventBus;
import events.EventListener;
import events.EventNames;

public final class IntimaciesStatisticsView extends FrameLayout implements EventListener {
  /**
   * Length of the window in months: it sets how many months loadMonthlyCounts queries and how many
   * labels the hidden series creates.
   */
  private static final int MONTHS_TO_SHOW = 9;
  public static final Companion Companion = new Companion();

  private final LineChartCardBinding binding;
  private final LineChart chart;
  private final StatisticsTableBinding table;
  private final DateTimeFormatter monthFormatter = DateTimeFormat.forPattern("MMM");
  /**
   * Shared between createMonthLabelsDataSet, which rebuilds it on each chart update, and
   * formatMonthLabel, which reads it by x index; position i holds the label for x = i.
   */
  private ArrayList monthLabels = new ArrayList();

  public IntimaciesStatisticsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LineChartCardBinding inflate = LineChartCardBinding.inflate(LayoutInflater.from(context), this, true);
    this.binding = inflate;
    LineChart chartView = inflate.lineChart;
    this.chart = chartView;
    StatisticsTableBinding table = this.binding.summaryInclude;
    this.table = table;
    // The bindings must be assigned before these calls, since setupLabels writes to the table
    // views and setupChart to the chart.
    setupLabels();
    setupChart();
    // Skipped in the layout editor, so the preview does not query the database through
    // AppContainer.
    if (!isInEditMode()) {
      refresh();
    }
  }

  /**
   * Applies the shared intimacy colours and cubic curve to a series; the two flags let the count
   * series show values and circles while the hidden label series shows neither.
   */
  private final void styleDataSet(LineDataSet dataSet, boolean showValues, boolean showCircles) {
    Resources resources = getContext().getResources();
    dataSet.setDrawFilled(true);
    dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
    dataSet.setValueTextSize(14.0f);
    dataSet.setCircleRadius(4.0f);
    dataSet.setCircleColor(resources.getColor(R.color.intimacyLine));
    dataSet.setCircleColorHole(resources.getColor(R.color.intimacyLine));
    dataSet.setFillColor(resources.getColor(R.color.intimacyFill));
    dataSet.setColor(resources.getColor(R.color.intimacyLine));
    dataSet.setDrawCircles(showCircles);
    dataSet.setDrawHighlightIndicators(false);
    dataSet.setDrawValues(showValues);
  }

  private final void setupChart() {
    setupXAxis();
    setupYAxis();
    this.chart.setScaleEnabled(false);
    this.chart.setClickable(false);
    this.chart.getDescription().setText("");
    this.chart.setNoDataText("To get chart, please add intimacy on calendar");
    this.chart.getLegend().setEnabled(false);
  }

  private final void setupXAxis() {
    XAxis xAxis = this.chart.getXAxis();
    xAxis.setDrawAxisLine(false);
    xAxis.setDrawGridLines(false);
    // The formatter turns each x index into its month name from monthLabels, so labels appear only
    // after setChartData has filled that list.
    xAxis.setValueFormatter(createAxisFormatter());
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setTextColor(Color.BLACK);
    xAxis.setTextSize(8.0f);
  }

  private final void setupYAxis() {
    YAxis left = this.chart.getAxisLeft();
    left.setDrawZeroLine(true);
    left.setDrawAxisLine(false);
    left.setDrawGridLines(false);
    left.setDrawLabels(false);
    // With the minimum fixed at 0, the hidden label points at y = -1 sit below the visible range.
    left.setAxisMinValue(0.0f);
    this.chart.getAxisRight().setEnabled(false);
  }

  /**
   * Numbers points 0, 1, 2… in the map's key order; because the map is a TreeMap keyed by month
   * start, x = 0 is the earliest kept month, matching label index 0.
   */
  private final LineDataSet createValuesDataSet(SortedMap monthlyCounts) {
    ArrayList entries = new ArrayList();
    int i = 0;
    for (Map.Entry entry : (Set<Map.Entry>) monthlyCounts.entrySet()) {
      LocalDate date = (LocalDate) entry.getKey();
      int count = ((Number) entry.getValue()).intValue();
      entries.add(new Entry(i, count));
      i++;
    }
    LineDataSet dataSet = new LineDataSet(entries, "");
    styleDataSet(dataSet, true, true);
    return dataSet;
  }

  // Hidden points that keep the x-axis spanning the full month range and fill in its labels.
  private final LineDataSet createMonthLabelsDataSet(SortedMap monthlyCounts) {
    this.monthLabels.clear();
    ArrayList entries = new ArrayList();
    // firstKey throws on an empty map, so this must only run when at least one month is present.
    LocalDate date = (LocalDate) monthlyCounts.firstKey();
    int i = 0;
    while (i < MONTHS_TO_SHOW) {
      this.monthLabels.add(this.monthFormatter.print(date));
      // Each hidden point fills one slot, so the x-axis covers all nine indices even when fewer
      // months have counts.
      entries.add(new Entry(i, -1.0f));
      date = date.plusMonths(1);
      i++;
    }
    LineDataSet dataSet = new LineDataSet(entries, "");
    styleDataSet(dataSet, false, false);
    return dataSet;
  }

  private final IAxisValueFormatter createAxisFormatter() {
    return (value, axis) -> formatMonthLabel(this, value, axis);
  }

  private static final String formatMonthLabel(IntimaciesStatisticsView intimaciesStatisticsView, float value, AxisBase axisBase) {
    // getOrNull returns null for an index outside the list, and that becomes an empty label; the
    // float is truncated, so 2.7 reads label 2.
    String it = (String) CollectionsKt.getOrNull(intimaciesStatisticsView.monthLabels, (int) value);
    return it == null ? "" : it;
  }

  // Months before the first one with any intimacy are left out.
  private final SortedMap loadMonthlyCounts() {
    // First day of the month eight months back, so together with the current month the loop covers
    // nine months.
    LocalDate startDate = new LocalDate().dayOfMonth().withMinimumValue().minusMonths(MONTHS_TO_SHOW - 1);
    // The last day of the current month plus one day is the first of next month, which stops the
    // loop after the current month.
    LocalDate endDate = new LocalDate().dayOfMonth().withMaximumValue().plusDays(1);
    // TreeMap keeps months sorted by date, which later code relies on for x order and for
    // firstKey.
    TreeMap monthlyCounts = new TreeMap();
    InfoDao infoDao = AppContainer.Companion.getInstance().getInfoDao();
    boolean hasLeadingZeros = true;
    for (LocalDate date = startDate; date.isBefore(endDate); date = date.plusMonths(1)) {
      // Counts SEX records between the month's first day and the next month's first day.
      int monthlyCount = infoDao.countByType(InfoType.SEX, date, date.plusMonths(1));
      if (monthlyCount != 0) {
        hasLeadingZeros = false;
      }
      // Once a nonzero month is seen the flag stays false, so later zero months are still kept;
      // counts 0, 0, 3, 0, 1 give a map that starts at the third month and includes the zero after
      // it.
      if (!hasLeadingZeros) {
        monthlyCounts.put(date, Integer.valueOf(monthlyCount));
      }
    }
    return monthlyCounts;
  }

  private final void setChartData(SortedMap monthlyCounts) {
    // The count series goes first; the label series follows and also refreshes monthLabels before
    // the chart is redrawn.
    LineDataSet valuesDataSet = createValuesDataSet(monthlyCounts);
    LineDataSet monthLabelsDataSet = createMonthLabelsDataSet(monthlyCounts);
    ArrayList dataSets = new ArrayList();
    dataSets.add(valuesDataSet);
    dataSets.add(monthLabelsDataSet);
    LineData data = new LineData(dataSets);
    // Value text for both series goes through IntValueFormatter; the label series hides its values
    // anyway.
    data.setValueFormatter(new IntValueFormatter());
    this.chart.setData(data);
    // invalidate makes the chart redraw with the new data.
    this.chart.invalidate();
  }

  /**
   * The total decides between the empty-state legend and the chart.
   */
  private final void refresh() {
    SortedMap monthlyCounts = loadMonthlyCounts();
    StatisticsCalculator statisticsCalculator = StatisticsCalculator.instance;
    int total = statisticsCalculator.sumValues(monthlyCounts);
    int average = statisticsCalculator.averageNonZero(monthlyCounts);
    // Returning here skips setChartData, so the chart keeps whatever data it had but stays hidden.
    if (total == 0) {
      this.binding.legendContainer.setVisibility(VISIBLE);
      this.table.tableContainer.setVisibility(GONE);
      this.chart.setVisibility(GONE);
      return;
    }
    this.binding.legendContainer.setVisibility(GONE);
    this.table.tableContainer.setVisibility(VISIBLE);
    this.chart.setVisibility(VISIBLE);
    setChartData(monthlyCounts);
    TextView textView = this.table.valueText;
    // Formats the total as a plain integer, so 12 becomes "12".
    String format = String.format("%d", Arrays.copyOf(new Object[]{Integer.valueOf(total)}, 1));
    textView.setText(format);
    this.table.summaryValueText.setText(statisticsCalculator.formatApprox(Integer.valueOf(average)));
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Registration lasts only while attached; events under the intimacies name trigger onEvent.
    EventBus.INSTANCE.register(this, EventNames.INSTANCE.getIntimacies());
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Unregistering on detach stops a removed view from being refreshed by later events.
    EventBus.INSTANCE.unregister(this);
  }

  /**
   * Sets the titles and tints both numbers with the intimacy line colour; called once from the
   * constructor.
   */
  public final void setupLabels() {
    this.table.titleText.setText(R.string.INTIMACIES_TITLE);
    this.table.descriptionText.setText(R.string.INTIMACIES_DESCRIPTION);
    this.table.valueText.setTextColor(ContextCompat.getColor(getContext(), R.color.intimacyLine));
    this.table.summaryValueText.setTextColor(ContextCompat.getColor(getContext(), R.color.intimacyLine));
  }

  @Override
  public void onEvent(String event) {
    // Any event received reruns the full load and redraw, whatever its name.
    refresh();
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
