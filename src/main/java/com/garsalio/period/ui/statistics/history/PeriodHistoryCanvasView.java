/*
 * Draws one year of period history as a calendar grid of 13 columns and 32 rows: the top-left cell
 * holds the year, the first column holds the day numbers 1 to 31, the first row holds the month
 * names, and each other cell is one day. Every onDraw stores the canvas, reloads the periods
 * overlapping the chosen year from the DAO and recomputes the cell sizes before any drawing helper
 * runs, because those helpers read the canvas and cell fields. Recorded days are filled first and
 * predicted days second, so a day in both ends up in the prediction color. setYear only stores the
 * year, so the caller must invalidate for it to show.
 */
package com.garsalio.period.ui.statistics.history;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garsalio.period.db.model.Menstruation;

import core.AppContainer;

import app.data.dao.MenstruationDao;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import app.cycle.CycleCalculator;

import com.garsalio.period.R;

import app.util.AppUtils;

public final class PeriodHistoryCanvasView extends View {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    // Sample texts used to fit the label sizes into a cell
    private static final String MONTH_SAMPLE_TEXT = "JAN";

    private static final String DAY_SAMPLE_TEXT = "22";

    // One column for the day numbers plus one per month
    private static final int COLUMN_COUNT = 13;

    // One row for the month labels plus one per day of the month
    private static final int ROW_COUNT = 32;

    /**
     * Set at the start of each onDraw and read by every drawing helper; reading it before the
     * first draw throws an uninitialized-property exception.
     */
    private Canvas canvas;

    /**
     * Periods overlapping the shown year, reloaded by computeLayout on every draw; they may
     * include days of the neighbouring years, which drawRecordedDays skips.
     */
    private List<Menstruation> menstruations;

    private int cellHeight;

    private int gridWidth;

    private int gridHeight;

    private int cellWidth;

    private int offsetY;

    /**
     * Left margin: half of the pixels left over when the width is split into 13 whole columns;
     * offsetY does the same for 32 rows.
     */
    private int offsetX;

    private final MenstruationDao menstruationRepository;

    private final CycleCalculator cycleCalculator;

    private final Paint paint;

    /**
     * Starts as the current year and is replaced by setYear.
     */
    private int year;

    private final DateTimeFormatter dateFormatter;

    private final int gridColor;

    private final int periodColor;

    private final int predictionColor;

    /**
     * Grid line width, 1dp converted to pixels once at construction.
     */
    private final float strokeWidth;

