package app.statistics;

import static com.garsalio.period.ui.statistics.StatisticsTestHost.saveIntimacy;
import static com.garsalio.period.ui.statistics.StatisticsTestHost.savePeriod;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.garsalio.period.R;
import com.garsalio.period.db.model.BaseModel;
import com.garsalio.period.ui.statistics.StatisticsTestHost;
import com.github.mikephil.charting.charts.CombinedChart;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.dao.TrackerDao;
import app.model.FeatureFlag;
import app.model.TrackerRecord;
import core.AppContainer;
import events.EventBus;
import events.EventNames;

@RunWith(RobolectricTestRunner.class)
public class StatisticsFragmentTest {
    private StatisticsTestHost.Parent parent;

    @Before
    public void setUp() {
        StatisticsTestHost.fixToday();
    }

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    private View open() {
        StatisticsTestHost activity = Robolectric.buildActivity(StatisticsTestHost.class).setup().get();
        parent = new StatisticsTestHost.Parent();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, parent).commitNow();
        return parent.getChildFragmentManager().getFragments().get(0).requireView();
    }

    @Test
    public void withNoDataTheButtonAsksTheHostForTheCalendar() {
        View screen = open();

        View button = screen.findViewById(R.id.sex_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals(1, parent.calendarRequests);
    }

    @Test
    public void cardsRefreshOnEventsAndIntimacyCardFollowsItsTracker() {
        TrackerDao trackers = AppContainer.getInstance().getTrackerDao();
        BaseModel off = trackers.save(new TrackerRecord(FeatureFlag.INTIMACY, false));
        View screen = open();
        assertEquals(View.GONE, screen.findViewById(R.id.intimacy_view).getVisibility());

        savePeriod("2025-02-24", "2025-02-28");
        saveIntimacy("2025-03-02");
        TrackerRecord on = new TrackerRecord(FeatureFlag.INTIMACY, true);
        on.setId(off.getId());
        trackers.save(on);
        EventBus.INSTANCE.post(EventNames.INSTANCE.getPeriodEvent());
        EventBus.INSTANCE.post(EventNames.INSTANCE.getIntimacyEvent());
        EventBus.INSTANCE.post(EventNames.INSTANCE.getSettingsChanged());

        assertEquals(View.VISIBLE, screen.findViewById(R.id.intimacy_view).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.sex_button).getVisibility());
        CombinedChart periods = screen.findViewById(R.id.chart);
        assertNotNull(periods.getData());
        assertEquals(5f, periods.getData().getLineData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.canvas_container).getVisibility());
        View intimacyTable = screen.findViewById(R.id.intimacy_view).findViewById(R.id.summary_include);
        assertEquals("1", ((TextView) intimacyTable.findViewById(R.id.value_text)).getText().toString());
    }
}
