/*
 * Records every incoming deep link with analytics, then opens the bundled terms or privacy HTML
 * page when the link starts with the matching prefix. The prefix match is case-sensitive, and any
 * other link is only recorded.
 */
package app.util;

import com.garsalio.period.MainActivity;

import kotlin.text.StringsKt;

import analytics.AnalyticsTracker;
import analytics.EventAction;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles deep links from external sources
 */
public final class DeepLinkHandler {
    private final MainActivity activity;
    private final MainActivity hostActivity;
    private final AnalyticsTracker analytics;

    public DeepLinkHandler(MainActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        // Both fields hold the same activity reference, and only hostActivity is used for opening
        // pages.
        this.hostActivity = activity;
        this.analytics = AnalyticsTracker.Companion.getInstance();
    }

    public final void handleDeepLink(String deepLink) {
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");

        analytics.trackAction("deep_link", EventAction.OPEN, deepLink);

        if (StringsKt.startsWith(deepLink, "terms_yourdays:", false)) {
            AppUtils.INSTANCE.openUrl(this.hostActivity, "file:///android_asset/terms.html");
        } else if (StringsKt.startsWith(deepLink, "privacy_yourdays:", false)) {
            AppUtils.INSTANCE.openUrl(this.hostActivity, "file:///android_asset/privacy.html");
        }
    }
}
