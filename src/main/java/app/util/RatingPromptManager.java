/*
 * Runs a staged in-app rating prompt. maybeShowRatingPrompt shows a first yes/no dialog only when
 * the app is not marked rated, the device is connected, the app was installed 30 or more days ago
 * and fewer than three prompts were shown. Yes leads to a rate dialog whose positive button marks
 * the app rated and opens its store listing, preferring the Play Store app. No shows an
 * improvement dialog offering feedback and also marks the app rated. The prompt count, the last
 * prompt date, the install date and the rated flag live in the shared PreferenceStore, and dialog
 * opens and store outcomes go to analytics.
 */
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

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import launcher.FeedbackLauncher;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.garsalio.period.R;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import storage.PreferenceStore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RatingPromptManager {
    public static final Companion Companion = new Companion(null);
    private static String tag = RatingPromptManager.class.getSimpleName();
    private static final String googlePlayPackage = "com.android.vending";
    /**
     * The check is count < 3, so stored counts 0, 1 and 2 pass and at most three prompts are ever
     * shown.
     */
    private static final int maxRatePrompts = 3;
    private static final String marketUrlPrefix = "market://details?id=";
    private final Activity activity;
    /**
     * The same Activity as activity; the two fields are used interchangeably for dialogs, strings
     * and the package manager.
     */
    private Activity context;
    private PreferenceStore preferences;
    private AnalyticsTracker analytics;

    public RatingPromptManager(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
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

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The && chain short-circuits, so the install age is computed only when the app is not rated
     * and the device is connected.
     */
    public final void maybeShowRatingPrompt() {
        if (!this.preferences.isRated() && ConnectivityChecker.INSTANCE.isConnected(this.activity)
                && hasBeenInstalledLongEnough() && this.preferences.getPromptCount() < maxRatePrompts) {
            showEnjoyDialog();
            // show() does not wait for an answer, so the date and count are updated right away,
            // and a dismissed dialog still uses up one of the three prompts.
            this.preferences.setLastPromptDate(new LocalDate());
            PreferenceStore preferenceStore = this.preferences;
            preferenceStore.setPromptCount(preferenceStore.getPromptCount() + 1);
        }
    }

    private final boolean hasBeenInstalledLongEnough() {
        LocalDate storedInstallDate = this.preferences.getStoredInstallDate();
        if (storedInstallDate == null) {
            // When no install date is stored, the one from AppUtils is used; it is not written
            // back to preferences.
            return isInstalledAtLeastThirtyDays(AppUtils.INSTANCE.getInstallDate(this.context));
        }
        return isInstalledAtLeastThirtyDays(storedInstallDate);
    }

    private final boolean isInstalledAtLeastThirtyDays(LocalDate installDate) {
        // Counts whole days from install to today: an install 29 days ago gives 29 and fails, one
        // 30 days ago passes.
        return Days.daysBetween(installDate, new LocalDate()).getDays() >= 30;
    }

    private final void showEnjoyDialog() {
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this.context);
        String string = this.context.getString(R.string.rate_app_enjoy_app);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.rate_app_enjoy_app)");
        // The enjoy string is a format string with one argument, the app name.
        String strFormat = String.format(string, Arrays.copyOf(new Object[]{this.context.getString(R.string.app_name)}, 1));
        Intrinsics.checkNotNullExpressionValue(strFormat, "format(format, *args)");
        // No goes to onNotEnjoyingApp and yes goes to showRateDialog; each lambda passes this
        // manager to a static helper.
        alertDialogBuilder.setMessage(strFormat).setNegativeButton(this.context.getString(R.string.rate_app_no),
                (dialog, which) -> {
                    onNotEnjoyingClicked(RatingPromptManager.this, dialog, which);
                }).setPositiveButton(this.context.getString(R.string.rate_app_yes),
                (dialog, which) -> {
                    onEnjoyingClicked(RatingPromptManager.this, dialog, which);
                }).create().show();
    }

    private static final void onNotEnjoyingClicked(RatingPromptManager manager, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        manager.onNotEnjoyingApp();
    }

    private static final void onEnjoyingClicked(RatingPromptManager manager, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        manager.showRateDialog();
    }

    public final void showRateDialog() {
        AnalyticsTracker.trackActionWithDefaults(this.analytics, "rate_app_dialog", EventAction.OPEN, null, 4, null);
        new MaterialAlertDialogBuilder(this.activity).setMessage(this.activity.getString(R.string.rate_app_message))
                .setPositiveButton(this.activity.getString(R.string.rate_app_now),
                        (dialog, which) -> {
                            onRateDialogPositive(RatingPromptManager.this, dialog, which);
                        }).setNegativeButton(this.activity.getString(R.string.rate_app_later), null)
                .create().show();
    }

    private static final void onRateDialogPositive(RatingPromptManager manager, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        manager.markRatedAndOpenStore();
    }

    private final void markRatedAndOpenStore() {
        // Rated is set before the store is opened, so the prompt does not return even if no market
        // app is found.
        this.preferences.setRated(true);
        openStoreListing();
    }

    private final void onNotEnjoyingApp() {
        showImproveDialog();
        // Rated is set whichever improvement button is chosen, so a user who answers no is not
        // prompted again.
        this.preferences.setRated(true);
    }

    private final void showImproveDialog() {
        AnalyticsTracker.trackActionWithDefaults(this.analytics, "rate_app_need_improve_dialog", EventAction.OPEN, null, 4, null);
        new MaterialAlertDialogBuilder(this.context).setMessage(this.activity.getString(R.string.rate_app_improve_message))
                .setNegativeButton(this.activity.getString(R.string.rate_app_improve_dismiss), null)
                .setPositiveButton(this.activity.getString(R.string.rate_app_improve_feedback),
                        (dialog, which) -> {
                            onImproveDialogPositive(RatingPromptManager.this, dialog, which);
                        }).create().show();
    }

    private static final void onImproveDialogPositive(RatingPromptManager manager, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        manager.openFeedback();
    }

    private final void openFeedback() {
        new FeedbackLauncher(this.context, "improvements").send();
    }

    private final void openStoreListing() {
        String marketUrl = marketUrlPrefix + this.activity.getPackageName();
        Uri uri = Uri.parse(marketUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        List<ResolveInfo> listQueryIntentActivities = this.context.getPackageManager().queryIntentActivities(intent, 0);
        Intrinsics.checkNotNullExpressionValue(listQueryIntentActivities, "context.packageManager.q\u2026tentActivities(intent, 0)");
        // Prefer the Play Store app when it can handle the market link
        boolean hasPlayStore = false;
        // A List is always a Collection, so the scan is skipped only when the result is empty.
        if (!(listQueryIntentActivities instanceof Collection) || !listQueryIntentActivities.isEmpty()) {
            Iterator<ResolveInfo> it = listQueryIntentActivities.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ActivityInfo activityInfo = it.next().activityInfo;
                // Entries with a null activityInfo compare as null and never match.
                if (Intrinsics.areEqual(activityInfo == null ? null : activityInfo.packageName, googlePlayPackage)) {
                    hasPlayStore = true;
                    break;
                }
            }
        }
        if (hasPlayStore) {
            // Pinning the package makes the Play Store handle the link; without it, any matching
            // app may open it.
            intent.setPackage(googlePlayPackage);
        }
        try {
            // Success is logged before startActivity, so it is recorded even if the launch then
            // throws.
            AnalyticsTracker.trackActionWithDefaults(this.analytics, "rate_app", EventAction.SUCCESS, null, 4, null);
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can open the market link, the failure is logged with the exception
            // message and a short toast is shown instead of a crash.
            this.analytics.trackAction("rate_app_google_play", EventAction.FAILURE, "text " + e.getMessage());
            Toast.makeText(this.activity, "Unable to find market app. Try Later", Toast.LENGTH_SHORT).show();
        }
    }
}
