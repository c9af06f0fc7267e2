package app.util;

import com.garsalio.period.MainActivity;

import f8.f_2;

import analytics.AnalyticsTracker;
import analytics.EventAction;

import y7.k_2;

/**
 * Handles deep links from external sources
 */
public final class DeepLinkHandler {
    private final MainActivity activity;
    private final MainActivity hostActivity;
    private final AnalyticsTracker analytics;

    public DeepLinkHandler(MainActivity activity) {
        k_2.e(activity, "activity");
        this.activity = activity;
        this.hostActivity = activity;
        this.analytics = AnalyticsTracker.Companion.getInstance();
    }

    /**
     * Only the two legal-page schemes open anything; any other link is still recorded in analytics
     * but otherwise ignored.
     */
    public final void handleDeepLink(String deepLink) {
        k_2.e(deepLink, "deepLink");

        // Tracked before matching, so unrecognised links also show up in analytics.
        analytics.trackAction("deep_link", EventAction.OPEN, deepLink);

        if (f_2.v(deepLink, "terms_yourdays:", false, 2, (Object) null)) {
            AppUtils.INSTANCE.openUrl(this.hostActivity, "file:///android_asset/terms.html");
        } else if (f_2.v(deepLink, "privacy_yourdays:", false, 2, (Object) null)) {
            AppUtils.INSTANCE.openUrl(this.hostActivity, "file:///android_asset/privacy.html");
        }
    }
}
