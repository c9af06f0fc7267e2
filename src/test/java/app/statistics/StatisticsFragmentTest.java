/*
 * Robolectric tests of the statistics tab check how its period, history and intimacy cards look
 * with no data and after data is saved and events are posted. Before each test
 * StatisticsScreen.fixToday sets a fixed current day, and after each test the Joda clock goes back
 * to system time so the fixed day does not reach other tests. The card helper returns cards by
 * position: 0 for periods, 1 for history, 2 for intimacy.
 */
package app.statistics;

import static com.garsalio.period.ui.statistics.StatisticsScreen.card;
import static com.garsalio.period.ui.statistics.StatisticsScreen.saveIntimacy;
import static com.garsalio.period.ui.statistics.StatisticsScreen.savePeriod;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garsalio.period.AppStart;
import com.garsalio.period.MainActivity;
import com.garsalio.period.R;
import com.garsalio.period.db.model.BaseModel;
import com.garsalio.period.ui.statistics.StatisticsScreen;
import com.github.mikephil.charting.charts.CombinedChart;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.dao.TrackerDao;
import app.model.FeatureFlag;
import app.model.TrackerRecord;
import core.AppContainer;
import events.EventBus;
import events.EventNames;

@RunWith(RobolectricTestRunner.class)
public class StatisticsFragmentTest {
    @Before
    public void setUp() {
        StatisticsScreen.fixToday();
    }

    @After
    public void tearDown() {
        // Restores the Joda clock changed by fixToday in setUp.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void withNoDataEachCardIsEmptyAndTheButtonGoesToTheCalendar() {
        MainActivity activity = AppStart.launchReturningUser();
        View screen = AppStart.tab(activity, 2).requireView();

        View periods = card(screen, 0);
        // With no data, each card shows its empty-state part and hides its chart or canvas.
        assertEquals(View.VISIBLE, periods.findViewById(R.id.bottom_container).getVisibility());
        assertEquals(View.GONE, periods.findViewById(R.id.chart).getVisibility());
        assertEquals(View.GONE, periods.findViewById(R.id.summary_include).getVisibility());
        View history = card(screen, 1);
        assertEquals(View.VISIBLE, history.findViewById(R.id.bottom_container).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.canvas_container).getVisibility());
        View intimacy = card(screen, 2);
        assertEquals(View.VISIBLE, intimacy.findViewById(R.id.legend_container).getVisibility());
        assertEquals(View.GONE, intimacy.findViewById(R.id.chart).getVisibility());

        View button = screen.findViewById(R.id.sex_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The empty-state button moves the pager to tab 0, the calendar.
        button.performClick();
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void cardsRefreshOnEventsAndIntimacyCardFollowsItsTracker() {
        TrackerDao trackers = AppContainer.getInstance().getTrackerDao();
        // The tracker is stored switched off first, so the intimacy card starts hidden.
        BaseModel off = trackers.save(new TrackerRecord(FeatureFlag.INTIMACY, false));
        View screen = StatisticsScreen.open();
        assertEquals(View.GONE, screen.findViewById(R.id.intimacy_view).getVisibility());

        savePeriod("2025-02-24", "2025-02-28");
        saveIntimacy("2025-03-02");
        TrackerRecord on = new TrackerRecord(FeatureFlag.INTIMACY, true);
        // Reusing the saved id makes the second save replace the off record rather than add
        // another.
        on.setId(off.getId());
        trackers.save(on);
        // The three events make the open screen reload cards and trackers without reopening the
        // tab.
        EventBus.INSTANCE.post(EventNames.INSTANCE.getPeriodEvent());
        EventBus.INSTANCE.post(EventNames.INSTANCE.getIntimacyEvent());
        EventBus.INSTANCE.post(EventNames.INSTANCE.getSettingsChanged());

        assertEquals(View.VISIBLE, screen.findViewById(R.id.intimacy_view).getVisibility());
        // Once intimacy data is present the sex_button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.sex_button).getVisibility());
        CombinedChart periods = screen.findViewById(R.id.chart);
        assertNotNull(periods.getData());
        // The period runs from 24 to 28 February counted inclusively, giving 5 days as the first
        // line entry.
        assertEquals(5f, periods.getData().getLineData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.canvas_container).getVisibility());
        View intimacyTable = screen.findViewById(R.id.intimacy_view).findViewById(R.id.summary_include);
        // The single intimacy date saved above appears as a count of 1.
        assertEquals("1", ((TextView) intimacyTable.findViewById(R.id.value_text)).getText().toString());
    }
}
