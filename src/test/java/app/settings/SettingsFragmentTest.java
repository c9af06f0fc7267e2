package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.garsalio.period.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.cycle.CycleCalculator;
import app.util.AppInitializer;
import app.util.AppUtils;
import core.AppContainer;
import events.EventBus;
import events.EventListener;
import events.EventNames;
import storage.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private SettingsTestHost host;
    private PreferenceStore store;
    private final List<String> events = new ArrayList<>();
    private final EventListener listener = events::add;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(SettingsTestHost.class).setup().get();
        AppInitializer.initialize(host);
        store = PreferenceStore.getInstance();
        EventBus.INSTANCE.register(listener, EventNames.INSTANCE.getSettingsEvents());
    }

    @After
    public void tearDown() {
        EventBus.INSTANCE.unregister(listener);
    }

    private View stepper(int selectorId, int buttonId) {
        return host.findViewById(selectorId).findViewById(buttonId);
    }

    @Test
    public void cyclePlusSavesPostsAndMovesThePrediction() {
        LocalDate start = new LocalDate(2024, 3, 1);
        AppContainer.getInstance().getMenstruationDao().addDay(start);
        store.setCycleLength(28);
        host.show(new SettingsFragment());

        stepper(R.id.numberSelector1, R.id.primary_container).performClick();

        assertEquals(29, store.getCycleLength());
        assertEquals("29", ((TextView) stepper(R.id.numberSelector1, R.id.footer_text)).getText().toString());
        assertTrue(events.contains(EventNames.INSTANCE.getSettingsChanged()));
        assertEquals(start.plusDays(29), new CycleCalculator().getNextCycleStart(start));
    }

    @Test
    public void stepperAtABoundShowsTheMessageAndKeepsTheValue() {
        store.setMenstruationLength(12);
        store.setCycleLength(18);
        host.show(new SettingsFragment());

        stepper(R.id.numberSelector2, R.id.primary_container).performClick();
        assertEquals(host.getString(R.string.max_value_reached), ShadowToast.getTextOfLatestToast());
        assertEquals(12, store.getMenstruationLength());

        stepper(R.id.numberSelector1, R.id.secondary_container).performClick();
        assertEquals(host.getString(R.string.min_value_reached), ShadowToast.getTextOfLatestToast());
        assertEquals(18, store.getCycleLength());
        assertEquals("18", ((TextView) stepper(R.id.numberSelector1, R.id.footer_text)).getText().toString());
    }

    @Test
    public void firstDayOfWeekIsStoredAndStartsTheCalendarWeek() {
        store.setFirstDayOfWeek("SUNDAY");
        host.show(new SettingsFragment());
        Spinner spinner = host.findViewById(R.id.spinner);
        assertEquals(1, spinner.getSelectedItemPosition());
        assertEquals(1, ((ViewGroup) host.findViewById(R.id.dropdownView)).getChildCount());

        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("MONDAY", store.getFirstDayOfWeek());
        assertEquals(Calendar.MONDAY, AppUtils.INSTANCE.getFirstDayOfWeek2(host));
    }

    @Test
    public void pinSwitchOffClearsPinQuestionAndAnswer() {
        store.setPin("1234");
        store.setSecurityQuestion("Q");
        store.setSecurityAnswer("A");
        host.show(new SettingsFragment());
        SwitchCompat pinSwitch = host.findViewById(R.id.switchCompat);
        assertTrue(pinSwitch.isChecked());

        pinSwitch.performClick();

        assertFalse(pinSwitch.isChecked());
        assertNull(store.getPin());
        assertNull(store.getSecurityQuestion());
        assertNull(store.getSecurityAnswer());
    }

    @Test
    public void initialSettingsContinueStoresSetupCompleteAndCallsTheHost() {
        host.show(new InitialSettingsFragment());
        assertEquals(View.GONE, host.findViewById(R.id.selectorTextView).getVisibility());
        assertFalse(store.isSetupComplete());

        host.findViewById(R.id.save_button).performClick();

        assertTrue(store.isSetupComplete());
        assertEquals(1, host.initialSettingsDone);
    }
}
