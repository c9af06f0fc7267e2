package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.garsalio.period.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.data.dao.TrackerDao;
import app.model.FeatureFlag;
import app.util.AppInitializer;
import core.AppContainer;
import events.EventBus;
import events.EventListener;
import events.EventNames;

@RunWith(RobolectricTestRunner.class)
public class FeaturesLauncherTest {

    private AppCompatActivity activity;
    private TrackerDao trackers;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppInitializer.initialize(activity);
        trackers = AppContainer.Companion.getInstance().getTrackerDao();
    }

    private Dialog open() {
        new FeaturesLauncher(activity).open();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void togglingATrackerStoresAndPostsIt() {
        List<String> events = new ArrayList<>();
        EventListener listener = events::add;
        EventBus.INSTANCE.register(listener, EventNames.INSTANCE.getSettingsChanged());
        try {
            Dialog dialog = open();
            CheckBox cycleDay = dialog.findViewById(R.id.third_checkbox);
            cycleDay.performClick();
            assertTrue(trackers.getByType(FeatureFlag.CYCLE_DAY).isEnabled());
            assertEquals(1, events.size());
        } finally {
            EventBus.INSTANCE.unregister(listener);
        }
    }

    @Test
    public void showsDefaultsAndUpdatesTheStoredRowOnASecondChange() {
        Dialog dialog = open();
        CheckBox fertility = dialog.findViewById(R.id.first_checkbox);
        CheckBox intimacy = dialog.findViewById(R.id.second_checkbox);
        assertTrue(fertility.isChecked());
        assertTrue(intimacy.isChecked());
        assertFalse(((CheckBox) dialog.findViewById(R.id.third_checkbox)).isChecked());

        intimacy.performClick();
        intimacy.performClick();
        intimacy.performClick();
        assertFalse(trackers.getByType(FeatureFlag.INTIMACY).isEnabled());
        assertEquals(1, trackers.count());

        dialog.findViewById(R.id.action_button).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(((CheckBox) open().findViewById(R.id.second_checkbox)).isChecked());
    }
}
