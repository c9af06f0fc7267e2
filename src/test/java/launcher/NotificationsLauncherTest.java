package launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.data.dao.PeriodRecordDao;
import app.data.model.NotificationType;
import app.util.AppInitializer;
import core.AppContainer;

@RunWith(RobolectricTestRunner.class)
public class NotificationsLauncherTest {

    @Test
    public void checkingAnItemStoresTheNotificationType() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppInitializer.initialize(activity);
        PeriodRecordDao alarms = AppContainer.Companion.getInstance().getPeriodRecordDao();

        new NotificationsLauncher(activity).open();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertEquals(4, list.getCount());
        boolean[] shown = new boolean[4];
        for (int i = 0; i < 4; i++) {
            shown[i] = list.isItemChecked(i);
        }
        assertArrayEquals(new boolean[]{true, true, false, false}, shown);

        shadowOf(list).performItemClick(2);
        shadowOf(list).performItemClick(0);
        assertTrue(alarms.getByType(NotificationType.OVULATION).isEnabled());
        assertFalse(alarms.getByType(NotificationType.PERIOD).isEnabled());
        assertTrue(alarms.getByType(NotificationType.PERIOD_DELAY).isEnabled());
    }
}
