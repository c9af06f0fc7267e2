/*
 * Opens the features dialog from the settings tab and checks that each checkbox click writes its
 * tracker flag to TrackerDao at once. After the dialog closes, the statistics tab must hide its
 * intimacy card and the calendar must hide its intimacy and fertile legends. Tabs are changed one
 * page at a time throughout, matching how pages are kept or let go on the way.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.garsalio.period.AppStart;
import com.garsalio.period.MainActivity;
import com.garsalio.period.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.data.dao.TrackerDao;
import app.model.FeatureFlag;
import core.AppContainer;

@RunWith(RobolectricTestRunner.class)
public class FeaturesLauncherTest {

    @Test
    public void trackersRowStoresTogglesThatStatisticsAndCalendarFollow() {
        MainActivity activity = AppStart.launchReturningUser();
        TrackerDao trackers = AppContainer.Companion.getInstance().getTrackerDao();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.intimacy_legend).getVisibility());
        // Swiped page by page, as a user does: the calendar's page is let go on the way to settings.
        AppStart.tab(activity, 1);
        View statistics = AppStart.tab(activity, 2).requireView();
        assertEquals(View.VISIBLE, statistics.findViewById(R.id.intimacy_view).getVisibility());
        AppStart.settingsRow(activity, R.id.featuresRow);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox fertility = dialog.findViewById(R.id.first_checkbox);
        CheckBox intimacy = dialog.findViewById(R.id.second_checkbox);
        CheckBox cycleDay = dialog.findViewById(R.id.third_checkbox);
        // A returning user starts with fertility and intimacy on and cycle day off.
        assertTrue(fertility.isChecked());
        assertTrue(intimacy.isChecked());
        assertFalse(cycleDay.isChecked());

        cycleDay.performClick();
        fertility.performClick();
        intimacy.performClick();
        intimacy.performClick();
        intimacy.performClick();
        // The flags are already stored on each click, before the action button is pressed.
        assertTrue(trackers.getByType(FeatureFlag.CYCLE_DAY).isEnabled());
        assertFalse(trackers.getByType(FeatureFlag.FERTILITY).isEnabled());
        assertFalse(trackers.getByType(FeatureFlag.INTIMACY).isEnabled());
        // Five clicks still leave exactly three stored rows, one per flag.
        assertEquals(3, trackers.count());
        dialog.findViewById(R.id.action_button).performClick();
        assertFalse(dialog.isShowing());

        // The statistics tab stays alive next to settings: the posted change hides its intimacy card.
        assertEquals(View.GONE, AppStart.tab(activity, 2).requireView().findViewById(R.id.intimacy_view).getVisibility());
        // Back through page 1 to the calendar, one page at a time; its fertile legend is gone too,
        // since fertility was turned off.
        AppStart.tab(activity, 1);
        View calendar = AppStart.tab(activity, 0).requireView();
        assertEquals(View.GONE, calendar.findViewById(R.id.intimacy_legend).getVisibility());
        assertEquals(View.GONE, calendar.findViewById(R.id.fertile_legend).getVisibility());
    }
}
