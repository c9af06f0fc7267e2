/*
 * Builds a once-a-day cycle reminder and posts it as a notification. scheduleDailyAlarm sets a
 * repeating alarm that sends a broadcast to NotificationBroadcastReceiver. The receiver queues
 * NotificationJobService, which runs app initialization and then updateNotification.
 * updateNotification asks buildMessage for text, which checks period, delay, fertility and
 * ovulation in that order and returns the first match. A non-empty message is shown only if none
 * was shown earlier that day, and the date is then saved in PreferenceStore.
 */
package com.garsalio.period.services.notification

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.garsalio.period.db.model.Menstruation
import java.util.Calendar
import com.garsalio.period.R
import core.AppContainer
import org.joda.time.Days
import org.joda.time.LocalDate
import app.model.FeatureFlag
import app.data.model.NotificationType
import app.cycle.CycleCalculator
import app.util.AppInitializer
import storage.PreferenceStore

object NotificationScheduling {

    /**
     * Declared with a getter, so each access fetches the PreferenceStore instance again rather
     * than keeping one from object creation.
     */
    private val settings: PreferenceStore get() = PreferenceStore.getInstance()
    private val firstReminderDay = 1
    private val secondReminderDay = 5

    /**
     * Returns an empty string whenever no reminder applies; updateNotification treats empty as
     * "show nothing".
     */
    private fun buildMessage(context: Application): String {
        val today = LocalDate()
        val db = AppContainer.getInstance()
        val noteTypeDao = db.periodRecordDao
        val trackerDao = db.trackerDao
        val menstruationDao = db.menstruationDao

        // With no recorded periods there is nothing to predict, and the findLast(1)[0] lookup
        // below would have no element.
        if (menstruationDao.count() == 0L) {
            return ""
        }

        val calculator = CycleCalculator()
        val cycleDays = calculator.getDaysUntilNextPeriod(LocalDate())
        // A null day count skips every check and ends in an empty message.
        if (cycleDays != null) {
            val noteType = noteTypeDao.getByType(NotificationType.PERIOD)
            // Period reminders fire only 1 and 5 days ahead; the period message takes priority
            // over delay and fertility checks.
            if (noteType.isEnabled() && (cycleDays == firstReminderDay || cycleDays == secondReminderDay)) {
                return buildPeriodMessage(cycleDays, context)
            }
            // Negative day counts mean the period is overdue; remind for up to three days
            val delayNoteType = noteTypeDao.getByType(NotificationType.PERIOD_DELAY)
            // Day counts -1 to -3 count as overdue; -days turns them positive, so -2 reads as two
            // days late.
            if (delayNoteType.isEnabled() && cycleDays < 0 && cycleDays >= -3) {
                return buildDelayMessage(cycleDays, context)
            }
            // Index 0 exists because the count check above already returned on an empty table.
            val menstruation = menstruationDao.findLast(1)[0] as Menstruation
            val fertilityTracker = trackerDao.getByType(FeatureFlag.FERTILITY)
            // Fertility reminders apply only while the last period ended less than a cycle length
            // ago.
            if (fertilityTracker?.isEnabled() == true && Days.daysBetween(menstruation.toDate, today).days < settings.cycleLength) {
                val fertileWindows = calculator.getFertileWindows(today, today)
                val fertileNoteType = noteTypeDao.getByType(NotificationType.FERTILITY);
                // Fertility is announced only when the lookup for today gives exactly one window
                // and today is that window's first date.
                if (fertileNoteType.isEnabled() && fertileWindows.size == 1 && today == fertileWindows[0].first) {
                    return context.getString(R.string.NOTIFICATIONS_FERTILITY)
                }
                val ovulationNoteType = noteTypeDao.getByType(NotificationType.OVULATION);
                // Ovulation falls on the day before the window's second date; for a window ending
                // on the 15th it fires on the 14th. If both checks match, the fertility message
                // above wins.
                if (ovulationNoteType.isEnabled() && fertileWindows.size == 1 && today == fertileWindows[0].second.minusDays(1)) {
                    return context.getString(R.string.NOTIFICATIONS_OVULATION)
                }
            }
        }

        return ""
    }

    /**
     * Today at 09:00:00 local time, with milliseconds left as they are now. After 09:00 this lies
     * in the past, and a repeating alarm set in the past fires right away.
     */
    private fun getNotificationTime(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 9)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * The negated count both picks the plural form and fills the format argument.
     */
    private fun buildDelayMessage(days: Int, context: Application): String {
        return context.resources.getQuantityString(
                R.plurals.DELAY_DAYS,
                -days,
                -days
        )
    }

    /**
     * buildMessage passes only 1 or 5 here; that value is both the plural selector and the shown
     * number.
     */
    private fun buildPeriodMessage(days: Int, context: Application): String {
        return context.resources.getQuantityString(
                R.plurals.PERIOD_DAYS,
                days,
                days
        )
    }

    /**
     * init builds a new sender, and so registers the channel again, before the message is checked.
     */
    private fun updateNotification(context: Application) {
        val notificationSender = NotificationSender.init(context)
        val notificationText = buildMessage(context)
        if (notificationText.isEmpty()) {
            return
        }

        val today = LocalDate()
        // At most one notification per calendar day. The date is saved only after showing, so a
        // second alarm or a rerun job on the same day does nothing.
        if (today == settings.lastNotificationDate) {
            return
        }

        notificationSender.showNotification(notificationText)
        settings.lastNotificationDate = LocalDate()
    }

    /**
     * Each call uses the same receiver intent and request code 0, so it gives an equal
     * PendingIntent and replaces the earlier alarm instead of adding another.
     */
    fun scheduleDailyAlarm(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent = Intent(context, NotificationBroadcastReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(context, 0,
                alarmIntent, PendingIntent.FLAG_IMMUTABLE)
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, getNotificationTime(),
                AlarmManager.INTERVAL_DAY, pendingIntent)
    }

    /**
     * Does no work itself; it hands the intent to the job service, which runs it on a background
     * thread.
     */
    class NotificationBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            NotificationJobService.enqueueWork(context, intent)
        }
    }

    class NotificationJobService : JobIntentService() {

        companion object JobServiceCompanion {
            /**
             * One fixed job id is used for every enqueue of this service.
             */
            val jobId = 1000

            fun enqueueWork(context: Context, work: Intent) {
                enqueueWork(context, NotificationJobService::class.java, jobId, work)
            }
        }

        override fun onHandleWork(intent: Intent) {
            // Initialization runs before updateNotification, which reads the database and
            // preference singletons.
            AppInitializer.initialize(applicationContext)
            updateNotification(application)
        }
    }
}
