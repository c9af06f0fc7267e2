/*
 * Hosts the month calendar screen: it embeds a MonthCalendarFragment in the layout's frame, shares
 * the CalendarModel's day map with it, and handles taps and month changes through
 * CalendarCallback. Taps toggle recorded periods through the model, whose writes post EventBus
 * events. onEvent answers each period, intimacy or notes event by rebuilding the map and redrawing
 * the calendar. Feature flags hide the intimacy and fertility legend entries and the help dialog's
 * intimacy line.
 */
package app.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import analytics.AnalyticsTracker;
import analytics.EventAction;
import app.data.dao.TrackerDao;
import app.databinding.FragmentCalendarBinding;
import app.util.AppUtils;
import app.util.RatingPromptManager;
import com.roomorama.caldroid.CaldroidListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import core.AppContainer;
import events.EventBus;
import events.EventListener;
import events.EventNames;
import app.model.FeatureFlag;
import java.util.Date;
import org.joda.time.LocalDate;
import com.garsalio.period.R;

public final class CycleCalendarFragment extends Fragment implements EventListener {

    private FragmentCalendarBinding binding;

    private AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
    private TrackerDao features = AppContainer.Companion.getInstance().getTrackerDao();
    private MonthCalendarFragment calendarElement;
    /**
     * One model per fragment instance; its days map is the object the embedded calendar reads.
     */
    private CalendarModel model = new CalendarModel();

    public CycleCalendarFragment() {

    }

    private void applyFeatureVisibility() {
        if (!features.getByType(FeatureFlag.INTIMACY).isEnabled()) {
            binding.layAppBottom.intimacyLegend.setVisibility(View.GONE);
        }
        if (!features.getByType(FeatureFlag.FERTILITY).isEnabled()) {
            binding.layAppBottom.fertileLegend.setVisibility(View.GONE);
            binding.layAppBottom.fertileStartLegend.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the calendar for the current month and year with swiping on and the user's first day
     * of week. The model range is set to the same date and its live map is passed in, so later
     * refreshes reach the calendar without handing it a new map; the map stays empty until
     * refreshDays first runs.
     */
    private MonthCalendarFragment createCalendarElement() {
        MonthCalendarFragment fragment = new MonthCalendarFragment();
        Bundle bundle = new Bundle();
        LocalDate localDate = new LocalDate();
        bundle.putInt("month", localDate.getMonthOfYear());
        bundle.putInt("year", localDate.getYear());
        bundle.putBoolean("enableSwipe", true);
        bundle.putInt("startDayOfWeek", AppUtils.INSTANCE.getFirstDayOfWeek(requireContext()));
        fragment.setArguments(bundle);

        model.setRange(localDate);
        fragment.setDateModels(model.getDays());
        fragment.setCaldroidListener(new CalendarCallback());
        return fragment;
    }

    private void onHelpButtonClick(View view) {
        showHelpDialog();
    }

    /**
     * toDate turns each LocalDate into midnight of that day in the default time zone.
     */
    private void syncCalendarDates() {
        calendarElement.setMaxDate(model.getMaxDate().toDate());
        calendarElement.setMinDate(model.getMinDate().toDate());
    }

    /**
     * Shows nothing when the fragment has no context.
     */
    private void showHelpDialog() {
        Context ctx = getContext();
        if (ctx == null)
            return;
        View view = LayoutInflater.from(ctx).inflate(R.layout.calendar_help, null, false);
        if (!features.getByType(FeatureFlag.INTIMACY).isEnabled())
            view.findViewById(R.id.INTIMACY_ITEM).setVisibility(View.GONE);

        AlertDialog alertDialog = new MaterialAlertDialogBuilder(ctx)
                .setTitle(getString(R.string.HELP_TITLE))
                .setPositiveButton(getString(R.string.OK), null)
                .setView(view)
                .setCancelable(true)
                .create();

        alertDialog.show();
        // mask 4: the value argument takes its default
        AnalyticsTracker.trackActionWithDefaults(analytics, "calendar_help", EventAction.OPEN, null, 4, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentCalendarBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Unregistering here pairs with the registration in onViewCreated, so events stop refreshing
     * this fragment once its view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.INSTANCE.unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.layAppBottom.helpButton.setOnClickListener(this::onHelpButtonClick);
        applyFeatureVisibility();

        calendarElement = createCalendarElement();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(binding.calendarFrame.getId(), calendarElement).commit();

        // Registered only after calendarElement is assigned, because an event leads to
        // refreshCalendar, which uses it.
        EventBus.INSTANCE.register(this,
                EventNames.INSTANCE.getPeriodEvent(),
                EventNames.INSTANCE.getIntimacyEvent(),
                EventNames.INSTANCE.getNotesEvent());
    }

    public void refreshCalendar() {
        model.refreshDays();
        calendarElement.refreshView();
    }

    /**
     * isAdded skips the refresh when the fragment is no longer attached to an activity.
     */
    @Override
    public void onEvent(@NonNull String event) {
        if (isAdded()) {
            refreshCalendar();
        }
    }

    private final class CalendarCallback extends CaldroidListener {

        /**
         * Last month and year seen, starting at the current month, so showing the current month
         * again is not logged as a change.
         */
        private int month = new LocalDate().getMonthOfYear();
        private int year = new LocalDate().getYear();
        // Days later than one month ahead cannot be toggled
        private final LocalDate maxDate = new LocalDate().plusMonths(1);

        public CalendarCallback() {
        }

        @Override
        public void onLongClickDate(@NonNull Date date, View view) {
            FragmentActivity activity = getActivity();
            if (activity == null)
                return;
            LocalDate localDate = AppUtils.INSTANCE.toLocalDate(date);
            new DayMenuDialog(activity, model, localDate).show();
        }

        @Override
        public void onSelectDate(@NonNull Date date, @NonNull View view) {
            LocalDate localDate = AppUtils.INSTANCE.toLocalDate(date);
            // maxDate is fixed when the callback is built, so the limit is one month after that
            // day, not after the day of the tap.
            if (localDate.isAfter(maxDate)) {
                return;
            }

            // A tap toggles: a recorded day is removed and any other day is added; either change
            // posts the period event that refreshes this screen.
            if (model.isPeriodDay(localDate)) {
                model.removePeriod(localDate);
                analytics.trackAction("period_date", EventAction.REMOVE, localDate.toString());

            } else {
                model.addPeriod(localDate);
                analytics.trackAction("period_date", EventAction.ADD, localDate.toString());
            }
        }

        @Override
        public void onChangeMonth(int month, int year) {
            FragmentActivity activity = getActivity();
            if (activity == null)
                return;
            // Analytics and the rating prompt run only when the month or year differs from the
            // last one seen.
            if (this.month != month || this.year != year) {
                analytics.trackAction("calendar_month", EventAction.EDIT, month + "/" + year);
                RatingPromptManager ratingPrompt = new RatingPromptManager(activity);
                ratingPrompt.maybeShowRatingPrompt();
            }
            this.year = year;
            this.month = month;

            // The range is set first because both syncCalendarDates and refreshDays read the new
            // bounds.
            model.setRange(new LocalDate(year, month, 1));
            syncCalendarDates();
            model.refreshDays();
        }

    }
}
