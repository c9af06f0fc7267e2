/*
 * Opens the notifications dialog from settings and checks its four-item multiple-choice list: the
 * first two items start checked, and each item click toggles the matching alarm row in
 * PeriodRecordDao straight away.
 */
package launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.garsalio.period.AppStart;
import com.garsalio.period.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.data.dao.PeriodRecordDao;
import app.data.model.NotificationType;
import core.AppContainer;

@RunWith(RobolectricTestRunner.class)
public class NotificationsLauncherTest {

    @Test
    public void notificationsRowStoresTheCheckedTypes() {
        AppStart.settingsRow(AppStart.launchReturningUser(), R.id.notificationsRow);
        PeriodRecordDao alarms = AppContainer.Companion.getInstance().getPeriodRecordDao();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(4, list.getCount());
        // Copies each item's checked state so that one assert compares all four.
        boolean[] shown = new boolean[4];
        for (int i = 0; i < 4; i++) {
            shown[i] = list.isItemChecked(i);
        }
        assertArrayEquals(new boolean[]{true, true, false, false}, shown);

        // As the asserts show, item 2 turns OVULATION on and item 0 turns PERIOD off; PERIOD_DELAY
        // is not clicked and stays on.
        shadowOf(list).performItemClick(2);
        shadowOf(list).performItemClick(0);
        assertTrue(alarms.getByType(NotificationType.OVULATION).isEnabled());
        assertFalse(alarms.getByType(NotificationType.PERIOD).isEnabled());
        assertTrue(alarms.getByType(NotificationType.PERIOD_DELAY).isEnabled());
    }
}
