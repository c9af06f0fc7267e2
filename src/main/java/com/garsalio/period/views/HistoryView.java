/*
 * Custom view that draws a year chart as a grid of 13 columns (a day-number column plus one per
 * month) by 32 rows (a header row plus one per day of month). Each onDraw recomputes the layout
 * from the current size and store data. It then draws grid lines, the year in the top-left cell,
 * day numbers, month labels, stored period days as squares in the primary color and predicted
 * period days in the light color. The drawing steps share the paint, canvas and layout fields, so
 * they depend on computeLayout and translateCanvas running first in the same pass. setYear only
 * changes which year the next draw uses.
 */
package com.garsalio.period.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.garsalio.period.DensityUtils;
import com.garsalio.period.Pair;
import com.garsalio.period.PeriodCalculator;
import com.garsalio.period.R;
import com.garsalio.period.services.PeriodStore;

import java.util.List;
import java.util.SortedSet;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * A view which displays a diagram for periods.
 */
public class HistoryView extends View {

  private SortedSet<LocalDate> cycleDates;
  private Paint paint;
  /**
   * Set at the start of each onDraw and used by the helper methods during that pass.
   */
  private Canvas canvas;
  private int cellWidth;
  private int cellHeight;
  private int offsetX;
  private int offsetY;
  private final int dividerColor;
  private int primaryColor;
  private int primaryLightColor;
  private DateTimeFormatter monthFormatter;
  private float dotRadius;
  private int year;
  private PeriodStore store;
  private float strokeWidth;
  private int usableWidth;
  private int usableHeight;

  public HistoryView(Context context, AttributeSet attrs) {
    super(context, attrs);
    dividerColor = getResources().getColor(R.color.history_divider);
    primaryColor = ContextCompat.getColor(getContext(), R.color.primary);
    primaryLightColor = ContextCompat.getColor(getContext(), R.color.primary_light);
    monthFormatter = DateTimeFormat.forPattern("MMM");
    strokeWidth = DensityUtils.dpToPx(1, getResources());
    paint = new Paint();
    store = PeriodStore.getInstance(context);
    year = new LocalDate().getYear();
  }

  private void computeLayout() {
    cycleDates = store.getPeriodDates();
    // Leftover pixels that do not divide evenly are split as margins. Example: width 1000 gives
    // 1000 % 13 = 12, so offsetX 6, usableWidth 988 and cellWidth 76; height 1000 gives 1000 % 32
    // = 8, so offsetY 4, usableHeight 992 and cellHeight 31.
    offsetX = (getWidth() % 13) / 2;
    offsetY = (getHeight() % 32) / 2;
    usableWidth = getWidth() - (2 * offsetX);
    usableHeight = getHeight() - (2 * offsetY);
    cellWidth = usableWidth / 13;
    cellHeight = usableHeight / 32;
    dotRadius = (float) Math.min(cellHeight, cellWidth) / 4;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    this.canvas = canvas; // store reference for other methods;

    computeLayout();
    translateCanvas();
    drawBackground();
    drawGrid();
    drawYearLabel();
    drawDayNumbers();
    drawMonthLabels();
    drawPeriods();
    drawFertileDays();
  }

  private void translateCanvas() {
    // The vertical shift is twice offsetY. With offsetY 4 all 8 leftover pixels end up above the
    // grid.
    canvas.translate(offsetX, 2 * offsetY);
  }

