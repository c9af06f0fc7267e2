/*
 * Scheduled GCM task that logs an automatic backup trigger event, then tells Android's
 * BackupManager that data changed so a backup gets queued. It returns 0, which is the success
 * result.
 */
package com.garsalio.period.services.backup;

import android.app.backup.BackupManager;

import com.google.android.gms.gcm.TaskParams;
import com.garsalio.period.services.analytics.AnalyticsTracker;

public class BackupService extends com.google.android.gms.gcm.GcmTaskService {

    @Override
    public int onRunTask(TaskParams taskParams) {
        AnalyticsTracker.getInstance(getApplicationContext()).logEvent("automatic_backup_trigger");
        new BackupManager(this).dataChanged();
        return 0;
    }

}
