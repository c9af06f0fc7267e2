/*
 * Robolectric tests of the AppContainer data layer. They check that marking period days merges
 * into spans, notes keep one row per date, info counts honour ranges, tracker and alarm settings
 * use defaults until stored, preferences survive a new store instance, and CycleCalculator
 * predicts from two stored periods. spans() renders the periods as day-of-month pairs, so expected
 * spans read as plain strings.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.garsalio.period.db.model.Menstruation;
import com.garsalio.period.db.model.Note;
import com.garsalio.period.db.model.info.Info;
import com.garsalio.period.db.model.info.InfoSubtype;
import com.garsalio.period.db.model.info.InfoType;
import com.garsalio.period.db.model.info.InfoUnit;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.cycle.CycleCalculator;
import app.data.dao.InfoDao;
import app.data.dao.MenstruationDao;
import app.data.dao.NoteDao;
import app.data.model.NotificationType;
import app.model.FeatureFlag;
import core.AppContainer;
import storage.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * Fixed day so every span below stays within one month and prints as day numbers from 10 up.
     */
    private static final LocalDate DAY = new LocalDate(2026, 3, 10);

    private MenstruationDao periods() {
        return AppContainer.getInstance().getMenstruationDao();
    }

    /**
     * Joins each period as "from-to" days of month, separated by spaces, in the order getAll
     * returns them.
     */
    private String spans() {
        StringBuilder sb = new StringBuilder();
        for (Object o : periods().getAll()) {
            Menstruation m = (Menstruation) o;
            sb.append(m.getFromDate().getDayOfMonth()).append('-').append(m.getToDate().getDayOfMonth()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void markingDaysCreatesExtendsAndBridgesPeriods() {
        // The first mark on a free day creates the one-day period 10-10 and returns true.
        assertTrue(periods().addDay(DAY));
        assertEquals("10-10", spans());
        // Day 11 touches the period, so it extends it rather than adding a new one.
        periods().addDay(DAY.plusDays(1));
        assertEquals("10-11", spans());
        periods().addDay(DAY.plusDays(3));
        // Day 12 fills the gap before 13, so all of 10 to 13 ends up as one period.
        periods().addDay(DAY.plusDays(2));
        assertEquals("10-13", spans());
        // Marking a day that is already in a period returns false.
        assertFalse(periods().addDay(DAY));
    }

    @Test
    public void unmarkingDaysSplitsShrinksAndDeletesPeriods() {
        for (int i = 0; i < 5; i++) {
            periods().addDay(DAY.plusDays(i));
        }
        // Removing day 12 from 10-14 splits it into 10-11 and 13-14.
        periods().removeDay(DAY.plusDays(2));
        assertEquals("10-11 13-14", spans());
        // Removing an end day shrinks 13-14 to 13-13.
        periods().removeDay(DAY.plusDays(4));
        assertEquals("10-11 13-13", spans());
        // Removing the only day deletes that period; removing it again returns false.
        periods().removeDay(DAY.plusDays(3));
        assertEquals("10-11", spans());
        assertFalse(periods().removeDay(DAY.plusDays(3)));
    }

    @Test
    public void notesKeepOneRowPerDateAndSearchUpperCased() {
        NoteDao notes = AppContainer.getInstance().getNoteDao();
        notes.save(new Note(DAY, "Headache in the morning"));
        assertEquals("Headache in the morning", ((Note) notes.findByDate(DAY)).getText());
        // Editing the loaded note and saving it updates the same row, so the count stays at one
        // per date (two overall).
        Note note = (Note) notes.findByDate(DAY);
        note.setText("Better today");
        notes.save(note);
        notes.save(new Note(DAY.plusDays(1), "Long walk"));
        assertEquals(2, notes.count());
        assertEquals("Better today", ((Note) notes.findByDate(DAY)).getText());
        // "WALK" matches "Long walk", so the search ignores the stored text's case.
        List found = notes.searchText("WALK", "10");
        assertEquals(1, found.size());
        assertEquals(DAY.plusDays(1), ((Note) found.get(0)).getDate());
    }

    @Test
    public void intimacyIsCountedOnlyInsideTheRange() {
        AppContainer.getInstance().getInfoDao().save(new Info(InfoType.SEX, DAY, InfoSubtype.PROTECTED_SEX, 0.0, InfoUnit.NONE, ""));
        // DAY lies inside the range from the day before to the day after, so it is counted; a
        // range starting the day after excludes it.
        assertEquals(1, AppContainer.getInstance().getInfoDao().countByType(InfoType.SEX, DAY.minusDays(1), DAY.plusDays(1)));
        assertEquals(0, AppContainer.getInstance().getInfoDao().countByType(InfoType.SEX, DAY.plusDays(1), DAY.plusDays(5)));
        // With every filter left at its default the query returns all rows.
        assertEquals(1, InfoDao.queryFiltered$default(AppContainer.getInstance().getInfoDao(), null, null, null, null, false, null, 63, null).size());
    }

    @Test
    public void trackersAndAlarmsUseDefaultsUntilStored() {
        AppContainer container = AppContainer.getInstance();
        // Defaults with nothing stored: fertility on, cycle day off, ovulation alarm off.
        assertTrue(container.getTrackerDao().getByType(FeatureFlag.FERTILITY).isEnabled());
        assertFalse(container.getTrackerDao().getByType(FeatureFlag.CYCLE_DAY).isEnabled());
        assertFalse(container.getPeriodRecordDao().getByType(NotificationType.OVULATION).isEnabled());
        // Once stored, the saved flags win over the defaults.
        container.getTrackerDao().save(new app.model.TrackerRecord(FeatureFlag.CYCLE_DAY, true));
        container.getPeriodRecordDao().save(new app.data.model.Alarm(NotificationType.OVULATION, true));
        assertTrue(container.getTrackerDao().getByType(FeatureFlag.CYCLE_DAY).isEnabled());
        assertTrue(container.getPeriodRecordDao().getByType(NotificationType.OVULATION).isEnabled());
        // The period alarm is on by default without ever being saved.
        assertTrue(container.getPeriodRecordDao().getByType(NotificationType.PERIOD).isEnabled());
    }

    @Test
    public void settingsSurviveANewStore() throws Exception {
        PreferenceStore.getInstance().setCycleLength(30);
        PreferenceStore.getInstance().setPin("1234");
        // Clearing the static instance makes getInstance build a fresh store, which must read the
        // values back from storage.
        java.lang.reflect.Field field = PreferenceStore.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        assertEquals(30, PreferenceStore.getInstance().getCycleLength());
        assertEquals("1234", PreferenceStore.getInstance().getPin());
        // A length never set falls back to 4.
        assertEquals(4, PreferenceStore.getInstance().getMenstruationLength());
    }

    @Test
    public void predictionsFollowTwoStoredPeriods() {
        LocalDate first = new LocalDate(2026, 1, 1);
        // Two four-day periods 28 days apart: days 0-3 and 28-31.
        for (int i = 0; i < 4; i++) {
            periods().addDay(first.plusDays(i));
            periods().addDay(first.plusDays(28 + i));
        }
        CycleCalculator calculator = new CycleCalculator();
        LocalDate secondStart = first.plusDays(28);
        // From a day inside the second period, the next start is 28 days after that period's
        // start.
        assertEquals(secondStart.plusDays(28), calculator.getNextCycleStart(secondStart.plusDays(3)));
        // Cycle days are counted from 1, so the start plus two days is day 3.
        assertEquals(Integer.valueOf(3), calculator.getCycleDayNumber(secondStart.plusDays(2)));
        // The second cycle holds exactly one fertile window.
        List<Pair<LocalDate, LocalDate>> windows = calculator.getFertileWindows(secondStart, secondStart.plusDays(28));
        assertEquals(1, windows.size());
        // The day before the window's end is ovulation.
        assertEquals(CycleCalculator.CycleDayType.OVULATION, calculator.getDayType(windows.get(0).second.minusDays(1)));
        assertEquals(CycleCalculator.CycleDayType.PERIOD, calculator.getDayType(secondStart.plusDays(1)));
    }
}
