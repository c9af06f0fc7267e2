/*
 * Robolectric tests for the feedback, rate and other-apps rows and the rating prompt, each driven
 * through AppStart. Each test checks what the tap produces: the intent the activity starts, the
 * toast shown, the fragment in the main container or the stored rated flag. setUp launches a
 * returning user before every test. Every tap is followed by idling the main looper, because
 * dialogs, started activities and fragment changes are posted there and must run before anything
 * is checked.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.settings.OtherAppsFragment;

import com.garsalio.period.AppStart;
import com.garsalio.period.MainActivity;
import com.garsalio.period.R;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import storage.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class FeedbackRateOtherAppsTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = AppStart.launchReturningUser();
    }

    /**
     * Clicks button `which` (an AlertDialog BUTTON_* constant) on the latest dialog, so it must
     * follow the step that opened that dialog. The idle runs whatever the click posted, such as a
     * follow-up dialog or a started activity, before the next check.
     */
    private static void click(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        AppStart.idle();
    }

    /**
     * Takes the next intent from the shadow's started-activity queue, so each call uses up one
     * intent. The label is matched against the end of the subject, which is what tells feedback
     * sent from the settings row apart from feedback sent after the rating prompt.
     */
    private void assertFeedbackMail(String label) {
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(label));
    }

    @Test
    public void feedbackMailIsLabelledBySettingsRowAndByRatingPrompt() {
        AppStart.settingsRow(activity, R.id.feedbackRow);
        assertFeedbackMail("feedback");

        // Installed 40 days ago: leaving the statistics tab offers the rating prompt; "no" leads to feedback.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .firstInstallTime = new LocalDate().minusDays(40).toDate().getTime();
        // Tab 2 is statistics and tab 3 is settings, so this pair of swipes is the "leaving
        // statistics" that shows the prompt.
        AppStart.tab(activity, 2);
        AppStart.tab(activity, 3);
        // Negative on the rating prompt opens a second dialog, and positive on that one sends the
        // "improvements" mail; the check below shows the rated flag is set on this path as well.
        click(AlertDialog.BUTTON_NEGATIVE);
        click(AlertDialog.BUTTON_POSITIVE);
        assertFeedbackMail("improvements");
        assertTrue(PreferenceStore.Companion.getInstance().isRated());
    }

    @Test
    public void rateOpensStorePageInPlayStore() {
        // Registering a resolver for this exact market intent makes it resolvable, owned by the
        // store package; the test then expects the started intent to be pinned to that package.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);

        AppStart.settingsRow(activity, R.id.rateRow);
        click(AlertDialog.BUTTON_POSITIVE);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(market.getData(), started.getData());
        assertEquals("com.android.vending", started.getPackage());
        assertTrue(PreferenceStore.Companion.getInstance().isRated());
    }

    @Test
    public void rateWithoutStoreSaysSo() {
        // With checkActivities on, starting an intent that no activity resolves fails instead of
        // being recorded, so nothing is started and the toast is the only outcome.
        shadowOf(activity.getApplication()).checkActivities(true);
        AppStart.settingsRow(activity, R.id.rateRow);
        click(AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Unable to find market app. Try Later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherAppsRowOpensInContainerAndLinksToStore() {
        AppStart.settingsRow(activity, R.id.otherAppsRow);
        // The other-apps screen replaces the tabs in the main container rather than opening as a
        // dialog.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof OtherAppsFragment);
        shown.requireView().findViewById(R.id.other_apps_store_button).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
