/*
 * Checks the statistics tab's history card by pixel. With one period stored in 2024 and one in
 * 2025, it draws the card's grid into a bitmap of fixed size and reads the colour at the centre of
 * chosen cells to tell recorded, predicted and blank days apart. It then clicks a year in the
 * years row and checks that the same grid shows that year. Today is pinned before each test and
 * the system clock restored after, so the predicted days do not move with the real date.
 */
package com.garsalio.period.ui.statistics.history;

import static com.garsalio.period.ui.statistics.StatisticsScreen.savePeriod;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garsalio.period.R;
import com.garsalio.period.ui.statistics.StatisticsScreen;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics makes Robolectric rasterise real pixels, so getPixel sees the colours the grid
 * actually paints.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PeriodHistoryViewTest {
    /**
     * Side of one cell in pixels; as the asserts use it, column m is month m (2 = February) and
     * row d is day d.
     */
    private static final int CELL = 50;

    @Before
    public void setUp() {
        StatisticsScreen.fixToday();
    }

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** Draws the 13 x 32 grid with 50 px cells and returns the colour in the middle of a day's cell. */
    private static Bitmap draw(View grid) {
        // EXACTLY specs fix the grid at 650 by 1600 px, so each cell is 50 px whatever the test
        // screen's size; layout must follow before draw.
        grid.measure(View.MeasureSpec.makeMeasureSpec(13 * CELL, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(32 * CELL, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 13 * CELL, 32 * CELL);
        Bitmap bitmap = Bitmap.createBitmap(13 * CELL, 32 * CELL, Bitmap.Config.ARGB_8888);
        grid.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Reads the pixel at the cell's centre, e.g. February 3 gives (2*50+25, 3*50+25) = (125, 175).
     */
    private static int cell(Bitmap bitmap, int month, int day) {
        return bitmap.getPixel(month * CELL + CELL / 2, day * CELL + CELL / 2);
    }

    @Test
    public void gridShowsRecordedAndPredictedDaysOfTheChosenYear() {
        savePeriod("2024-06-10", "2024-06-12");
        savePeriod("2025-02-01", "2025-02-05");
        PeriodHistoryView view = StatisticsScreen.card(StatisticsScreen.open(), 1);
        View grid = view.findViewById(R.id.canvas_view);
        int recorded = ContextCompat.getColor(view.getContext(), R.color.historyPeriod);
        int predicted = ContextCompat.getColor(view.getContext(), R.color.historyPrediction);

        Bitmap thisYear = draw(grid);
        assertEquals(recorded, cell(thisYear, 2, 3));
        // cycle 28 and period 4 days by default: the next period after today runs 29 March to 1 April
        assertEquals(predicted, cell(thisYear, 3, 29));
        assertEquals(predicted, cell(thisYear, 4, 1));
        // 0 is a fully transparent pixel: 2 April, the day after the prediction ends, gets no
        // colour.
        assertEquals(0, cell(thisYear, 4, 2));
        assertEquals(0, cell(thisYear, 6, 11));

        PeriodHistoryYearsView years = view.findViewById(R.id.years_view);
        assertEquals(3, years.getChildCount());
        assertEquals("2025", ((TextView) years.getChildAt(0)).getText().toString());
        assertEquals("2023", ((TextView) years.getChildAt(2)).getText().toString());
        // The middle child lies between 2025 and 2023; clicking it switches the same grid to that
        // year.
        years.getChildAt(1).performClick();

        Bitmap lastYear = draw(grid);
        assertEquals(recorded, cell(lastYear, 6, 11));
        assertEquals(0, cell(lastYear, 2, 3));
        assertEquals(0, cell(lastYear, 3, 29));
    }
}
