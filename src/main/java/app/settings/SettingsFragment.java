/*
 * Binds the main settings screen: a PIN switch, a first-day-of-week spinner and a series of arrow
 * rows that each open a launcher, dialog or pushed fragment. Preferences are read from and written
 * to the shared PreferenceStore, and changes are logged through AnalyticsTracker. The fragment
 * listens on the EventBus for settings events from onCreate to onDestroy and uses them to resync
 * the PIN switch with the stored PIN. The view binding lives only from onCreateView to
 * onDestroyView, so all binders run from onViewCreated and onEvent checks the binding before use.
 */
package app.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import analytics.AnalyticsTracker;
import analytics.EventAction;
import app.consent.ConsentManager;
import app.databinding.SettingsBinding;
import app.pin.PinSetupFragment;
import app.util.AppUtils;
import app.util.RatingPromptManager;

import com.garsalio.period.ui.settings.views.SettingsArrowView;

import launcher.FeaturesLauncher;
import launcher.FeedbackLauncher;
import launcher.NotificationsLauncher;

import transfer.TransferDataDialog;

import app.ui.FragmentNavigation;

import com.garsalio.period.R;

import storage.PreferenceStore;

import events.EventBus;
import events.EventListener;
import events.EventNames;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SettingsFragment extends Fragment implements EventListener {

    @NotNull
    private PreferenceStore settings = PreferenceStore.Companion.getInstance();

    @NotNull
    private final AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    @Nullable
    private SettingsBinding binding;

    /**
     * Logs the new switch state first, for example "false" when it is turned off, and then
     * branches. Turning it off clears the PIN along with its question and answer. Turning it on
     * without a stored PIN opens PIN setup and sets the switch back off at once.
     */
    private final void updatePinSetting(boolean selected) {
        this.analytics.trackAction("pin_switch", EventAction.EDIT, String.valueOf(selected));
        SettingsBinding settingsBinding = null;
        // A switch turned on while a PIN is stored keeps it.
        if (selected && this.settings.getPin() != null) {
            return;
        }
        if (!selected) {
            // All three are cleared together, so no security question or answer is left behind
            // without a PIN.
            this.settings.setPin(null);
            this.settings.setSecurityQuestion(null);
            this.settings.setSecurityAnswer(null);
            return;
        }

        showSetupPin();
        SettingsBinding settingsBinding2 = this.binding;
        if (settingsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            settingsBinding = settingsBinding2;
        }
        // The switch stays off until onEvent or a later bindPinRow finds a stored PIN.
        settingsBinding.switchView.setChecked(false);
    }

    /**
     * Skips the row when the fragment has no activity. Otherwise it titles the row and captures
     * that activity in the click handler, so a new dialog is built on each tap.
     */
    private final void bindTransferDataRow() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding = null;
        }
        SettingsArrowView settingsArrowView = settingsBinding.transferDataRow;
        String title = activity.getString(R.string.settings_transfer_data);
        Intrinsics.checkNotNullExpressionValue(title, "activity.getString(R.str\u2026g.settings_transfer_data)");
        settingsArrowView.setTitle(title);

        SettingsBinding settingsBinding2 = this.binding;
        if (settingsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding2 = null;
        }
        settingsBinding2.transferDataRow.setOnArrowClick(() -> {
            // Both values are needed: the dialog takes the captured activity and this fragment's
            // lifecycle scope.
            SettingsFragment.openTransferData(activity, this);
            return Unit.INSTANCE;
        });
    }

    private static final void openTransferData(FragmentActivity activity, SettingsFragment fragment) {
        // The lifecycle scope passed in is cancelled when the fragment is destroyed.
        TransferDataDialog transferDataDialog = new TransferDataDialog(activity, LifecycleOwnerKt.getLifecycleScope(fragment));
        transferDataDialog.show();
    }

    /**
     * Follows the same pattern as the other arrow-row binders but needs only a Context; when the
     * fragment is detached, nothing is set on the row.
     */
    private final void bindFeaturesRow() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding = null;
        }
        SettingsArrowView settingsArrowView = settingsBinding.featuresRow;
        String title = context.getString(R.string.settings_features);
        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.settings_features)");
        settingsArrowView.setTitle(title);

        SettingsBinding settingsBinding2 = this.binding;
        if (settingsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding2 = null;
        }
        settingsBinding2.featuresRow.setOnArrowClick(() -> {
            SettingsFragment.openFeatures(context);
            return Unit.INSTANCE;
        });
    }

    private static final void openFeatures(Context context) {
        // A new launcher is built on each tap with the captured context.
        FeaturesLauncher featuresLauncher = new FeaturesLauncher(context);
        featuresLauncher.open();
    }

    private final void bindFeedbackRow() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding = null;
        }
        SettingsArrowView settingsArrowView = settingsBinding.feedbackRow;
        String title = context.getString(R.string.rate_app_feedback_send);
        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.rate_app_feedback_send)");
        settingsArrowView.setTitle(title);

        SettingsBinding settingsBinding2 = this.binding;
        if (settingsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding2 = null;
        }
        settingsBinding2.feedbackRow.setOnArrowClick(() -> {
            SettingsFragment.sendFeedback(context);
            return Unit.INSTANCE;
        });
    }

    private static final void sendFeedback(Context context) {
        FeedbackLauncher feedbackLauncher = new FeedbackLauncher(context, "feedback");
        feedbackLauncher.send();
    }

    /**
     * Preselects the stored first day in the spinner and saves each selection; returns without
     * binding when the fragment is detached.
     */
    private final void bindFirstDayRow() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // getString and getResources are the fragment's own and need it attached, which the
        // context check above covers.
        String title = getString(R.string.settings_first_day_week);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.settings_first_day_week)");
        String[] stringArray = getResources().getStringArray(R.array.calendarDayOfWeek);
        Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray\u2026.array.calendarDayOfWeek)");

        AppUtils appUtils = AppUtils.INSTANCE;
        // The day number is used directly as the spinner index except for 7, so 3 preselects entry
        // 3 of calendarDayOfWeek and 7 preselects entry 0.
        int firstDayIndex = appUtils.getFirstDayOfWeek(context);
        // Day 7 is shown as the first entry of the list
        if (firstDayIndex == 7) {
            firstDayIndex = 0;
        }

        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding = null;
        }
        settingsBinding.dropdownView.setupSpinner(title, stringArray, firstDayIndex);

        SettingsBinding settingsBinding2 = this.binding;
        if (settingsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding2 = null;
        }
        // Hands on the raw position; saveFirstDayOfWeek turns it into the stored value.
        settingsBinding2.dropdownView.setOnItemSelected(position -> {
            saveFirstDayOfWeek(position);
            return Unit.INSTANCE;
        });
    }

    private final void bindLegalRow() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding = null;
        }
        SettingsArrowView settingsArrowView = settingsBinding.legalRow;
        String title = activity.getString(R.string.settings_legal);
        Intrinsics.checkNotNullExpressionValue(title, "activity.getString(R.string.settings_legal)");
        settingsArrowView.setTitle(title);

        SettingsBinding settingsBinding2 = this.binding;
        if (settingsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding2 = null;
        }
        settingsBinding2.legalRow.setOnArrowClick(() -> {
            SettingsFragment.openLegal(activity);
            return Unit.INSTANCE;
        });
    }

    /**
     * Delegates entirely to the ConsentManager singleton with the activity captured when the row
     * was bound.
     */
    private static final void openLegal(FragmentActivity activity) {
        ConsentManager.INSTANCE.show(activity);
    }

    /**
     * Needs only a Context; each tap builds a new NotificationsLauncher.
     */
    private final void bindNotificationsRow() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding = null;
        }
        SettingsArrowView settingsArrowView = settingsBinding.notificationsRow;
        String title = context.getString(R.string.settings_notifications);
        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.settings_notifications)");
        settingsArrowView.setTitle(title);

        SettingsBinding settingsBinding2 = this.binding;
        if (settingsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding2 = null;
        }
        settingsBinding2.notificationsRow.setOnArrowClick(() -> {
            SettingsFragment.openNotifications(context);
            return Unit.INSTANCE;
        });
    }

    private static final void openNotifications(Context context) {
        NotificationsLauncher notificationsLauncher = new NotificationsLauncher(context);
        notificationsLauncher.open();
    }

    private final void bindOtherAppsRow() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding = null;
        }
        SettingsArrowView settingsArrowView = settingsBinding.otherAppsRow;
        String title = activity.getString(R.string.settings_other_apps_header);
        Intrinsics.checkNotNullExpressionValue(title, "activity.getString(R.str\u2026ttings_other_apps_header)");
        settingsArrowView.setTitle(title);

        SettingsBinding settingsBinding2 = this.binding;
        if (settingsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding2 = null;
        }
        settingsBinding2.otherAppsRow.setOnArrowClick(() -> {
            SettingsFragment.openOtherApps(activity);
            return Unit.INSTANCE;
        });
    }

    private static final void openOtherApps(FragmentActivity activity) {
        // Pushes OtherAppsFragment onto the captured activity with the same navigation call and
        // arguments that showSetupPin uses.
        FragmentNavigation.addFragment$default(new OtherAppsFragment(), activity, false, false, 6, (Object) null);
    }

    /**
     * Shows the switch as on when any PIN is stored, then wires two callbacks. A click on the
     * switch opens PIN setup, and a change in its checked state goes to updatePinSetting.
     */
    private final void bindPinRow() {
        String title = getString(R.string.settings_pin);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.settings_pin)");

        boolean selected = this.settings.getPin() != null;

        SettingsBinding settingsBinding = this.binding;
        SettingsBinding settingsBinding2 = null;
        if (settingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding = null;
        }
        settingsBinding.switchView.setTitleAndChecked(title, selected);

        SettingsBinding settingsBinding3 = this.binding;
        if (settingsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding3 = null;
        }
        // This path opens setup without logging or clearing anything; only the change callback
        // logs and clears.
        settingsBinding3.switchView.setOnSwitchClicked(() -> {
            showSetupPin();
            return Unit.INSTANCE;
        });

        SettingsBinding settingsBinding4 = this.binding;
        if (settingsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            settingsBinding2 = settingsBinding4;
        }
        settingsBinding2.switchView.setOnSwitchChanged(checked -> {
            updatePinSetting(checked);
            return Unit.INSTANCE;
        });
    }

    /**
     * Like the other activity rows, it returns without touching the row when detached; each tap
     * builds a new RatingPromptManager for the captured activity.
     */
    private final void bindRateRow() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding = null;
        }
        SettingsArrowView settingsArrowView = settingsBinding.rateRow;
        String title = activity.getString(R.string.settings_rate_us_header);
        Intrinsics.checkNotNullExpressionValue(title, "activity.getString(R.str\u2026.settings_rate_us_header)");
        settingsArrowView.setTitle(title);

        SettingsBinding settingsBinding2 = this.binding;
        if (settingsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsBinding2 = null;
        }
        settingsBinding2.rateRow.setOnArrowClick(() -> {
            SettingsFragment.openRateDialog(activity);
            return Unit.INSTANCE;
        });
    }

    private static final void openRateDialog(FragmentActivity activity) {
        RatingPromptManager ratingPromptManager = new RatingPromptManager(activity);
        ratingPromptManager.showRateDialog();
    }

    /**
     * Passes dayToName(position) to the store, not the raw index. Position 0, which
     * bindFirstDayRow shows for day 7, reaches dayToName as 0. The analytics value is the same
     * name after "new day: ".
     */
    private final void saveFirstDayOfWeek(int position) {
        PreferenceStore preferenceStore = this.settings;
        AppUtils appUtils = AppUtils.INSTANCE;
        preferenceStore.setFirstDayOfWeek(appUtils.dayToName(position));
        this.analytics.trackAction("first_day_of_week", EventAction.EDIT, "new day: " + appUtils.dayToName(position));
    }

    /**
     * Does nothing when the fragment has no activity; otherwise pushes PinSetupFragment through
     * FragmentNavigation.
     */
    private final void showSetupPin() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        FragmentNavigation.addFragment$default(new PinSetupFragment(), activity, false, false, 6, (Object) null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, not onCreateView, so events can arrive while there is no view;
        // onEvent skips them then.
        EventBus.INSTANCE.register(this, EventNames.INSTANCE.getSettingsEvents());
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is replaced each time the view is recreated and cleared when the view is
        // destroyed.
        SettingsBinding inflate = SettingsBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        // Assigned before the root is returned, so onViewCreated and the row binders can read it.
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }

        ScrollView root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the row binders must not run, and onEvent returns early.
        this.binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so this fragment is removed from the bus once
        // it is destroyed.
        EventBus.INSTANCE.unregister(this);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each binder sets up only its own row, so their order does not affect one another; those
        // that need a context or activity skip their row when the fragment is detached.
        bindPinRow();
        bindFeaturesRow();
        bindNotificationsRow();
        bindFirstDayRow();
        bindTransferDataRow();
        bindLegalRow();
        bindFeedbackRow();
        bindRateRow();
        bindOtherAppsRow();
    }

    @Override // events.EventListener
    public void onEvent(@NotNull String event) {
        Intrinsics.checkNotNullParameter(event, "event");

        // An event that arrives while there is no view is skipped; the next view reads the stored
        // PIN when its rows are bound.
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding == null) {
            return;
        }
        // The event name is not inspected: any settings event resyncs the switch with whether a
        // PIN is stored.
        settingsBinding.switchView.setChecked(this.settings.getPin() != null);
    }
}
