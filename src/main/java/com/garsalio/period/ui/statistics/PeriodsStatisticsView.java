/*
 * Shows a card combining bars of cycle lengths and a line of period lengths for up to nine recent
 * periods, plus average cycle and period lengths. refresh loads the latest periods from the
 * menstruation DAO and sorts them by start date with FromDateComparator. It then either shows the
 * empty legend or fills the chart and its summary table. setChartData turns each period into one
 * bar, one line point and one month label in monthLabels, pads to nine slots, and widens the
 * x-axis around the bars. While attached to a window, the view refreshes on period events.
 */
package com.garsalio.period.ui.statistics;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import core.AppContainer;
import app.databinding.CombinedChartCardBinding;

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
import com.garsalio.period.db.model.Menstruation;

import statistics.IntValueFormatter;
import statistics.StatisticsCalculator;

import java.util.ArrayList;
import java.util.List;

import com.garsalio.period.R;

import kotlin.collections.CollectionsKt;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import events.EventBus;
import events.EventListener;
import events.EventNames;

public final class PeriodsStatisticsView extends FrameLayout implements EventListener {
  /**
   * Number of periods requested from the DAO and the minimum number of x slots after padding.
   */
  private static final int MONTHS_TO_SHOW = 9;
  public static final Companion Companion = new Companion();
  private final CombinedChartCardBinding binding;
  private final DateTimeFormatter monthFormatter;
  /**
   * Holds the label for slot i at index i; setChartData rebuilds it and formatMonthLabel reads it,
   * with padding slots holding empty strings.
   */
  private ArrayList monthLabels;