    public PeriodHistoryCanvasView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        this.menstruationRepository = AppContainer.Companion.getInstance().getMenstruationDao();
        this.cycleCalculator = new CycleCalculator();
        this.paint = new Paint();
        this.year = new LocalDate().getYear();
        this.dateFormatter = DateTimeFormat.forPattern("MMM");
        this.gridColor = ContextCompat.getColor(getContext(), R.color.historyGrid);
        this.periodColor = ContextCompat.getColor(getContext(), R.color.historyPeriod);
        this.predictionColor = ContextCompat.getColor(getContext(), R.color.historyPrediction);
        AppUtils appUtils = AppUtils.INSTANCE;
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        this.strokeWidth = appUtils.dpToPx(1.0f, resources);
    }

    private final void computeLayout() {
        // First and last day of the shown year, the range for the overlap query.
        LocalDate yearStart = new LocalDate().withYear(this.year).dayOfYear().withMinimumValue();
        LocalDate yearEnd = new LocalDate().withYear(this.year).dayOfYear().withMaximumValue();
        MenstruationDao menstruationDao = this.menstruationRepository;
        Intrinsics.checkNotNullExpressionValue(yearStart, "yearStart");
        Intrinsics.checkNotNullExpressionValue(yearEnd, "yearEnd");
        this.menstruations = menstruationDao.findOverlapping(yearStart, yearEnd);
        // Worked example: a 1000 px width leaves 1000 % 13 = 12 spare pixels, so offsetX is 6,
        // gridWidth 988 and cellWidth 76; a 1000 px height leaves 1000 % 32 = 8, so offsetY is 4,
        // gridHeight 992 and cellHeight 31.
        this.offsetX = (getWidth() % COLUMN_COUNT) / 2;
        int height = getHeight() % ROW_COUNT;
        this.offsetY = height / 2;
        this.gridWidth = getWidth() - (this.offsetX * 2);
        this.gridHeight = getHeight() - (this.offsetY * 2);
        this.cellWidth = this.gridWidth / COLUMN_COUNT;
        this.cellHeight = this.gridHeight / ROW_COUNT;
    }

    // Largest text size at which the text still fits into the given fraction of a cell
    private final float fitTextSize(String text, float fraction) {
        // Grows the size 1 px at a time from 3dp, stops at the first size whose bounds reach the
        // height or width limit, then returns one step back, the last size that fit both. With a
        // 31 px cell and fraction 0.6 the height limit is 18.6 px. If the first step already
        // overflows, as with a zero cell size, the 3dp start size comes back.
        AppUtils appUtils = AppUtils.INSTANCE;
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        float textSize = appUtils.dpToPx(3.0f, resources);
        float maxHeight = this.cellHeight * fraction;
        float maxWidth = this.cellWidth * fraction;
        Rect rect;
        do {
            textSize += 1.0f;
            this.paint.setTextSize(textSize);
            rect = new Rect();
            this.paint.getTextBounds(text, 0, text.length(), rect);
            if (rect.height() >= maxHeight) {
                break;
            }
        } while (rect.width() < maxWidth);
        return textSize - 1;
    }

    static float fitTextSize$default(PeriodHistoryCanvasView periodHistoryCanvasView, String text, float fraction, int mask, Object marker) {
        // Bit 2 of the mask marks the fraction as omitted and gives the default 0.6; both callers
        // of this method pass mask 2, so they get 0.6.
        if ((mask & 2) != 0) {
            fraction = 0.6f;
        }
        return periodHistoryCanvasView.fitTextSize(text, fraction);
    }

    private final void setupPaint() {
        // FILL stays on the shared paint for the later text and day rectangles; the white color is
        // replaced in drawGrid before anything is drawn.
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.WHITE);
    }

    private final void drawDayNumbers() {
        // One size for every day number, fitted to the two-digit sample at 60% of a cell.
        float textSize = fitTextSize$default(this, DAY_SAMPLE_TEXT, 0.0f, 2, null);
        this.paint.setColor(Color.BLACK);
        // Starts at cellHeight so day 1 lands in row 1 below the month labels; day is incremented
        // before drawing, so the loop covers 1 to 31.
        int y = this.cellHeight;
        int dayCount = ROW_COUNT - 1;
        int day = 0;
        while (day < dayCount) {
            day++;
            this.paint.setTextSize(textSize);
            String dayText = "" + day;
            float measureText = this.paint.measureText(dayText);
            Rect rect = new Rect();
            this.paint.getTextBounds(dayText, 0, dayText.length(), rect);
            Canvas canvas = this.canvas;
            if (canvas == null) {
                Intrinsics.throwUninitializedPropertyAccessException("canvas");
                canvas = null;
            }
            // Centers horizontally in column 0 by subtracting half the measured width; the
            // baseline is the row middle plus half the text bounds height, which centers the
            // glyphs vertically.
            canvas.drawText(dayText, (this.cellWidth / 2) - (measureText / ((float) 2)), y + (this.cellHeight / 2) + (rect.height() / 2), this.paint);
            y += this.cellHeight;
        }
    }

    private final void drawGrid() {
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setColor(this.gridColor);
        // Draws 14 vertical lines, one per column edge, from x = 0 to 13 * cellWidth.
        int columnCount = COLUMN_COUNT;
        int x = 0;
        for (int column = 0; column < columnCount + 1; column++) {
            Canvas verticalCanvas = this.canvas;
            if (verticalCanvas == null) {
                Intrinsics.throwUninitializedPropertyAccessException("canvas");
                verticalCanvas = null;
            }
            float lineX = x;
            verticalCanvas.drawLine(lineX, 0.0f, lineX, this.gridHeight, this.paint);
            x += this.cellWidth;
        }
        int rowCount = ROW_COUNT;
        int y = 0;
        for (int row = 0; row < rowCount + 1; row++) {
            Canvas canvas = this.canvas;
            if (canvas == null) {
                Intrinsics.throwUninitializedPropertyAccessException("canvas");
                canvas = null;
            }
            // Each of the 33 horizontal lines is drawn half a stroke above its row edge y.
            float lineY = y - (this.strokeWidth / 2);
            canvas.drawLine(0.0f, lineY, this.gridWidth, lineY, this.paint);
            y += this.cellHeight;
        }
    }

    private final void drawMonthLabels() {
        // January with today's day of month; only the month name is printed, so plusMonths
        // clamping a day such as the 31st does not change the labels, and they are the same for
        // any shown year.
        LocalDate monthStart = new LocalDate().monthOfYear().withMinimumValue();
        int x = this.cellWidth;
        float textSize = fitTextSize$default(this, MONTH_SAMPLE_TEXT, 0.0f, 2, null);
        int monthCount = COLUMN_COUNT - 1;
        for (int month = 0; month < monthCount; month++) {
            this.paint.setTextSize(textSize);
            // Month abbreviation from the "MMM" pattern in the default locale, upper-cased before
            // measuring so the measured width matches the drawn text.
            String print = this.dateFormatter.print(monthStart);
            Intrinsics.checkNotNullExpressionValue(print, "dateFormatter.print(localDate)");
            String upperCase = print.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
            Rect rect = new Rect();
            this.paint.getTextBounds(upperCase, 0, upperCase.length(), rect);
            float measureText = this.paint.measureText(upperCase);
            Canvas canvas = this.canvas;
            if (canvas == null) {
                Intrinsics.throwUninitializedPropertyAccessException("canvas");
                canvas = null;
            }
            // Centered in column month + 1 of row 0, the same way as the day numbers.
            canvas.drawText(upperCase, ((this.cellWidth / 2) + x) - (measureText / ((float) 2)), (this.cellHeight / 2) + (rect.height() / 2), this.paint);
            x += this.cellWidth;
            monthStart = monthStart.plusMonths(1);
        }
    }

    private final void drawRecordedPeriods() {
        this.paint.setColor(this.periodColor);
        drawRecordedDays();
    }

    private final void drawPredictedDays() {
        this.paint.setColor(this.predictionColor);
        LocalDate yearStart = new LocalDate().withYear(this.year).withDayOfYear(1);
        LocalDate yearEnd = new LocalDate().withYear(this.year).dayOfYear().withMaximumValue();
        CycleCalculator calculator = this.cycleCalculator;
        LocalDate today = new LocalDate();
        Intrinsics.checkNotNullExpressionValue(yearEnd, "yearEnd");
        // Predicted periods from today through the shown year's last day; yearStart only filters
        // the days drawn.
        List<Menstruation> predictions = calculator.getPeriodsBetween(today, yearEnd);
        for (Menstruation menstruation : predictions) {
            // Starting one day before fromDate and stepping before drawing covers fromDate through
            // toDate inclusive: the last pass steps onto toDate, then the loop test fails.
            LocalDate periodDay = new LocalDate(menstruation.getFromDate()).minusDays(1);
            Intrinsics.checkNotNullExpressionValue(periodDay, "periodDay.minusDays(1)");
            while (periodDay.isBefore(menstruation.getToDate())) {
                periodDay = periodDay.plusDays(1);
                Intrinsics.checkNotNullExpressionValue(periodDay, "periodDay.plusDays(1)");
                if (!periodDay.isBefore(yearStart) && !periodDay.isAfter(yearEnd)) {
                    drawDayCell(periodDay);
                }
            }
        }
    }

    private final void drawDayCell(LocalDate localDate) {
        int monthOfYear = localDate.getMonthOfYear();
        int dayOfMonth = localDate.getDayOfMonth();
        // Month and day map straight to column and row because column 0 and row 0 hold labels;
        // with 76 x 31 px cells, the 5th of March gives left 228 and top 155.
        float left = monthOfYear * this.cellWidth;
        float top = dayOfMonth * this.cellHeight;
        Canvas canvas = this.canvas;
        if (canvas == null) {
            Intrinsics.throwUninitializedPropertyAccessException("canvas");
            canvas = null;
        }
        // Fills the middle half of the cell, from a quarter to three quarters of each side, clear
        // of the grid lines; for the example that is x 247 to 285 and y 162.75 to 178.25.
        canvas.drawRect((this.cellWidth / 4.0f) + left, (this.cellHeight / 4.0f) + top, left + ((this.cellWidth * 3.0f) / 4.0f), top + ((this.cellHeight * 3.0f) / 4.0f), this.paint);
    }

    private final void drawRecordedDays() {
        List<Menstruation> list = this.menstruations;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menstruations");
            list = null;
        }
        for (Menstruation menstruation : list) {
            LocalDate localDate = menstruation.getFromDate();
            // Walks fromDate to toDate inclusive and draws only days in the shown year, since the
            // overlap query also returns periods crossing into a neighbouring year.
            while (!localDate.isAfter(menstruation.getToDate())) {
                if (localDate.getYear() == this.year) {
                    drawDayCell(localDate);
                }
                localDate = localDate.plusDays(1);
                Intrinsics.checkNotNullExpressionValue(localDate, "date.plusDays(1)");
            }
        }
    }

    private final void drawYearLabel() {
        String yearText = String.valueOf(this.year);
        // Fits the year text to 70% of the top-left cell rather than the 60% default.
        float fitTextSize = fitTextSize(yearText, 0.7f);
        this.paint.setTextSize(fitTextSize);
        this.paint.setColor(Color.BLACK);
        Rect rect = new Rect();
        this.paint.getTextBounds(yearText, 0, yearText.length(), rect);
        float measureText = this.paint.measureText(yearText);
        Canvas canvas = this.canvas;
        if (canvas == null) {
            Intrinsics.throwUninitializedPropertyAccessException("canvas");
            canvas = null;
        }
        canvas.drawText(yearText, (this.cellWidth / 2) - (measureText / 2.0f), (this.cellHeight / 2) + (rect.height() / 2), this.paint);
    }

    private final void translateToGrid() {
        Canvas canvas = this.canvas;
        if (canvas == null) {
            Intrinsics.throwUninitializedPropertyAccessException("canvas");
            canvas = null;
        }
        // Moves by the side and top margins, so the grid is centred.
        canvas.translate(this.offsetX, this.offsetY);
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        this.canvas = canvas;
        // Runs before every other step because they use the offsets and cell sizes it sets; it
        // also reloads the periods, so each redraw shows current data.
        computeLayout();
        // Applied once per draw before any drawing, so all later coordinates are relative to the
        // grid's top-left corner.
        translateToGrid();
        setupPaint();
        drawGrid();
        drawYearLabel();
        drawDayNumbers();
        drawMonthLabels();
        drawRecordedPeriods();
        drawPredictedDays();
    }

    public final void setYear(int year) {
        // Does not redraw; call invalidate afterwards, as PeriodHistoryView.changeYear does.
        this.year = year;
    }
}
