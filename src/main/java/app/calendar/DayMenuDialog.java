/*
 * Shows the long-press menu for one calendar day: a header with the date and, when CycleCalculator
 * knows the cycle day, a cycle day label and pregnancy chance text, followed by period, notes and
 * intimacy items. The constructor builds every view and then the dialog. Each item's label depends
 * on the day's entry in the shared CalendarModel map, and each click writes through the model or
 * opens the note editor before dismissing the dialog. show() displays it and records the open in
 * analytics.
 */
package app.calendar;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsTracker;
import analytics.EventAction;
import app.data.dao.TrackerDao;
import app.databinding.DialogDayMenuBinding;
import app.notes.NoteEditFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import core.AppContainer;
import app.cycle.CycleCalculator;
import app.model.FeatureFlag;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.ui.FragmentNavigation;
import com.garsalio.period.R;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class DayMenuDialog {

    public static final Companion Companion = new Companion(null);
    /**
     * Prints a two-digit day, a short month name and a four-digit year.
     */
    private static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd MMM yyyy");
    private final AnalyticsTracker analytics;
    private final CalendarModel model;
    private final TrackerDao features;
    private final CalendarModel.DayState dayState;
    private final DialogDayMenuBinding binding;
    private final FragmentActivity activity;
    private final LocalDate date;
    private final AlertDialog dialog;
    private final CycleCalculator cycleCalculator;

    public DayMenuDialog(@NonNull FragmentActivity activity, @NonNull CalendarModel model,
                         @NonNull LocalDate date) {
        this.activity = activity;
        this.model = model;
        this.date = date;
        this.binding = DialogDayMenuBinding.inflate(LayoutInflater.from(activity), null, false);
        this.analytics = AnalyticsTracker.Companion.getInstance();
        this.features = AppContainer.Companion.getInstance().getTrackerDao();
        this.cycleCalculator = new CycleCalculator();
        // The day's entry as of the model's last refresh; null when the date has no entry, which
        // every item treats as nothing recorded.
        this.dayState = (CalendarModel.DayState) model.getDays().get(date);
        Integer cycleDay = cycleCalculator.getCycleDayNumber(date);
        String datePrint = dateFormatter.print(date);
        if (cycleDay != null) {
            binding.dateText.setText(datePrint);
            binding.cycleDayText.setText(cycleDayLabel(cycleDay));
            binding.pregnancyChanceText.setText(chanceLabel());
        } else {
            // Without a known cycle day only the date is shown
            binding.cycleInfoLayout.setVisibility(View.GONE);
            binding.dateOnlyText.setVisibility(View.VISIBLE);
            binding.dateOnlyText.setText(datePrint);
        }

        // The item listeners read dialog only when clicked, which is after the constructor has
        // assigned it below.
        setupPeriodItem();
        setupNotesItem();
        setupIntimacyItem();

        AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
                .setNegativeButton(activity.getString(R.string.CLOSE), null)
                .setView(binding.getRoot())
                .create();
        this.dialog = dialog;
    }

    /**
     * The period text and a full stop are added only on a PERIOD day: cycle day 3 inside a period
     * gives the APP_PERIOD text, ". ", then the day-of-cycle format filled with 3, while a
     * non-period day gives only the formatted part.
     */
    private String cycleDayLabel(Integer cycleDay) {
        CycleCalculator.CycleDayType dayType = cycleCalculator.getDayType(date);
        String periodString = "";
        if (CycleCalculator.CycleDayType.PERIOD == dayType)
            periodString = activity.getString(R.string.APP_PERIOD);

        String dayOfCycle = activity.getString(R.string.CALENDAR_MENU_DAY_OF_CYCLE);
        periodString += periodString.isEmpty() ? "" : ". ";
        return periodString + String.format(dayOfCycle, cycleDay);
    }

    /**
     * PERIOD and HAPPY_DAY share the low text; any other constant throws, and a null type fails at
     * the switch with NullPointerException.
     */
    private String chanceLabel() {
        CycleCalculator.CycleDayType dayType = cycleCalculator.getDayType(date);
        switch (dayType) {
            case PERIOD:
            case HAPPY_DAY:
                return activity.getString(R.string.PREGNANCY_CHANCE_LOW);
            case FERTILE:
                return activity.getString(R.string.PREGNANCY_CHANCE_MEDIUM);
            case OVULATION:
                return activity.getString(R.string.PREGNANCY_CHANCE_HIGH);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Hidden when the INTIMACY feature is off. The label uses the state captured at construction,
     * while the click calls isIntimacyDay, which reads the model's map at click time.
     */
    private void setupIntimacyItem() {
        binding.intimacyItem.setVisibility(features.getByType(FeatureFlag.INTIMACY).isEnabled() ? View.VISIBLE : View.GONE);

        binding.intimacyText.setText((dayState != null && dayState.isIntimacy()) ? activity.getString(R.string.REMOVE_INTIMACY) :
                activity.getString(R.string.ADD_INTIMACY));
        binding.intimacyItem.setOnClickListener(view -> {
            if (model.isIntimacyDay(date)) {
                analytics.trackAction("calendar_menu_intimacy", EventAction.REMOVE, date.toString());
                model.setIntimacyOnDate(date, false);
            } else {
                analytics.trackAction("calendar_menu_intimacy", EventAction.ADD, date.toString());
                model.setIntimacyOnDate(date, true);
            }
            dialog.dismiss();
        });
    }

    /**
     * The label switches to the edit text when the day already has a note; the click only opens
     * the note editor for this date.
     */
    private void setupNotesItem() {
        binding.notesText.setText((dayState != null && dayState.hasNotes()) ? activity.getString(R.string.EDIT_NOTES) :
                activity.getString(R.string.ADD_NOTES));
        binding.notesItem.setOnClickListener(view -> {
            analytics.trackAction("calendar_menu_notes", EventAction.OPEN, date.toString());
            // mask 6: the two flag arguments take their defaults
            FragmentNavigation.addFragment$default(NoteEditFragment.Companion.newInstance(date), activity, false, false, 6, null);
            dialog.dismiss();
        });
    }

    /**
     * Both the label and the click choose from the state captured at construction: a recorded day
     * is removed and any other day is added.
     */
    private void setupPeriodItem() {
        int periodText = (dayState != null && dayState.isPeriod()) ? R.string.REMOVE_PERIOD : R.string.ADD_PERIOD;
        binding.periodText.setText(activity.getString(periodText));
        binding.periodItem.setOnClickListener(view -> {
            if (dayState != null && dayState.isPeriod()) {
                analytics.trackAction("calendar_menu_period", EventAction.REMOVE, date.toString());
                model.removePeriod(date);
            } else {
                analytics.trackAction("calendar_menu_period", EventAction.ADD, date.toString());
                model.addPeriod(date);
            }
            dialog.dismiss();
        });
    }

    public void show() {
        dialog.show();
        // mask 4: the value argument takes its default
        AnalyticsTracker.trackActionWithDefaults(analytics, "calendar_menu", EventAction.OPEN, null, 4, null);
    }

    /**
     * Holder with no members, reached through the static Companion field; the public constructor
     * takes a marker argument and delegates to the private one.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
