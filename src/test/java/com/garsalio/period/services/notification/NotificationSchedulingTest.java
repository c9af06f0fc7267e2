/*
 * Tests the daily notification chain: a repeating alarm, the broadcast receiver it fires, the job
 * that receiver queues, and the job service. The job service reads stored periods and alarms and
 * posts at most one notification per run. Periods are saved through the app container's DAO, and
 * the job is run directly with onHandleWork. Posted notifications are read from the shadow
 * notification manager. setUp initializes the app so the container and its DAOs exist.
 */
package com.garsalio.period.services.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.garsalio.period.MainActivity;
import com.garsalio.period.db.model.Menstruation;

import java.util.Calendar;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import app.data.model.Alarm;
import app.data.model.NotificationType;
import app.util.AppInitializer;
import core.AppContainer;

@RunWith(RobolectricTestRunner.class)
public class NotificationSchedulingTest {

    private Application app;
    private NotificationManager manager;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppInitializer.initialize(app);
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(manager);
    }

    /** A recorded period starting daysAgo days ago and lasting 4 days (cycle 28). */
    private void periodStarted(int daysAgo) {
        // Saves a period from daysAgo days back to three days after that start, which is four days
        // counted inclusively.
        LocalDate from = new LocalDate().minusDays(daysAgo);
        AppContainer.Companion.getInstance().getMenstruationDao().save(new Menstruation(from, from.plusDays(3)));
    }

    private void runJob() {
        // Builds and creates the job service, then calls onHandleWork directly, so each call is
        // one daily run.
        NotificationScheduling.NotificationJobService service =
                Robolectric.buildService(NotificationScheduling.NotificationJobService.class).create().get();
        service.onHandleWork(new Intent());
    }

    private String postedText() {
        List<Notification> posted = notifications.getAllNotifications();
        // Fails unless exactly one notification is posted, then returns its body text.
        assertEquals(1, posted.size());
        return posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void alarmFiresReceiverWhichQueuesTheJob() {
        NotificationScheduling.INSTANCE.scheduleDailyAlarm(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The alarm must wake the device at hour 9 local time and repeat every day.
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        // The pending intent held by the alarm is replayed into a new receiver, which must queue
        // exactly one job for the job service.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();

        new NotificationScheduling.NotificationBroadcastReceiver().onReceive(app, fired);
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(NotificationScheduling.NotificationJobService.class.getName(),
                jobs.get(0).getService().getClassName());
    }

    @Test
    public void jobPostsTheDaysMessageOnceADay() {
        // Started 23 days ago with a 28-day cycle, the next start is 28 − 23 = 5 days away.
        periodStarted(23);
        runJob();
        assertEquals("Your period is expected in 5 days", postedText());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("event", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("event"));
        Intent target = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), target.getComponent().getClassName());

        // After clearing, a second run on the same day posts nothing, so a run that has already
        // posted today suppresses later ones.
        manager.cancelAll();
        runJob();
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void latePeriodGivesTheDelayMessage() {
        // Thirty days after the start with a 28-day cycle is 30 − 28 = 2 days late.
        periodStarted(30);
        runJob();
        assertEquals("Your period is 2 days late", postedText());
    }

    @Test
    public void fertileWindowMessageOnlyWhenItsTypeIsEnabled() {
        // Eight days after the start, the fertile window begins today. Nothing is posted until an
        // enabled FERTILITY alarm is saved, and because the first run posted nothing, the same-day
        // rule does not block the second run.
        periodStarted(8);
        runJob();
        assertTrue(notifications.getAllNotifications().isEmpty());

        AppContainer.Companion.getInstance().getPeriodRecordDao().save(new Alarm(NotificationType.FERTILITY, true));
        runJob();
        assertEquals("Your fertile window starts today", postedText());
    }

    @Test
    public void noPeriodsNoNotification() {
        // With no stored period, the job posts nothing.
        runJob();
        assertTrue(notifications.getAllNotifications().isEmpty());
    }
}
