/*
 * Robolectric tests that drive the calendar tab through CalendarScreen. Each test first seeds the
 * AppContainer DAOs with periods, notes, intimacy and tracker flags. It then builds the screen and
 * checks the layers each day cell draws, which legends and dialog rows are visible, and what taps,
 * long presses and the month arrows store. The seeding must come first because CalendarScreen
 * launches the activity in its field initializers, so the month is drawn from whatever is stored
 * at that moment. Every expected day is an offset from `first`.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.garsalio.period.AppStart;
import com.garsalio.period.R;
import com.garsalio.period.db.model.Note;
import com.garsalio.period.db.model.info.Info;
import com.garsalio.period.db.model.info.InfoSubtype;
import com.garsalio.period.db.model.info.InfoType;
import com.garsalio.period.db.model.info.InfoUnit;
import com.roomorama.caldroid.CaldroidFragment;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.data.dao.InfoDao;
import app.data.dao.MenstruationDao;
import app.model.FeatureFlag;
import app.model.TrackerRecord;
import core.AppContainer;
import hirondelle.date4j.DateTime;
import storage.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class CycleCalendarFragmentTest {
    /**
     * First of the current month. hasLayer searches every month adapter of the grid, so offsets
     * past this month's end, such as plusDays(28), still resolve as long as some adapter holds
     * that date.
     */
    private final LocalDate first = new LocalDate().withDayOfMonth(1);
    /**
     * The same singleton DAO the app reads, so days added here are what the launched calendar
     * draws.
     */
    private final MenstruationDao periods = AppContainer.getInstance().getMenstruationDao();

    /** A recorded period on days 1-4 of this month: fertile days 9-15, ovulation day 14, next period day 29. */
    private void recordPeriodOnFirstDays() {
        // Adds offsets 0 to 3 one by one; adjacent days merge into one period (see DataLayerTest),
        // giving a single four-day period starting on day 1.
        for (int i = 0; i < 4; i++) periods.addDay(first.plusDays(i));
    }

    /**
     * Storing a record makes getByType return it instead of the tracker's default, which is how
     * tests switch trackers on or off before launch.
     */
    private static void setTracker(FeatureFlag type, boolean on) {
        AppContainer.getInstance().getTrackerDao().save(new TrackerRecord(type, on));
    }

    /**
     * Assumes the id names a TextView inside the dialog; any other view fails the cast.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void monthShowsEveryDayStateAndTearsDown() throws Exception {
        // Seeds one of each state: the period on days 1-4, the cycle-day tracker (off by default),
        // a note on day 3 and intimacy on day 5.
        recordPeriodOnFirstDays();
        setTracker(FeatureFlag.CYCLE_DAY, true);
        AppContainer.getInstance().getNoteDao().save(new Note(first.plusDays(2), "cramps"));
        new CalendarModel().setIntimacyOnDate(first.plusDays(4), true);

        CalendarScreen screen = new CalendarScreen();
        // Day 2 lies inside the recorded period.
        assertTrue(screen.hasLayer(first.plusDays(1), "selectedBackground"));
        // Day 29 is the predicted start of the next period, drawn as an outline only.
        assertTrue(screen.hasLayer(first.plusDays(28), "outlineBackground"));
        // Day 11 lies in the fertile window.
        assertTrue(screen.hasLayer(first.plusDays(10), "inactiveBackground"));
        assertTrue(screen.hasLayer(first.plusDays(13), "rightBackground"));
        // Ovulation day 14 draws its own layer in place of the fertile one.
        assertFalse(screen.hasLayer(first.plusDays(13), "inactiveBackground"));
        assertTrue(screen.hasLayer(new LocalDate(), "todayBackground"));
        // The note saved for day 3 adds the event layer.
        assertTrue(screen.hasLayer(first.plusDays(2), "eventBackground"));
        // The intimacy record on day 5.
        assertTrue(screen.hasLayer(first.plusDays(4), "leftBackground"));
        assertTrue(screen.hasBadge(first.plusDays(1)));
        assertEquals(View.VISIBLE, screen.tab.requireView().findViewById(R.id.intimacy_legend).getVisibility());

        // The help dialog lists an intimacy row while that tracker has not been switched off.
        screen.tab.requireView().findViewById(R.id.help_button).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, help.findViewById(R.id.INTIMACY_ITEM).getVisibility());

        // screen.activity still refers to the first instance, so after recreate it must report
        // destroyed.
        screen.activity.recreate(); // the tab and the activity are torn down and built again
        AppStart.idle();
        assertTrue(screen.activity.isDestroyed());
    }

    @Test
    public void trackersThatAreOffHideTheirDaysLegendsHelpRowAndMenuItem() throws Exception {
        recordPeriodOnFirstDays();
        // Both trackers are stored as off before launch; intimacy is still recorded below to show
        // that stored data is hidden, not lost.
        setTracker(FeatureFlag.FERTILITY, false);
        setTracker(FeatureFlag.INTIMACY, false);
        new CalendarModel().setIntimacyOnDate(first.plusDays(4), true);

        CalendarScreen screen = new CalendarScreen();
        View tab = screen.tab.requireView();
        assertEquals(View.GONE, tab.findViewById(R.id.intimacy_legend).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.fertile_legend).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.fertile_start_legend).getVisibility());
        // Fertile, ovulation and intimacy layers all disappear even though the period that
        // predicts them is recorded.
        assertFalse(screen.hasLayer(first.plusDays(10), "inactiveBackground"));
        assertFalse(screen.hasLayer(first.plusDays(13), "rightBackground"));
        assertFalse(screen.hasLayer(first.plusDays(4), "leftBackground"));
        assertFalse(screen.hasBadge(first.plusDays(1)));

        tab.findViewById(R.id.help_button).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.INTIMACY_ITEM).getVisibility());
        // The day menu also hides its intimacy row.
        assertEquals(View.GONE, screen.press(first).findViewById(R.id.intimacy_item).getVisibility());
    }

    @Test
    public void tapTogglesPeriodDayAndPredictionsFollow() throws Exception {
        // Starts with an empty store, so the first tap creates the period.
        CalendarScreen screen = new CalendarScreen();
        screen.tap(first);
        assertTrue(periods.existsOn(first));
        assertTrue(screen.hasLayer(first, "selectedBackground"));
        // A single recorded day already yields a prediction 28 days later.
        assertTrue(screen.hasLayer(first.plusDays(28), "outlineBackground"));

        // A second tap on the same day removes it, and the prediction goes with it.
        screen.tap(first);
        assertFalse(periods.existsOn(first));
        assertFalse(screen.hasLayer(first, "selectedBackground"));
        assertFalse(screen.hasLayer(first.plusDays(28), "outlineBackground"));

        // More than a month after today; the tap on it must leave the store unchanged.
        LocalDate tooFar = new LocalDate().plusMonths(1).plusDays(1);
        screen.nextMonth();
        screen.tap(tooFar);
        assertFalse(periods.existsOn(tooFar));
    }

    @Test
    public void dayMenuShowsCycleDayAndChanceAndRunsItsActions() throws Exception {
        recordPeriodOnFirstDays();
        InfoDao infos = AppContainer.getInstance().getInfoDao();
        // A symptom on day 14 lets the test check that toggling intimacy keeps the day's other
        // info.
        infos.save(new Info(InfoType.SYMPTOMS, first.plusDays(13), InfoSubtype.CRAMPS, 1.0, InfoUnit.NONE, ""));
        CalendarScreen screen = new CalendarScreen();
        String low = screen.activity.getString(R.string.PREGNANCY_CHANCE_LOW);

        Dialog menu = screen.press(first);
        // Day 1 is both a period day and cycle day 1, so the text joins both.
        assertEquals("Period. Day 1 of cycle", text(menu, R.id.cycle_day_text));
        assertEquals(low, text(menu, R.id.pregnancy_chance_text));
        assertEquals(screen.activity.getString(R.string.REMOVE_PERIOD), text(menu, R.id.period_text));
        // Day 11 is fertile (medium chance), while day 21, after the window, is low again.
        assertEquals(screen.activity.getString(R.string.PREGNANCY_CHANCE_MEDIUM),
                text(screen.press(first.plusDays(10)), R.id.pregnancy_chance_text));
        assertEquals(low, text(screen.press(first.plusDays(20)), R.id.pregnancy_chance_text));

        // Day 14 is the ovulation day: high chance, and "add" because no intimacy is recorded yet.
        menu = screen.press(first.plusDays(13));
        assertEquals(org.joda.time.format.DateTimeFormat.forPattern("dd MMM yyyy").print(first.plusDays(13)),
                text(menu, R.id.date_text));
        assertEquals("Day 14 of cycle", text(menu, R.id.cycle_day_text));
        assertEquals(screen.activity.getString(R.string.PREGNANCY_CHANCE_HIGH), text(menu, R.id.pregnancy_chance_text));
        assertEquals(screen.activity.getString(R.string.ADD_INTIMACY), text(menu, R.id.intimacy_text));
        // The row both records intimacy and dismisses the menu; idle lets the redraw run before
        // the layer check.
        menu.findViewById(R.id.intimacy_item).performClick();
        AppStart.idle();
        assertFalse(menu.isShowing());
        assertTrue(screen.hasLayer(first.plusDays(13), "leftBackground"));
        // Intimacy replaces only its own record; the day's other info stays.
        assertEquals(1, infos.countByType(InfoType.SYMPTOMS, null, null));
        // A fresh menu reflects the stored record by offering removal.
        assertEquals(screen.activity.getString(R.string.REMOVE_INTIMACY),
                text(screen.press(first.plusDays(13)), R.id.intimacy_text));

        menu = screen.press(first.plusDays(13));
        // The period row on a day outside any period adds that day.
        menu.findViewById(R.id.period_item).performClick();
        assertTrue(periods.existsOn(first.plusDays(13)));

        // Three days before `first` lies before any recorded cycle, so the menu shows only the
        // date.
        screen.previousMonth();
        menu = screen.press(first.minusDays(3));
        assertEquals(View.GONE, menu.findViewById(R.id.cycle_info_layout).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.date_only_text).getVisibility());
    }

    @Test
    public void changingMonthMovesRangeAndBoundsAndRedraws() throws Exception {
        recordPeriodOnFirstDays();
        CalendarScreen screen = new CalendarScreen();
        // Day 85 is the third predicted start: 1 + 28 gives 29, then 57, then 85.
        LocalDate thirdCycle = first.plusDays(84);
        assertFalse(screen.hasLayer(thirdCycle, "outlineBackground"));
        // No prompt is counted at launch.
        assertEquals(0, PreferenceStore.getInstance().getPromptCount());

        // Moving forward recomputes the grid's range: from the first of this month to the first of
        // the month three months on.
        screen.nextMonth();
        Map<String, Object> data = screen.grid().getCaldroidData();
        LocalDate min = first, max = first.plusMonths(3);
        assertEquals(new DateTime(min.getYear(), min.getMonthOfYear(), 1, 0, 0, 0, 0), data.get(CaldroidFragment._MIN_DATE_TIME));
        assertEquals(new DateTime(max.getYear(), max.getMonthOfYear(), 1, 0, 0, 0, 0), data.get(CaldroidFragment._MAX_DATE_TIME));
        // After the move the third prediction is drawn too.
        assertTrue(screen.hasLayer(thirdCycle, "outlineBackground"));
        // a month the user moved to offers the rating prompt (RatingPromptManager's rules allow it here)
        assertEquals(1, PreferenceStore.getInstance().getPromptCount());
    }
}
