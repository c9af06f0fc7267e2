package app.util;

import android.content.Context;

import analytics.AnalyticsTracker;
import core.AppContainer;
import storage.PreferenceStore;

/**
 * Readies the database, the settings store and the analytics tracker; safe to call more than once.
 */
public final class AppInitializer {
    private static AppContainer initializedContainer;

    private AppInitializer() {
    }

    public static synchronized void initialize(Context context) {
        AppContainer container = AppContainer.init(context);
        PreferenceStore.getInstance();
        // AppContainer.init returns the same container for the same application context, so the
        // tracker is initialized once per container.
        if (initializedContainer != container) {
            // The application context is preferred. The given context is used only when that is
            // null.
            AnalyticsTracker.Companion.initialize(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            initializedContainer = container;
        }
    }
}
