/*
 * Intent service that decides on each run whether to post one cycle notification. onHandleIntent
 * builds a message from the PeriodStore and shows it only when the message is non-empty and no
 * notification has been shown yet today; it then records today so later runs on the same day stay
 * silent. buildMessage picks at most one message, in priority order: a days-until reminder at
 * exactly 1 or 5 days, a late notice when the period is 1 to 3 days late, and, with fertility
 * tracking on and still inside the current cycle, a fertile-window-start or ovulation message.
 */
package com.garsalio.period.services.notification;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.garsalio.period.PeriodCalculator;
import com.garsalio.period.Pair;
import com.garsalio.period.R;
import com.garsalio.period.services.PeriodStore;
import com.garsalio.period.services.TrackingFeature;

import java.util.List;
import java.util.SortedSet;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class NotificationService extends IntentService {

  private Context context;

  public NotificationService() {
    super("notificationService");
  }

  @Override
  public void onCreate() {
    super.onCreate();
    context = getApplicationContext();
  }

  @Override
  protected void onHandleIntent(Intent intent) {

    PeriodStore store = PeriodStore.getInstance(getApplicationContext());

    NotificationHelper notificationHelper = new NotificationHelper(getApplication());
    LocalDate today = new LocalDate();
    String messageText = buildMessage(store);

    // For example, if a notification was already shown earlier today, lastNotificationDate equals
    // today, so this run shows nothing even if the text would differ.
    if (messageText.isEmpty() || today.equals(store.getLastNotificationDate())) {
    } else {
      notificationHelper.showNotification(messageText);
      store.setLastNotificationDate(today);
    }
  }

  public String buildMessage(PeriodStore store) {
    String messageText = "";

    SortedSet<LocalDate> cycleDates = store.getPeriodDates();
    if (cycleDates.isEmpty()) {
      return messageText;
    }

    Integer daysTillNextPeriod =
        PeriodCalculator.getDaysUntilNextPeriod(store, new LocalDate());
    // A null result means no next period could be computed, and the empty message suppresses any
    // notification.
    if (daysTillNextPeriod == null) return messageText;

    String daysMessage = "";

    // User has enabled the 'number of days' msg and the next period is 1 or 5 days away
    if (store.isDaysUntilNotificationEnabled()
        && (daysTillNextPeriod == 1 || daysTillNextPeriod == 5)) {
      daysMessage = buildDaysMessage(daysTillNextPeriod);
      messageText = daysMessage;

    } else if (store.isDelayNotificationEnabled() && daysTillNextPeriod < 0 && daysTillNextPeriod >= -3) {

      // Check that period is late, within 3 days and user had enabled 'delayed' msg
      String delayMessage = buildDelayMessage(daysTillNextPeriod);
      messageText = delayMessage;
    } else {
      LocalDate today = new LocalDate();
      // The fertility branch also handles every case not claimed above, such as 3 days left or a
      // disabled days-until setting. Without fertility tracking it yields no message.
      if (!store.isFeatureEnabled(TrackingFeature.FERTILITY)) return messageText;

      final LocalDate lastPeriod = cycleDates.last();
      // Example: with the last period 19 days ago and a cycle length of 28, 19 < 28, so the
      // fertility checks run. At 28 or more days they are skipped.
      final int daysSinceLastPeriod = Days.daysBetween(lastPeriod, today).getDays();

      // only within the current cycle: check whether today starts the fertile window or is the ovulation day
      if (daysSinceLastPeriod < store.getCycleLength()) {
        // Windows are requested for the single day today. Both checks below act only when exactly
        // one window comes back.
        final List<Pair<LocalDate, LocalDate>> periods = PeriodCalculator.getFertileWindows(store, today, today);

        boolean isFertileDay = store.isFertilityNotificationEnabled()
            && periods.size() == 1
            && today.equals(periods.get(0).first());

        // The ovulation day is taken as the day before the window's second date. If both flags are
        // true, the fertility message wins because it is checked first.
        boolean isOvulationDay = store.isOvulationNotificationEnabled()
            && periods.size() == 1
            && today.equals(periods.get(0).second().minusDays(1));

        if (isFertileDay) {
          return getString(R.string.notifications_fertility);
        } else if (isOvulationDay) {
          return getString(R.string.notifications_ovulation);
        }
      }
    }
    return messageText;
  }


  private String buildDaysMessage(int daysTillNextPeriod) {
    // The day count selects the plural form and is also the format argument.
    return getResources().getQuantityString(
        R.plurals.statusNextPeriodNumberOfDays, daysTillNextPeriod, daysTillNextPeriod);
  }

  private String buildDelayMessage(int daysTillNextPeriod) {
    // The negative count is negated, so -2 becomes 2 both for plural selection and for the text.
    return getResources().getQuantityString(
        R.plurals.statusDelayNumberOfDays, -daysTillNextPeriod, -daysTillNextPeriod);
  }
}
