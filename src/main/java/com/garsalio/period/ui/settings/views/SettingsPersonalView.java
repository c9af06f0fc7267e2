/*
 * Personal-settings panel holding two NumberSelectorViews: numberSelector1 edits the cycle length
 * within 18 to 60, and numberSelector2 edits the period length within 1 to 12. The constructor
 * fetches the shared analytics tracker and preference store, then gives each selector its stored
 * value, bounds and a function-reference listener. Each tap then passes through CycleLengthRef or
 * MenstruationLengthRef and a static bridge into a private setter. That setter saves the value,
 * posts the settings-changed event and records an edit action.
 */
package com.garsalio.period.ui.settings.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garsalio.period.R;

import app.databinding.NumberSelectorBinding;

import storage.PreferenceStore;

import analytics.AnalyticsTracker;
import analytics.EventAction;

import events.EventBus;
import events.EventNames;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsPersonalView extends FrameLayout {
    private final AnalyticsTracker analytics;
    private final NumberSelectorBinding binding;
    private final NumberSelectorView cycleSelector;
    private final NumberSelectorView periodSelector;
    private final PreferenceStore preferences;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public static final Companion Companion;
    private static final int minCycleLength;
    private static final int maxCycleLength;
    private static final int minPeriodLength;
    private static final int maxPeriodLength;

    static {
        Companion = new Companion(null);
        minCycleLength = 18;
        maxCycleLength = 60;
        minPeriodLength = 1;
        maxPeriodLength = 12;
    }

    public SettingsPersonalView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");

        NumberSelectorBinding binding = NumberSelectorBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");

        this.binding = binding;

        NumberSelectorView numberSelector2 = this.binding.numberSelector2;
        Intrinsics.checkNotNullExpressionValue(numberSelector2, "binding.numberSelector2");
        this.periodSelector = numberSelector2;

        NumberSelectorView numberSelector1 = this.binding.numberSelector1;
        Intrinsics.checkNotNullExpressionValue(numberSelector1, "binding.numberSelector1");
        this.cycleSelector = numberSelector1;

        // Both singletons are fetched before the setup calls below, which read the stored lengths
        // from preferences.
        this.analytics = AnalyticsTracker.Companion.getInstance();
        this.preferences = PreferenceStore.Companion.getInstance();

        setupCycleSelector();
        setupPeriodSelector();
    }

    /**
     * Static bridges that let CycleLengthRef and MenstruationLengthRef reach the private setters
     * of the view they hold.
     */
    public static final void applyCycleLength(SettingsPersonalView view, int cycleLength) {
        view.setCycleLength(cycleLength);
    }

    public static final void applyMenstruationLength(SettingsPersonalView view, int menstruationLength) {
        view.setMenstruationLength(menstruationLength);
    }

    private final View setupCycleSelector() {
        String title = this.getResources().getString(R.string.settings_cycle_length);
        Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.st…ng.settings_cycle_length)");
        // The title and value are set before the bounds, and the value is not checked against
        // them.
        this.cycleSelector.setTitleAndValue(title, this.preferences.getCycleLength());
        this.cycleSelector.setMinValue(minCycleLength);
        this.cycleSelector.setMaxValue(maxCycleLength);
        // NumberSelectorView also calls this listener when a tap hits a bound. For example, a plus
        // tap at 60 saves 60 again, posts the event and tracks "60".
        this.cycleSelector.setOnValueChangedListener(new CycleLengthRef(this));

        return this.cycleSelector;
    }

    private final NumberSelectorView setupPeriodSelector() {
        String title = this.getResources().getString(R.string.settings_period_length);
        Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.st…g.settings_period_length)");
        this.periodSelector.setTitleAndValue(title, this.preferences.getMenstruationLength());
        this.periodSelector.setMinValue(minPeriodLength);
        this.periodSelector.setMaxValue(maxPeriodLength);
        this.periodSelector.setOnValueChangedListener(new MenstruationLengthRef(this));

        return this.periodSelector;
    }

    /**
     * Saves first, then posts the settings-changed event, then sends the analytics edit action
     * with the new length as a string.
     */
    private final void setCycleLength(int cycleLength) {
        this.preferences.setCycleLength(cycleLength);
        EventBus.INSTANCE.post(EventNames.INSTANCE.getSettingsChanged());
        this.analytics.trackAction("cycle_length", EventAction.EDIT, String.valueOf(cycleLength));
    }

    private final void setMenstruationLength(int menstruationLength) {
        this.preferences.setMenstruationLength(menstruationLength);
        EventBus.INSTANCE.post(EventNames.INSTANCE.getSettingsChanged());
        this.analytics.trackAction("menstruation_length", EventAction.EDIT, String.valueOf(menstruationLength));
    }

    /**
     * Takes a View visibility constant such as View.GONE and applies it to the panel's header text
     * view.
     */
    public final void setHeaderVisibility(int visibility) {
        this.binding.textView.setVisibility(visibility);
    }

}
