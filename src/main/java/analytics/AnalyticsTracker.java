/*
 * Records analytics events in a locked list and sends them to logEvent and AnalyticsLogger only
 * while analytics is enabled. Companion.initialize must run before getInstance, because it creates
 * the one shared instance. The constructor checks consent once through updateConsent. trackScreen
 * and both trackAction overloads all lead to trackEvent. trackEvent appends the event and, when
 * enabled, sends the whole queue in insertion order. Calling updateConsent again after consent
 * changes flips the flag, but queued events stay queued until the next trackEvent call.
 */
package analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import app.consent.ConsentPrefs;
import core.AnalyticsLogger;
import storage.PreferenceStore;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tracks in-app analytics.
 */
public final class AnalyticsTracker {

    /**
     * Set only through Companion.setInstance and null until initialize runs, so getInstance throws
     * before then.
     */
    public static AnalyticsTracker instance;
    public static final Companion Companion = new Companion(null);
    private final Context context;
    private final PreferenceStore settings;
    /**
     * Holds events recorded while disabled, in arrival order; it is read and changed only under
     * its own monitor.
     */
    private final ArrayList<Event> pendingEvents;
    /**
     * Result of the last updateConsent: true only when the settings allow analytics and consent is
     * present.
     */
    private boolean enabled;

    public AnalyticsTracker(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    /**
     * settings must be assigned before updateConsent, which reads it.
     */
    private AnalyticsTracker(Context context) {
        this.context = context;
        settings = PreferenceStore.Companion.getInstance();
        pendingEvents = new ArrayList<>();
        updateConsent();
    }

    public void trackScreen(ScreenName screenName) {
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        // Mask 4 blanks the label, so screen CALENDAR is tracked as category "CALENDAR", action
        // "OPEN", label "".
        trackActionWithDefaults(this, screenName.name(), EventAction.OPEN, null, 4, null);
    }

    private void dispatchEvent(Event event) {
        logEvent(event.getCategory(), event.getAction(), event.getLabel());
        AnalyticsLogger.INSTANCE.log(event.getCategory() + ": " + event.getAction() + ": " + event.getLabel());
    }

    /**
     * Uses an empty label when bit 4 of the mask is set.
     */
    public static void trackEventWithDefaults(AnalyticsTracker tracker, String category, String action, String label, int mask, Object unused) {
        // With mask 5, 5 & 4 = 4, so the passed label is replaced by ""; with mask 0 the caller's
        // label is kept, and a null label then fails Event's non-null check.
        tracker.trackEvent(category, action, (mask & 4) != 0 ? "" : label);
    }

    /**
     * Uses an empty label when bit 4 of the mask is set.
     */
    public static void trackActionWithDefaults(AnalyticsTracker tracker, String category, EventAction action, String label, int mask, Object unused) {
        tracker.trackAction(category, action, (mask & 4) != 0 ? "" : label);
    }

    private void logEvent(String category, String action, String label) {

    }

    public static AnalyticsTracker getInstance() {
        return Companion.getInstance();
    }

    public void trackAction(String category, EventAction action) {
        trackAction(category, action, "");
    }

    public void trackAction(String category, EventAction action, String label) {
        trackEvent(category, action.name(), label);
    }

    public void trackEvent(String category, String action, String label) {
        // Locking keeps another thread from adding an event while this one drains and clears the
        // list; dispatching also runs under the lock.
        synchronized (pendingEvents) {
            pendingEvents.add(new Event(category, action, label));

            // Events queue while analytics is disabled and are sent once consent enables it.
            if (enabled) {
                // Sends earlier queued events as well as the new one, oldest first, and only then
                // clears the list.
                Iterator it = pendingEvents.iterator();
                while (it.hasNext()) {
                    dispatchEvent((Event) it.next());
                }
                pendingEvents.clear();
            }
        }
    }

    public void flush() {

    }

    public void updateConsent() {
        ConsentPrefs consentPrefs = new ConsentPrefs(context);
        // A new ConsentPrefs is built on each call, and both the setting and the consent must hold
        // for analytics to be enabled.
        boolean analyticsEnabled = settings.isAnalyticsAllowed() && consentPrefs.hasConsent();
        // Keeps the logger's flag the same as this tracker's flag.
        AnalyticsLogger.INSTANCE.setEnabled(analyticsEnabled);
        enabled = analyticsEnabled;
        Log.d("consent", "Analytics enabled " + analyticsEnabled);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * If initialize has not run, Kotlin's Intrinsics throws an
         * UninitializedPropertyAccessException naming "instance"; the return null after it is
         * never reached.
         */
        public final AnalyticsTracker getInstance() {
            AnalyticsTracker analyticsTracker = instance;
            if (analyticsTracker != null) {
                return analyticsTracker;
            }
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            return null;
        }

        public final AnalyticsTracker initialize(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Each call replaces the shared instance, so events still pending in the earlier
            // tracker are no longer reachable through getInstance.
            setInstance(new AnalyticsTracker(context, null));
            return getInstance();
        }

        public final void setInstance(AnalyticsTracker analyticsTracker) {
            Intrinsics.checkNotNullParameter(analyticsTracker, "<set-?>");
            AnalyticsTracker.instance = analyticsTracker;
        }
    }

    private final static class Event {
        private final String category;

        private final String action;

        private final String label;

        public Event(String category, String action, String label) {
            Intrinsics.checkNotNullParameter(category, "category");
            Intrinsics.checkNotNullParameter(action, "action");
            Intrinsics.checkNotNullParameter(label, "label");
            this.category = category;
            this.action = action;
            this.label = label;
        }

        public String getAction() {
            return this.action;
        }

        public String getCategory() {
            return category;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Two events are equal when category, action and label all match.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof Event) {
                Event event = (Event) obj;
                if (!Intrinsics.areEqual(category, event.category) || !Intrinsics.areEqual(action, event.action) || !Intrinsics.areEqual(label, event.label)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public int hashCode() {
            // Standard 31-multiplier combination of the three non-null fields, consistent with
            // equals.
            return (((category.hashCode() * 31) + action.hashCode()) * 31) + label.hashCode();
        }

        public String toString() {
            return "Event(category=" + category + ", action=" + action + ", label=" + label + ')';
        }
    }
}
