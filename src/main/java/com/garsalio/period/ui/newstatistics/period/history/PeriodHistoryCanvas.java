/*
 * Draws a calendar-style grid for one year: a header row of month names, a first column of day
 * numbers 1–31, and a filled dot in the cell for each period day. The constructor loads the year's
 * periods from the settings repository, and setPeriods can replace them and change the year. Each
 * onDraw sizes the cells from the view's current size, then draws in a fixed order on one shared
 * Paint. Recorded periods are drawn in the primary colour. Predicted periods from the period
 * repository are drawn in the experimental colour, starting the day after the latest recorded
 * period ends.
 */
package com.garsalio.period.ui.newstatistics.period.history;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garsalio.period.R;
import com.garsalio.period.db.model.Menstruation;

import repository.PeriodRepository;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import collections.CollectionUtils;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import app.AppContainer;
import utils.ChartUtils;
import settings.SettingsRepository;

public final class PeriodHistoryCanvas extends View {

    private static final String firstMonthName;
    private static final String referenceText;
    private static final int columnCount;
    private static final int rowCount;

    static {
        firstMonthName = "JAN";
        referenceText = "22";
        columnCount = 13; // 12 months + day numbers column
        rowCount = 32; // 31 days + month names row
    }

    public static final Companion Companion = new Companion();

    public Map<Integer, View> viewCache = new LinkedHashMap();

    private final SettingsRepository userSettings;
    private final PeriodRepository periodRepository;
    private final Paint paint;
    private final DateTimeFormatter monthFormatter;
    private final int dividerColor;
    private final int primaryColor;
    private final int experimentalColor;
    private final float strokeWidth;

    /**
     * Set at the start of each onDraw and used by every draw helper, so those helpers only work
     * while a draw pass is running.
     */
    private Canvas canvas;
    private int currentYear;
    private int chartWidth;
    private int chartHeight;
    private int offsetX;
    private int offsetY;
    private int columnWidth;
    private int rowHeight;
    private List<Menstruation> periods;
    /**
     * Computed once in the constructor for the year current at that time and used only to load the
     * initial periods, so setPeriods does not move these bounds.
     */
    private final LocalDate yearStart;
    private final LocalDate yearEnd;

    public PeriodHistoryCanvas(final Context context,
                               final AttributeSet attrs) {
        super(context, attrs);
        userSettings = AppContainer.Companion.getInstance().getSettingsRepository();
        periodRepository = new PeriodRepository();
        paint = new Paint();
        currentYear = new LocalDate().getYear();
        yearStart = new LocalDate().withYear(currentYear).dayOfYear().withMinimumValue();
        yearEnd = new LocalDate().withYear(currentYear).dayOfYear().withMaximumValue();
        periods = userSettings.getPeriods(yearStart, yearEnd);
        monthFormatter = DateTimeFormat.forPattern("MMM");
        dividerColor = ContextCompat.getColor(getContext(), R.color.divider_light);
        primaryColor = ContextCompat.getColor(getContext(), R.color.chart_period_primary);
        experimentalColor = ContextCompat.getColor(getContext(), R.color.calendar_period_experimental);
        ChartUtils chartUtils = ChartUtils.INSTANCE;
        Resources resources = getResources();
        strokeWidth = chartUtils.dpToPx(1.0f, resources);
    }

    private final void computeLayout() {
        // The remainder that does not divide into whole cells is split into equal margins. For
        // example, a 1000-pixel width gives 1000 % 13 = 12, so offsetX = 6, chartWidth = 988 and
        // columnWidth = 76. A 1000-pixel height gives 1000 % 32 = 8, so offsetY = 4, chartHeight =
        // 992 and rowHeight = 31.
        offsetX = (getWidth() % columnCount) / 2;
        offsetY = (getHeight() % rowCount) / 2;
        chartWidth = getWidth() - (offsetX * 2);
        chartHeight = getHeight() - (offsetY * 2);
        columnWidth = chartWidth / columnCount;
        rowHeight = chartHeight / rowCount;
    }

    // Grows the text size until the text fills the given share of a cell, then steps back one size.
    private final float fitTextSize(final String testText,
                                    final float fillFactor) {
        ChartUtils chartUtils = ChartUtils.INSTANCE;
        Resources resources = getResources();
        float baseTextSize = chartUtils.dpToPx(3f, resources);
        float targetHeight = rowHeight * fillFactor;
        float targetWidth = columnWidth * fillFactor;
        float currentTextSize;
        Rect textBounds;
        // The loop starts 1 pixel above a 3 dp base and stops at the first size whose text bounds
        // reach the target height or width. If rowHeight or columnWidth is still 0, the first step
        // already breaks, and the result is just the 3 dp base size.
        for (currentTextSize = baseTextSize + 1; ; ++currentTextSize) {
            paint.setTextSize(currentTextSize);
            textBounds = new Rect();
            paint.getTextBounds(testText, 0, testText.length(), textBounds);
            if (targetHeight <= (float) textBounds.height()) {
                break;
            }
            if (targetWidth <= (float) textBounds.width()) {
                break;
            }
        }
        return currentTextSize - 1;
    }