  /**
   * Only sets the paint to white fill and draws nothing. The FILL style stays on the paint for the
   * later text and rectangle calls.
   */
  private void drawBackground() {
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.WHITE);
  }

  private void drawGrid() {
    paint.setStrokeWidth(strokeWidth);
    paint.setColor(dividerColor);
    int x = 0;
    // 14 vertical lines bound the 13 columns. The 33 horizontal lines below bound the 32 rows.
    for (int i = 0; i < 14; i++) {
      canvas.drawLine(x, 0, x, usableHeight, paint);
      x += cellWidth;
    }

    int y = 0;
    for (int i = 0; i < 33; i++) {
      // Each horizontal line is raised by half the stroke width so its thickness sits above the
      // row boundary.
      canvas.drawLine(0, y - (strokeWidth / 2), usableWidth, y - (strokeWidth / 2), paint);
      y += cellHeight;
    }
  }

  private void drawYearLabel() {
    String text = String.valueOf(year);
    float textSize = fitTextSize(text, 0.7f);
    paint.setTextSize(textSize);
    paint.setColor(Color.BLACK);
    Rect textSizeRect = new Rect();
    paint.getTextBounds(text, 0, text.length(), textSizeRect);

    float textWidth = paint.measureText(text);
    // Centered in cell (0,0): x is half the cell width minus half the text width, and the baseline
    // is half the cell height plus half the text height.
    canvas.drawText(text, cellWidth / 2 - textWidth / 2,
        cellHeight / 2 + textSizeRect.height() / 2, paint);
  }

  private void drawDayNumbers() {
    // The sample "22" sizes all day numbers to fit a two-digit number, so 1 through 31 share one
    // size.
    float textSize = fitTextSize("22");
    paint.setColor(Color.BLACK);
    // Starts at row 1 because row 0 holds the year and month labels. Day n is drawn in row n.
    int y = cellHeight;
    for (int i = 0; i < 31; i++) {
      paint.setTextSize(textSize);
      String text = "" + (i + 1);
      float textWidth = paint.measureText(text);
      Rect textSizeRect = new Rect();
      paint.getTextBounds(text, 0, text.length(), textSizeRect);
      canvas.drawText(text, cellWidth / 2 - textWidth / 2, y + cellHeight / 2 + textSizeRect.height()
          / 2, paint);
      y += cellHeight;
    }
  }

  private void drawMonthLabels() {
    // January of the current year is used only to produce month names, so the year does not affect
    // the labels.
    LocalDate date = new LocalDate().monthOfYear().withMinimumValue();
    // Starts at column 1 because column 0 holds the day numbers.
    int x = cellWidth;
    float textSize = fitTextSize("JAN");
    for (int i = 0; i < 12; i++) {
      paint.setTextSize(textSize);
      String text = monthFormatter.print(date).toUpperCase();
      Rect textSizeRect = new Rect();
      paint.getTextBounds(text, 0, text.length(), textSizeRect);
      float textWidth = paint.measureText(text);
      canvas.drawText(text, x + cellWidth / 2 - textWidth / 2,
          cellHeight / 2 + textSizeRect.height() / 2, paint);
      x += cellWidth;
      date = date.plusMonths(1);
    }
  }

  private void drawPeriods() {

    paint.setColor(primaryColor);
    // headSet excludes its bound, so it is the day after toDate and December 31 is drawn.
    final LocalDate fromDate = new LocalDate().withYear(year).dayOfYear().withMinimumValue();
    final LocalDate toDate = new LocalDate().withYear(year).dayOfYear().withMaximumValue();
    // tailSet keeps fromDate itself, so January 1 is included.
    SortedSet<LocalDate> visibleDates = cycleDates.tailSet(fromDate).headSet(toDate.plusDays(1));
    drawDays(visibleDates);
  }

  private void drawFertileDays() {
    paint.setColor(primaryLightColor);
    final LocalDate fromDate = new LocalDate().withYear(year).withDayOfYear(1);
    final LocalDate toDate = new LocalDate().withYear(year).dayOfYear().withMaximumValue();

    // The predicted periods run from today to the end of the selected year. Each pair is drawn as
    // a day range in the light color.
    final List<Pair<LocalDate, LocalDate>> periods =
        PeriodCalculator.getPredictedPeriods(store, new LocalDate(), toDate);

    for (Pair<LocalDate, LocalDate> tuple : periods) {
      // The walk starts one day before the first date and increments before drawing, so both ends
      // are drawn. A pair from day 3 to day 5 of a month draws days 3, 4 and 5.
      LocalDate currentDay = new LocalDate(tuple.first()).minusDays(1);

      while (currentDay.isBefore(tuple.second())) {
        currentDay = currentDay.plusDays(1);
        // These checks clip the range to the selected year while still walking every day in it.
        if (currentDay.isBefore(fromDate)) {
          continue;
        }

        if (currentDay.isAfter(toDate)) {
          continue;
        }

        drawDay(currentDay);
      }
    }
  }

  private void drawDay(LocalDate day) {
    final int monthOfYear = day.getMonthOfYear();
    final int dayOfMonth = day.getDayOfMonth();

    // The column is the month number (1 to 12) and the row is the day of month, because column 0
    // and row 0 hold labels. Example: cellWidth 76 in March gives left 228 and right 285, and left
    // becomes 247 after the inset, so the square covers the middle half of the cell.
    float left = monthOfYear * cellWidth;
    float top = dayOfMonth * cellHeight;
    float right = left + cellWidth * 3f / 4;
    float bottom = top + cellHeight * 3f / 4;

    left += cellWidth / 4f;
    top += cellHeight / 4f;

    canvas.drawRect(left, top, right, bottom, paint);
  }

  private void drawDays(SortedSet<LocalDate> cycleDates) {
    for (LocalDate cycleDate : cycleDates) {
      drawDay(cycleDate);
    }
  }

  private float fitTextSize(String text) {
    return fitTextSize(text, 0.6f);
  }

  /**
   * Starts at 3dp and grows by 1 px until the text bounds reach the given share of the cell in
   * height or width, then returns the last size that fit. Example: share 0.6 with cellHeight 31
   * stops once the height reaches 18.6. The paint is left at the larger size, so each caller sets
   * the returned size itself.
   */
  private float fitTextSize(String text, float percentage) {
    float textSize = DensityUtils.dpToPx(3, getResources());
    while (true) {
      float maxHeight = percentage * cellHeight;
      float maxWidth = percentage * cellWidth;
      textSize += 1;
      paint.setTextSize(textSize);
      Rect textSizeRect = new Rect();
      paint.getTextBounds(text, 0, text.length(), textSizeRect);
      if (textSizeRect.height() >= maxHeight || textSizeRect.width() >= maxWidth) {
        textSize -= 1;
        break;
      }
    }
    return textSize;
  }

  public void setYear(int year) {
    this.year = year;
  }

}
