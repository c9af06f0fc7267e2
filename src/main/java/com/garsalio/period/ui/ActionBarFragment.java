package com.garsalio.period.ui;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import core.AppContainer;
import app.model.FeatureFlag;
import app.cycle.CycleCalculator;
import com.garsalio.period.db.model.Menstruation;
import app.data.dao.MenstruationDao;
import app.data.dao.TrackerDao;
import app.databinding.ActionBarBinding;
import events.EventBus;
import events.EventListener;
import events.EventNames;
import com.garsalio.period.R;
import app.util.AppUtils;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Shows a one-line cycle status in the action bar and refreshes it whenever a data-changed event
 * arrives.
 */
public final class ActionBarFragment extends Fragment implements EventListener {
    /** Binding for this view */
    private ActionBarBinding binding;
    /** Tracker dao */
    private TrackerDao trackerDao = AppContainer.Companion.getInstance().getTrackerDao();
    /** Menstruation dao */
    private MenstruationDao menstruationRepository = AppContainer.Companion.getInstance().getMenstruationDao();
    /** Cycle calculator */
    private CycleCalculator cycleCalculator = new CycleCalculator();

    /**
     * Rules are checked in order: no data, predicted first day, late period, inside the last
     * period, then fertile-window states. Earlier matches win.
     */
    private String getStatusText() {
        // Get last period from repository
        List<Menstruation> periods = menstruationRepository.findLast(1);
        // If there are no periods in the database, treat that as if the user has not set
        // their first ever period yet.
        if (periods.size() == 0) {
            return getString(R.string.status_tap_your_days);
        }
        // Otherwise get the first period from the list
        Menstruation latestMenstruation = periods.get(0);

        // Get today as a date
        LocalDate today = new LocalDate();
        // Predicting from the later of today and the period end keeps a period that is still
        // running from giving a prediction already in the past.
        LocalDate lastDate = AppUtils.INSTANCE.maxDate(today, latestMenstruation.getToDate());
        // We predict the start of the next menstruation date
        LocalDate nextDate = cycleCalculator.getNextCycleStart(lastDate);

        // The calculator can return null, for example when it has too little data; the status is
        // then left blank.
        if (nextDate == null) {
            return "";
        }

        if (Intrinsics.areEqual(nextDate, today)) {
            // Today is the predicted start of a new period
            return getString(R.string.status_first_day);
        } else if (today.isAfter(nextDate)) {
            // The predicted period is late
            int daysPassed = Days.daysBetween(nextDate, today).getDays();
            // The count is passed twice: once to pick the plural form and once as the format
            // argument. A period predicted three days ago gives 3.
            return this.getResources().getQuantityString(R.plurals.numberOfDays, daysPassed, daysPassed);
        } else if (!today.isBefore(latestMenstruation.getFromDate()) && !today.isAfter(latestMenstruation.getToDate())) {
            // We are in a day between the user-set values for the last period
            int dayNumber = Days.daysBetween(latestMenstruation.getFromDate(), today).getDays() + 1;
            String string = getString(R.string.status_period_day);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.status_period_day)");
            return String.format(string, Arrays.copyOf(new Object[]{"" + dayNumber}, 1));
        } else {
            // We are between periods, check for the following:
            // 1. If fertility is enabled and today is not past the fertile window
            // 2. If it is, check for ovulation day or a fertile day
            // 3. Otherwise count down until the fertile window or the next predicted period
            List<Pair<LocalDate, LocalDate>> fertileWindows = cycleCalculator.getFertileWindows(today, nextDate);

            // Without a fertile window between today and the predicted period, nothing useful can
            // be shown, so the status is blank.
            if (fertileWindows.isEmpty() == false) {
                Pair<LocalDate, LocalDate> fertileWindow = fertileWindows.get(0);
                // If fertility is disabled, or today is past the fertile window, then show a simpler
                // countdown until the next period
                if (today.isAfter(fertileWindow.second) || !trackerDao.getByType(FeatureFlag.FERTILITY).isEnabled()) {
                    int days = Days.daysBetween(today, nextDate).getDays();
                    return this.getResources().getQuantityString(R.plurals.daysBeforeMenstruation, days, days);
                } else if (Intrinsics.areEqual(today, fertileWindow.second.minusDays(1))) {
                    // The day before the end of the fertile window is shown as ovulation day
                    return getString(R.string.calendar_legend_ovulation);
                } else if (!today.isBefore(fertileWindow.first)) {
                    // Today is inside the fertile window
                    int dayNumber = Days.daysBetween(fertileWindow.first, today).getDays() + 1;
                    String string = getString(R.string.status_projected_fertility_day);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.status_projected_fertility_day)");

                    return String.format(string, Arrays.copyOf(new Object[]{"" + dayNumber}, 1));
                } else if (!today.isAfter(latestMenstruation.getToDate()) && !today.isBefore(latestMenstruation.getFromDate())) {
                    return "";
                } else {
                    // Count days until the fertile window starts
                    int daysUntilFertility = Days.daysBetween(today, fertileWindow.first).getDays();
                    return this.getResources().getQuantityString(R.plurals.dayToFertility, daysUntilFertility, daysUntilFertility);
                }
            } else {
                // We have no values to display, return no status string
                return "";
            }
        }
    }

    /**
     * Must run only while the binding exists, i.e. after onCreateView. Otherwise it throws through
     * the uninitialized-property check.
     */
    private void updateStatus() {
        String statusText = getStatusText();
        ActionBarBinding actionBarBinding = this.binding;
        if (actionBarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            actionBarBinding = null;
        }
        actionBarBinding.statusText.setText(statusText);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = ActionBarBinding.inflate(inflater, container, false);
        ActionBarBinding actionBarBinding = this.binding;
        if (actionBarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            actionBarBinding = null;
        }
        return actionBarBinding.getRoot();
    }

    // Stop listening for data changes
    @Override
    public void onDestroyView() {
        // Unregistering stops data-change events from reaching a fragment whose view is gone.
        super.onDestroyView();
        EventBus.INSTANCE.unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Register data changed event
        EventBus.INSTANCE.register(this, EventNames.INSTANCE.getDataChangeEvents());

        // Update status text
        updateStatus();
    }

    @Override public void onEvent(String event) {
        Intrinsics.checkNotNullParameter(event, "event");

        // Every event re-runs the whole calculation. The event name is not checked because only
        // data-changed events are registered.
        updateStatus();
    }
}