    private final void setupPaint() {
        paint.setStyle(Paint.Style.FILL);
        // -1 is the colour int 0xFFFFFFFF, which is opaque white. It also resets any colour left
        // on the shared Paint by the previous frame.
        paint.setColor(-1);
    }

    private final void drawPeriodDot(final LocalDate date) {
        int period_mo = date.getMonthOfYear();
        int period_day = date.getDayOfMonth();
        // Month 1–12 maps straight to column 1–12, and day 1–31 to row 1–31, because column 0 and
        // row 0 hold the labels. For example, 5 March is drawn at column 3, row 5.
        float dotCenterX = (float) (columnWidth * period_mo);
        float dotCenterY = (float) (rowHeight * period_day);

        // The radius is a third of the row height, so the dot's diameter (two thirds of a row)
        // fits inside the cell vertically.
        canvas.drawCircle(dotCenterX + (float) columnWidth / 2.0F, dotCenterY + (float) rowHeight / 2.0F, (float) rowHeight / 3.0F, paint);
    }

    private final void drawDayNumbers() {
        float textSize = fitTextSize(referenceText, 0.6f);
        // -16777216 is the colour int 0xFF000000, which is opaque black. drawMonthNames sets no
        // colour of its own, so it inherits this black.
        paint.setColor(-16777216);
        int offset = rowHeight;
        int rowsWithText = rowCount - 1;
        for (int day = 0; day < rowsWithText; ++day) {
            paint.setTextSize(textSize);
            int number = day + 1;
            String text = number + "";
            float textWidth = paint.measureText(text);
            Rect textBounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), textBounds);
            // Each number is centred horizontally in column 0. Its baseline is set half the text
            // height below the middle of its row, so the text sits vertically centred.
            canvas.drawText(text, columnWidth / 2 - textWidth / 2, (float) (offset + rowHeight / 2 + textBounds.height() / 2), paint);
            offset += rowHeight;
        }
    }

    private final void drawGrid() {
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(dividerColor);
        int columnOffset = 0;
        // Thirteen columns need 14 vertical lines, from x = 0 to x = 13 * columnWidth. In the same
        // way, the 32 rows below need 33 horizontal lines.
        for (int i = 0; i < columnCount + 1; ++i) {
            canvas.drawLine((float) columnOffset, 0.0F, (float) columnOffset, (float) chartHeight, paint);
            columnOffset += columnWidth;
        }

        int rowOffset = 0;
        for (int i = 0; i < rowCount + 1; ++i) {
            // Each horizontal line is shifted up by half the stroke width.
            canvas.drawLine(0.0F, (float) rowOffset - strokeWidth / (float) 2, (float) chartWidth, (float) rowOffset - strokeWidth / (float) 2, paint);
            rowOffset += rowHeight;
        }
    }

    private final void drawMonthNames() {
        int offset = columnWidth;
        // "JAN" is the sizing sample, so every month label gets the same text size. monthNames
        // must hold at least 12 entries, because indices 0–11 are read.
        float textSize = fitTextSize(firstMonthName, 0.6f);
        String[] monthNames = getContext().getResources().getStringArray(R.array.monthNameShort);
        int monthsWithText = columnCount - 1;
        for (int i = 0; i < monthsWithText; ++i) {
            paint.setTextSize(textSize);
            String name = monthNames[i];
            String text = name.toUpperCase();
            Rect textBounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), textBounds);
            float textWidth = paint.measureText(text);

            canvas.drawText(text, offset + columnWidth / 2 - textWidth / 2, (float) (rowHeight / 2 + textBounds.height() / 2), paint);
            offset += columnWidth;
        }
    }

    private final void drawCurrentPeriods() {
        paint.setColor(primaryColor);
        drawPeriodsOfYear();
    }

    private final void drawFuturePeriods() {
        paint.setColor(experimentalColor);
        // These local bounds shadow the fields of the same name and are recomputed from
        // currentYear, so they follow a year set through setPeriods.
        LocalDate yearStart = (new LocalDate()).withYear(currentYear).withDayOfYear(1);
        LocalDate yearEnd = (new LocalDate()).withYear(currentYear).dayOfYear().withMaximumValue();
        // A linear scan keeps the recorded period with the latest end date. With an empty list,
        // latestPeriod stays null and the prediction starts at the first day of the year.
        Iterator iterator = periods.iterator();
        Object latestPeriod;
        if (!iterator.hasNext()) {
            latestPeriod = null;
        } else {
            latestPeriod = iterator.next();
            if (iterator.hasNext()) {
                Menstruation menstruation = (Menstruation) latestPeriod;
                LocalDate latestDate = menstruation.getToDate();

                do {
                    Object next = iterator.next();
                    Menstruation candidate = (Menstruation) next;
                    LocalDate toDate = candidate.getToDate();

                    if (latestDate.compareTo(toDate) < 0) {
                        latestPeriod = next;
                        latestDate = toDate;
                    }
                } while (iterator.hasNext());
            }
        }

        Menstruation latestPeriod2 = (Menstruation) latestPeriod;
        LocalDate latestPeriodEnd = null;
        if (latestPeriod2 != null) {
            latestPeriodEnd = latestPeriod2.getToDate();
        }

        ChartUtils chartUtils = ChartUtils.INSTANCE;
        LocalDate yearFirstDayAfterLastPeriod = null;
        if (latestPeriodEnd != null) {
            yearFirstDayAfterLastPeriod = latestPeriodEnd.plusDays(1);
        }

        // Predictions start on whichever is later: the day after the last recorded period ends, or
        // 1 January. For example, a last period ending 20 May gives a start of 21 May.
        LocalDate futureYearStart = chartUtils.max(yearFirstDayAfterLastPeriod != null ? yearFirstDayAfterLastPeriod : yearStart, yearStart);
        List<Menstruation> futurePeriods = periodRepository.getFuturePeriods(futureYearStart, yearEnd);
        Iterator periodIterator = futurePeriods.iterator();

        while (periodIterator.hasNext()) {

            Menstruation futurePeriod = (Menstruation) periodIterator.next();
            LocalDate periodStart = new LocalDate(futurePeriod.getFromDate());
            // Starting one day early and incrementing before each draw covers the period
            // inclusively. For a period from 10 to 12 June, the loop draws 10, 11 and 12, then
            // stops because 12 is not before 12.
            LocalDate periodDay = periodStart.minusDays(1);

            while (periodDay.isBefore(futurePeriod.getToDate())) {
                periodDay = periodDay.plusDays(1);

                // Predicted days that spill into the next or previous year are skipped, so no dot
                // is placed outside the 12 month columns.
                if (!periodDay.isBefore(yearStart) && !periodDay.isAfter(yearEnd)) {
                    drawPeriodDot(periodDay);
                }
            }
        }

    }

    private final void drawPeriodsOfYear() {
        Iterator iterator = periods.iterator();

        while (iterator.hasNext()) {
            Menstruation period = (Menstruation) iterator.next();
            LocalDate date = period.getFromDate();

            // Days are walked from the start date to the end date inclusive. Only days in
            // currentYear are drawn, so a period that crosses New Year contributes only its
            // in-year days.
            while (!date.isAfter(period.getToDate())) {
                if (date.getYear() == currentYear) {
                    drawPeriodDot(date);
                }

                date = date.plusDays(1);
            }
        }

    }

    private final void drawYearLabel() {
        String yearName = String.valueOf(currentYear);
        float textSize = fitTextSize(yearName, 0.7f);
        // Anti-aliasing is switched on here and never turned off, so every label and dot drawn
        // afterwards in this pass is smoothed as well.
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(-16777216);
        Rect textBounds = new Rect();
        paint.getTextBounds(yearName, 0, yearName.length(), textBounds);
        float textWidth = paint.measureText(yearName);

        canvas.drawText(yearName, (float) (columnWidth / 2) - textWidth / 2, (float) (rowHeight / 2 + textBounds.height() / 2), paint);
    }

    /**
     * The displayed year comes from the first period's start date, or from today when the list is
     * empty. invalidate() schedules a redraw with the new data.
     */
    public final void setPeriods(final List<Menstruation> periods) {
        this.periods = periods;
        Menstruation menstruation = (Menstruation) CollectionUtils.firstOrNull(periods);
        LocalDate periodDate;
        if (menstruation == null) {
            periodDate = null;
        } else {
            periodDate = menstruation.getFromDate();
        }

        if (periodDate == null) {
            periodDate = new LocalDate();
        }

        currentYear = periodDate.getYear();
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // The order matters. Layout must run before any drawing because every helper reads the
        // cell sizes. Each step changes the shared Paint's colour, size or anti-alias setting, and
        // later steps rely on what earlier ones left behind.
        super.onDraw(canvas);
        this.canvas = canvas;
        computeLayout();
        translateCanvas();
        setupPaint();
        drawGrid();
        drawYearLabel();
        drawDayNumbers();
        drawMonthNames();
        drawCurrentPeriods();
        drawFuturePeriods();
    }

    private final void translateCanvas() {
        // The canvas is shifted right by the horizontal margin and down by twice the vertical
        // margin, and all later drawing uses grid coordinates measured from that point.
        canvas.translate((float) offsetX, (float) (offsetY * 2));
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
