/*
 * Robolectric tests of the settings tab and the first-run settings screen check that the number
 * steppers and the first-day-of-week spinner write to the preference store, post settings events
 * and change what the calendar tab draws. Each stepper is a number selector whose primary
 * container raises the value and whose secondary container lowers it. The calendar checks render
 * cells from the month grid's pager adapters and inspect their backgrounds. As in the PIN tests, a
 * listener registered around each test records settings event names.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.garsalio.period.AppStart;
import com.garsalio.period.MainActivity;
import com.garsalio.period.R;
import com.roomorama.caldroid.CaldroidGridAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.calendar.CycleCalendarFragment;
import app.calendar.MonthCalendarFragment;
import app.fragments.MainTabsFragment;
import core.AppContainer;
import events.EventBus;
import events.EventListener;
import events.EventNames;
import hirondelle.date4j.DateTime;
import storage.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private final PreferenceStore store = PreferenceStore.getInstance();
    private final List<String> events = new ArrayList<>();
    /**
     * Records every settings event name posted while the test runs.
     */
    private final EventListener listener = events::add;

    @Before
    public void setUp() {
        // Only settings events are subscribed, so the list holds those names alone.
        EventBus.INSTANCE.register(listener, EventNames.INSTANCE.getSettingsEvents());
    }

    @After
    public void tearDown() {
        // Removed so a finished test's list stops growing when later tests post events.
        EventBus.INSTANCE.unregister(listener);
    }

    private static View stepper(View screen, int selectorId, int buttonId) {
        // Looks the button up inside one selector, since each selector holds its own primary and
        // secondary containers.
        return screen.findViewById(selectorId).findViewById(buttonId);
    }

    /** Swipes tab by tab: a jump keeps the pages it leaves until its scroll ends, which Robolectric never runs. */
    private static <T extends Fragment> T swipeTo(MainActivity activity, int n) {
        // Moves one tab at a time; from tab 0 to tab 3 it visits 1, 2 and 3, and when the pager is
        // already on n the loop body never runs.
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (int at = pager.getCurrentItem(); at != n; ) {
            at += Integer.signum(n - at);
            AppStart.tab(activity, at);
        }
        // Fetches tab n once more to return it with the type the caller expects.
        return AppStart.tab(activity, n);
    }

    /** The calendar tab's month grid. */
    private static MonthCalendarFragment grid(MainActivity activity) {
        CycleCalendarFragment calendar = swipeTo(activity, 0);
        // The month grid is a child fragment of the calendar tab, held in calendar_frame.
        return (MonthCalendarFragment) calendar.getChildFragmentManager().findFragmentById(R.id.calendar_frame);
    }

    /** Whether the calendar tab draws the date's cell with the predicted-period outline. */
    private static boolean predicted(MainActivity activity, LocalDate date) {
        // Time fields are set to zero so the value can equal an entry of an adapter's date list
        // and indexOf finds it.
        DateTime day = new DateTime(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth(), 0, 0, 0, 0);
        int outline = activity.getColor(R.color.day_outline);
        // Several adapters back the month pages; the first one whose list holds the date decides
        // the answer.
        for (CaldroidGridAdapter adapter : grid(activity).getDatePagerAdapters()) {
            int cell = adapter.getDatetimeList().indexOf(day);
            if (cell < 0) continue;
            // Renders the cell afresh with a throwaway parent, so the background reflects the
            // current stored settings.
            Drawable background = adapter.getView(cell, null, new FrameLayout(activity)).getBackground();
            // A day with no marks keeps the plain background.
            for (int i = 0; background instanceof LayerDrawable && i < ((LayerDrawable) background).getNumberOfLayers(); i++) {
                Drawable layer = ((LayerDrawable) background).getDrawable(i);
                // The outline is a ColorDrawable layer whose color equals day_outline.
                if (layer instanceof ColorDrawable && ((ColorDrawable) layer).getColor() == outline) return true;
            }
            return false;
        }
        // A date on no loaded page fails the test rather than counting as not predicted.
        throw new AssertionError("no cell for " + date);
    }

    @Test
    public void cycleStepperSavesPostsAndTheCalendarPredictionFollows() {
        // The first day of the current month is stored as a period day before launch, so the
        // calendar predicts the next period from it.
        LocalDate start = new LocalDate().withDayOfMonth(1);
        AppContainer.getInstance().getMenstruationDao().addDay(start);
        MainActivity activity = AppStart.launchReturningUser();
        // Before any change the outline sits 28 days after the start; for the 1st of a month that
        // is the 29th, or the 1st of March in a 28-day February, which another page holds.
        assertTrue(predicted(activity, start.plusDays(28)));
        View settings = swipeTo(activity, 3).requireView();

        // One press of numberSelector1's primary container raises the cycle length by one.
        stepper(settings, R.id.numberSelector1, R.id.primary_container).performClick();

        assertEquals(29, store.getCycleLength());
        assertEquals("29", ((TextView) stepper(settings, R.id.numberSelector1, R.id.footer_text)).getText().toString());
        assertTrue(events.contains(EventNames.INSTANCE.getSettingsChanged()));
        // With a cycle of 29 the predicted outline moves one day later, from start plus 28 to
        // start plus 29.
        assertFalse(predicted(activity, start.plusDays(28)));
        assertTrue(predicted(activity, start.plusDays(29)));
    }

    @Test
    public void stepperAtABoundShowsTheMessageAndKeepsTheValue() {
        // These values are seeded at the points where the test expects the upper bound for
        // menstruation length and the lower bound for cycle length.
        store.setMenstruationLength(12);
        store.setCycleLength(18);
        MainActivity activity = AppStart.launchReturningUser();
        View settings = AppStart.tab(activity, 3).requireView();

        stepper(settings, R.id.numberSelector2, R.id.primary_container).performClick();
        assertEquals(activity.getString(R.string.max_value_reached), ShadowToast.getTextOfLatestToast());
        // At the upper bound the click shows max_value_reached and the stored value stays 12.
        assertEquals(12, store.getMenstruationLength());

        stepper(settings, R.id.numberSelector1, R.id.secondary_container).performClick();
        assertEquals(activity.getString(R.string.min_value_reached), ShadowToast.getTextOfLatestToast());
        // At the lower bound the decrease shows min_value_reached and the cycle length stays 18.
        assertEquals(18, store.getCycleLength());
    }

    @Test
    public void firstDayOfWeekIsStoredAndTheCalendarWeeksStartOnIt() {
        store.setFirstDayOfWeek("SUNDAY");
        MainActivity activity = AppStart.launchReturningUser();
        View settings = swipeTo(activity, 3).requireView();
        Spinner spinner = settings.findViewById(R.id.spinner);
        // A stored SUNDAY shows as position 1 of the spinner.
        assertEquals(1, spinner.getSelectedItemPosition());
        assertEquals(1, ((ViewGroup) settings.findViewById(R.id.dropdownView)).getChildCount());

        // Position 2 is the entry that maps to MONDAY, as the next check confirms.
        spinner.setSelection(2);
        // Idling lets the spinner's selection callback run before the store is read.
        AppStart.idle();

        assertEquals("MONDAY", store.getFirstDayOfWeek());
        // date4j numbers week days as Calendar does.
        for (CaldroidGridAdapter month : grid(activity).getDatePagerAdapters()) {
            assertEquals(Calendar.MONDAY, (int) month.getDatetimeList().get(0).getWeekDay());
        }
    }

    /** Also the start issue's first-run job: MainActivity shows these settings, then the main screen. */
    @Test
    public void firstRunSettingsStoreTheLengthsAndContinueOpensTheMainScreen() {
        // Plain launch, unlike launchReturningUser, puts InitialSettingsFragment in the container.
        MainActivity activity = AppStart.launch();
        FragmentManager fragments = activity.getSupportFragmentManager();
        View screen = ((InitialSettingsFragment) fragments.findFragmentById(R.id.container)).requireView();
        // The first-run screen hides selectorTextView.
        assertEquals(View.GONE, screen.findViewById(R.id.selectorTextView).getVisibility());

        stepper(screen, R.id.numberSelector1, R.id.primary_container).performClick();
        assertEquals(29, store.getCycleLength());
        // Pressing save marks setup complete, and after idling the main tabs replace the first-run
        // screen.
        screen.findViewById(R.id.save_button).performClick();
        AppStart.idle();

        assertTrue(store.isSetupComplete());
        assertTrue(fragments.findFragmentById(R.id.container) instanceof MainTabsFragment);
    }
}
