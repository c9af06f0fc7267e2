package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import analytics.AnalyticsTracker;
import analytics.EventAction;

import d4.b_2;
import feedback.FeedbackLauncher;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import resources.Strings;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import settings.PreferenceStore;

import y7.g_2;
import y7.k_2;

public final class RatingPromptManager {
    public static final Companion Companion = new Companion(null);
    private static String tag = RatingPromptManager.class.getSimpleName();
    private static final String googlePlayPackage = "com.android.vending";
    private static final int maxRatePrompts = 3;
    private static final String marketUrlPrefix = "market://details?id=";
    private final Activity activity;
    private Activity context;
    private PreferenceStore preferences;
    private AnalyticsTracker analytics;

    public RatingPromptManager(Activity activity) {
        k_2.e(activity, "activity");
        this.activity = activity;
        this.context = activity;
        this.preferences = PreferenceStore.Companion.getInstance();
        this.analytics = AnalyticsTracker.Companion.getInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getGooglePlayPackage() {
            return RatingPromptManager.googlePlayPackage;
        }

        public Companion(g_2 defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Prompts only when not yet rated, online, installed 30+ days, and fewer than 3 prompts shown.
     * The count and date are stored right after the dialog opens, so a dismissed dialog still uses
     * up one of the three attempts.
     */
    public final void maybeShowRatingPrompt() {
        if (!this.preferences.isRated() && ConnectivityChecker.INSTANCE.isOnline(this.activity)
                && hasBeenInstalledLongEnough() && this.preferences.getPromptCount() < maxRatePrompts) {
            showEnjoyDialog();
            this.preferences.setLastPromptDate(new LocalDate());
            PreferenceStore preferenceStore = this.preferences;
            preferenceStore.setPromptCount(preferenceStore.getPromptCount() + 1);
        }
    }

    /**
     * Falls back to the package install date when no install date was stored.
     */
    private final boolean hasBeenInstalledLongEnough() {
        LocalDate storedInstallDate = this.preferences.getStoredInstallDate();
        if (storedInstallDate == null) {
            return isInstalledAtLeastThirtyDays(AppUtils.INSTANCE.getInstallDate(this.context));
        }
        return isInstalledAtLeastThirtyDays(storedInstallDate);
    }

    private final boolean isInstalledAtLeastThirtyDays(LocalDate installDate) {
        // Counts whole days to today; exactly 30 days passes.
        return Days.daysBetween(installDate, new LocalDate()).getDays() >= 30;
    }

    private final void showEnjoyDialog() {
        b_2 alertDialogBuilder = new b_2(this.context);
        String string = this.context.getString(Strings.rate_app_enjoy_app);
        k_2.d(string, "context.getString(R.string.rate_app_enjoy_app)");
        String strFormat = String.format(string, Arrays.copyOf(new Object[]{this.context.getString(Strings.app_name)}, 1));
        k_2.d(strFormat, "format(format, *args)");
        // "No" leads to the improvement dialog, "Yes" to the rate dialog.
        alertDialogBuilder.z(strFormat).B(this.context.getString(Strings.rate_app_no),
                (dialog, which) -> {
                    onNotEnjoyingClicked(RatingPromptManager.this, dialog, which);
                }).F(this.context.getString(Strings.rate_app_yes),
                (dialog, which) -> {
                    onEnjoyingClicked(RatingPromptManager.this, dialog, which);
                }).a().show();
    }

    private static final void onNotEnjoyingClicked(RatingPromptManager this$0, DialogInterface dialog, int which) {
        k_2.e(this$0, "this$0");
        this$0.onNotEnjoyingApp();
    }

    private static final void onEnjoyingClicked(RatingPromptManager this$0, DialogInterface dialog, int which) {
        k_2.e(this$0, "this$0");
        this$0.showRateDialog();
    }

    /**
     * "Later" has no listener, so isRated stays false and the prompt can return until the prompt
     * cap is hit.
     */
    public final void showRateDialog() {
        AnalyticsTracker.trackAction$default(this.analytics, "rate_app_dialog", EventAction.OPEN, null, 4, null);
        new b_2(this.activity).z(this.activity.getString(Strings.rate_app_message))
                .F(this.activity.getString(Strings.rate_app_now),
                        (dialog, which) -> {
                            onRateDialogPositive(RatingPromptManager.this, dialog, which);
                        }).B(this.activity.getString(Strings.rate_app_later), null)
                .a().show();
    }

    private static final void onRateDialogPositive(RatingPromptManager this$0, DialogInterface dialog, int which) {
        k_2.e(this$0, "this$0");
        this$0.markRatedAndOpenStore();
    }

    /**
     * Marked rated before launching the store, so a failed launch still stops further prompts.
     */
    private final void markRatedAndOpenStore() {
        this.preferences.setRated(true);
        openStoreListing();
    }

    /**
     * Declining to say the app is enjoyable also counts as rated, so the user is never prompted
     * again whatever they choose next.
     */
    private final void onNotEnjoyingApp() {
        showImproveDialog();
        this.preferences.setRated(true);
    }

    private final void showImproveDialog() {
        AnalyticsTracker.trackAction$default(this.analytics, "rate_app_need_improve_dialog", EventAction.OPEN, null, 4, null);
        new b_2(this.context).z(this.activity.getString(Strings.rate_app_improve_message))
                .B(this.activity.getString(Strings.rate_app_improve_dismiss), null)
                .F(this.activity.getString(Strings.rate_app_improve_feedback),
                        (dialog, which) -> {
                            onImproveDialogPositive(RatingPromptManager.this, dialog, which);
                        }).a().show();
    }

    private static final void onImproveDialogPositive(RatingPromptManager this$0, DialogInterface dialog, int which) {
        k_2.e(this$0, "this$0");
        this$0.openFeedback();
    }

    private final void openFeedback() {
        new FeedbackLauncher(this.context, "improvements").launch();
    }

    private final void openStoreListing() {
        String str = marketUrlPrefix + this.activity.getPackageName();
        Uri uri = Uri.parse(str);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        List<ResolveInfo> listQueryIntentActivities = this.context.getPackageManager().queryIntentActivities(intent, 0);
        k_2.d(listQueryIntentActivities, "context.packageManager.q\u2026tentActivities(intent, 0)");
        // Prefer the Play Store app when it can handle the market link
        boolean hasPlayStore = false;
        // An empty result skips the scan, leaving the intent open to any handler of market links.
        if (!(listQueryIntentActivities instanceof Collection) || !listQueryIntentActivities.isEmpty()) {
            Iterator<ResolveInfo> it = listQueryIntentActivities.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ActivityInfo activityInfo = it.next().activityInfo;
                // Entries without activityInfo compare as null and never match.
                if (k_2.a(activityInfo == null ? null : activityInfo.packageName, googlePlayPackage)) {
                    hasPlayStore = true;
                    break;
                }
            }
        }
        if (hasPlayStore) {
            intent.setPackage(googlePlayPackage);
        }
        // The success event is sent before startActivity, so it is recorded even when the launch
        // then throws.
        try {
            AnalyticsTracker.trackAction$default(this.analytics, "rate_app", EventAction.SUCCESS, null, 4, null);
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app able to handle the market URI, a failure event and a toast replace the
            // crash.
            this.analytics.trackAction("rate_app_google_play", EventAction.FAILURE, "text " + e.getMessage());
            Toast.makeText(this.activity, "Unable to find market app. Try Later", 0).show();
        }
    }
}