  public PeriodsStatisticsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.monthFormatter = DateTimeFormat.forPattern("MMM");
    this.monthLabels = new ArrayList();
    CombinedChartCardBinding inflate = CombinedChartCardBinding.inflate(LayoutInflater.from(context), this, true);
    this.binding = inflate;
    setupLabels();
    setupCharts();
    // Skipped in the layout editor, so the preview does not load periods through AppContainer.
    if (!isInEditMode()) {
      refresh();
    }
  }

  /**
   * Counts both end days: a period from the 1st to the 5th gives 4 days between, plus 1, so 5.
   */
  private final int calculateDays(Menstruation period) {
    Days daysBetween = Days.daysBetween(period.getFromDate(), period.getToDate());
    return daysBetween.getDays() + 1;
  }

  private final void setupCharts() {
    setupXAxis();
    setupYAxis();
    this.binding.combinedChart.setClickable(false);
    this.binding.combinedChart.getDescription().setText("");
    this.binding.combinedChart.setScaleEnabled(false);
    this.binding.combinedChart.setNoDataText("To get chart, please add period on calendar");
  }

  private final void setupXAxis() {
    XAxis xAxis = this.binding.combinedChart.getXAxis();
    xAxis.setDrawAxisLine(false);
    xAxis.setDrawGridLines(false);
    xAxis.setValueFormatter(createAxisFormatter());
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setTextColor(Color.BLACK);
    xAxis.setTextSize(8.0f);
    // Asks for nine labels to match the nine padded slots.
    xAxis.setLabelCount(MONTHS_TO_SHOW);
  }

  private final void setupYAxis() {
    YAxis left = this.binding.combinedChart.getAxisLeft();
    left.setDrawZeroLine(true);
    left.setDrawAxisLine(false);
    left.setDrawGridLines(false);
    left.setDrawLabels(false);
    // With the minimum at 0, the padding line points at y = -1 fall below the visible range.
    left.setAxisMinValue(0.0f);
    this.binding.combinedChart.getAxisRight().setEnabled(false);
  }

  // Zero values get a transparent label.
  private final List createBarColors(ArrayList barEntries) {
    ArrayList colors = new ArrayList();
    for (BarEntry entry : (ArrayList<BarEntry>) barEntries) {
      // One colour per entry, in the same order as the entries, so each bar's value text gets its
      // own colour.
      if (entry.getY() < 0.001f) {
        colors.add(Color.TRANSPARENT);
      } else {
        colors.add(Integer.valueOf(Color.BLACK));
      }
    }
    return colors;
  }

  private final List createLineColors(ArrayList lineEntries) {
    ArrayList colors = new ArrayList();
    for (Entry entry : (ArrayList<Entry>) lineEntries) {
      // Same rule as createBarColors; the cutoff also catches the -1 padding points, hiding their
      // text.
      if (entry.getY() < 0.001f) {
        colors.add(Color.TRANSPARENT);
      } else {
        colors.add(Integer.valueOf(Color.BLACK));
      }
    }
    return colors;
  }

  private final IAxisValueFormatter createAxisFormatter() {
    return (value, axis) -> formatMonthLabel(this, value, axis);
  }

  private static final String formatMonthLabel(PeriodsStatisticsView periodsStatisticsView, float value, AxisBase axisBase) {
    // An index outside the list gives an empty label; the float is truncated, so 3.9 reads label
    // 3.
    String it = (String) CollectionsKt.getOrNull(periodsStatisticsView.monthLabels, (int) value);
    return it == null ? "" : it;
  }

  /**
   * Days from one start to the next start; null means there is no next period, which tells
   * setChartData to measure up to today instead.
   */
  private final Integer daysBetweenCycles(Menstruation first, Menstruation second) {
    if (second == null) {
      return null;
    }
    Days daysBetween = Days.daysBetween(first.getFromDate(), second.getFromDate());
    return daysBetween.getDays();
  }

  private final void setChartData(List periods) {
    ArrayList barEntries = new ArrayList();
    ArrayList lineEntries = new ArrayList();
    this.monthLabels.clear();
    int size = periods.size();
    int index = 0;
    // One slot per period; the list is sorted oldest first, so slot 0 is the earliest period and
    // each interval looks forward to the following one.
    while (index < size) {
      Menstruation period = (Menstruation)periods.get(index);
      // Only the last index gets null here, as it has no following period.
      Integer interval = index < periods.size() - 1 ? daysBetweenCycles(period, (Menstruation)periods.get(index + 1)) : null;
      int days = calculateDays(period);
      // The latest period counts its cycle up to today.
      if (interval == null) {
        LocalDate now = new LocalDate();
        // Counts the start day too: a period started 10 days ago gives 11, while a start today or
        // later gives 0, whose value text is then hidden.
        interval = Integer.valueOf(period.getFromDate().isBefore(now) ? (Days.daysBetween(period.getFromDate(), new LocalDate()).getDays() + 1) : 0);
      }
      // The line point carries the period's length and the bar its cycle length, both at x =
      // index.
      Entry lineEntry = new Entry(index, days);
      lineEntries.add(lineEntry);
      Entry barEntry = new BarEntry(index, interval.intValue());
      barEntries.add(barEntry);
      // The label is the month of the period's start.
      this.monthLabels.add(this.monthFormatter.print(period.getFromDate()));
      index++;
    }
    // Pad with empty slots so the chart always has the full width.
    for (int padIndex = index; padIndex < MONTHS_TO_SHOW; padIndex++) {
      // Padding points sit at -1 below the axis and padding bars at 0, both with hidden value
      // text; if nine or more periods were loaded, this loop does nothing.
      Entry lineEntry = new Entry(padIndex, -1.0f);
      lineEntries.add(lineEntry);
      Entry barEntry = new BarEntry(padIndex, 0.0f);
      barEntries.add(barEntry);
      this.monthLabels.add("");
    }
    LineDataSet periodsDataSet = new LineDataSet(lineEntries, getContext().getString(R.string.PERIOD_LINE_LABEL));
    periodsDataSet.setCircleColor(ContextCompat.getColor(getContext(), R.color.periodLine));
    periodsDataSet.setCircleColorHole(ContextCompat.getColor(getContext(), R.color.periodLine));
    // This overload resolves the colour resource id through the context.
    periodsDataSet.setColors(new int[]{R.color.periodLine}, getContext());
    periodsDataSet.setCircleRadius(3.0f);
    periodsDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
    periodsDataSet.setValueFormatter(new IntValueFormatter());
    periodsDataSet.setValueTextColors(createLineColors(lineEntries));
    periodsDataSet.setDrawHighlightIndicators(false);
    periodsDataSet.setValueTextSize(14.0f);
    periodsDataSet.setLineWidth(2.0f);
    LineData periodsData = new LineData(periodsDataSet);
    BarDataSet intervalsDataSet = new BarDataSet(barEntries, getContext().getString(R.string.PERIOD_BAR_LABEL));
    intervalsDataSet.setColors(new int[]{R.color.periodBar}, getContext());
    intervalsDataSet.setValueFormatter(new IntValueFormatter());
    intervalsDataSet.setValueTextColors(createBarColors(barEntries));
    intervalsDataSet.setValueTextSize(14.0f);
    intervalsDataSet.setHighlightEnabled(false);
    BarData intervalsData = new BarData(intervalsDataSet);
    // Must run after intervalsData is built, since it reads that data's x range.
    setXAxisOffset(intervalsData);
    CombinedData combinedData = new CombinedData();
    // The combined chart takes bar and line data separately; both use the same x indices.
    combinedData.setData(intervalsData);
    combinedData.setData(periodsData);
    this.binding.combinedChart.setData(combinedData);
    this.binding.combinedChart.invalidate();
  }

  private final void refresh() {
    // Sorting by start date gives the oldest-first order that both setChartData and
    // averageCycleLength rely on for forward gaps.
    List periods = CollectionsKt.sortedWith(AppContainer.Companion.getInstance().getMenstruationDao().findLast(MONTHS_TO_SHOW), new FromDateComparator());
    // With no periods the chart is hidden and never given data.
    if ((periods.isEmpty())) {
      this.binding.legendContainer.setVisibility(VISIBLE);
      this.binding.combinedChart.setVisibility(GONE);
      this.binding.summaryInclude.tableContainer.setVisibility(GONE);
      return;
    }
    this.binding.legendContainer.setVisibility(GONE);
    this.binding.combinedChart.setVisibility(VISIBLE);
    this.binding.summaryInclude.tableContainer.setVisibility(VISIBLE);
    setChartData(periods);
    TextView textView = this.binding.summaryInclude.valueText;
    StatisticsCalculator statisticsCalculator = StatisticsCalculator.instance;
    Integer averageCycleLength = this.averageCycleLength(periods);
    // With a single period averageCycleLength is null, and formatApprox receives that null.
    textView.setText(statisticsCalculator.formatApprox(averageCycleLength));
    this.binding.summaryInclude.summaryValueText.setText(statisticsCalculator.formatApprox(statisticsCalculator.averagePeriodLength(periods)));
  }

  // Half a bar of padding on each side so the outer bars are not clipped.
  private final void setXAxisOffset(BarData barData) {
    // With nine slots the bars span x 0 to 8 and the axis runs from -0.5 to 8.5.
    this.binding.combinedChart.getXAxis().setAxisMinimum(barData.getXMin() - 0.5f);
    this.binding.combinedChart.getXAxis().setAxisMaximum(barData.getXMax() + 0.5f);
  }

  /**
   * Averages the start-to-start gaps between consecutive records. The gaps add up to the days from
   * the first start to the last, so starts 28 and 30 days apart give 58 / 2 = 29. The ongoing
   * cycle after the last start is not counted, unlike the last bar in setChartData. The list must
   * be sorted oldest first.
   */
  public final Integer averageCycleLength(List bleedings) {
    // Zero or one record has no gap to average, so null is returned.
    if (bleedings.size() <= 1) {
      return null;
    }
    int diffsSum = 0;
    int diffsCount = bleedings.size() - 1;
    int i = 0;
    while (i < diffsCount) {
      int index = i++;
      Menstruation current = (Menstruation)bleedings.get(index);
      Menstruation next = (Menstruation)bleedings.get(index + 1);
      Days daysBetween = Days.daysBetween(current.getFromDate(), next.getFromDate());
      diffsSum += daysBetween.getDays();
    }
    // Float division, then rounding: gaps summing to 57 over 2 give 28.5, which rounds to 29.
    return Math.round(diffsSum * 1.0f / (bleedings.size() - 1));
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Events under the periods name trigger onEvent while the view is attached.
    EventBus.INSTANCE.register(this, EventNames.INSTANCE.getPeriods());
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Unregistering on detach stops refreshes of a removed view.
    EventBus.INSTANCE.unregister(this);
  }

  /**
   * Sets the titles and tints both summary numbers with the period line colour; called once from
   * the constructor.
   */
  public final void setupLabels() {
    this.binding.summaryInclude.titleText.setText(R.string.PERIODS_TITLE);
    this.binding.summaryInclude.descriptionText.setText(R.string.PERIODS_DESCRIPTION);
    this.binding.summaryInclude.valueText.setTextColor(ContextCompat.getColor(getContext(), R.color.periodLine));
    this.binding.summaryInclude.summaryValueText.setTextColor(ContextCompat.getColor(getContext(), R.color.periodLine));
  }

  @Override
  public void onEvent(String event) {
    // Any received event reloads the periods and rebuilds the chart, whatever its name.
    refresh();
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
