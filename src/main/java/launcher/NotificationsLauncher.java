package launcher;

import android.content.Context;

import com.garsalio.period.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.data.dao.PeriodRecordDao;
import app.data.model.Alarm;
import app.data.model.NotificationType;
import core.AppContainer;

/**
 * The notifications screen: a dialog with one check item per notification type, in the order of
 * the notification_types array. Each change is stored at once.
 */
public final class NotificationsLauncher {

    /**
     * Must follow the order of the notification_types array, because the dialog's item index picks
     * the type from here.
     */
    static final NotificationType[] TYPES = {NotificationType.PERIOD, NotificationType.PERIOD_DELAY,
            NotificationType.OVULATION, NotificationType.FERTILITY};

    private final Context context;

    public NotificationsLauncher(Context context) {
        this.context = context;
    }

    public final void open() {
        PeriodRecordDao alarms = AppContainer.Companion.getInstance().getPeriodRecordDao();
        // Filled in the same order as TYPES, one flag per item.
        boolean[] checked = new boolean[TYPES.length];
        for (int i = 0; i < TYPES.length; i++) {
            checked[i] = alarms.getByType(TYPES[i]).isEnabled();
        }
        // Every tap is already stored, so the done button only closes the dialog. Nothing is
        // posted on the bus.
        new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.notifications_title)
                .setMultiChoiceItems(R.array.notification_types, checked,
                        (dialog, which, isChecked) -> setEnabled(alarms, TYPES[which], isChecked))
                .setPositiveButton(R.string.trackers_done, null)
                .show();
    }

    /**
     * Stores the notification type's state over its stored row (or as a new row while only the
     * default exists).
     */
    static void setEnabled(PeriodRecordDao alarms, NotificationType type, boolean enabled) {
        Alarm record = new Alarm(type, enabled);
        record.setId(alarms.getByType(type).getId());
        alarms.save(record);
    }
}
