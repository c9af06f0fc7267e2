package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.settings.OtherAppsFragment;
import app.transfer.TransferTestHost;
import app.ui.FragmentNavigation;

import com.garsalio.period.R;

import launcher.FeedbackLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import storage.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class FeedbackRateOtherAppsTest {
    private TransferTestHost activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(TransferTestHost.class).setup().get();
    }

    private void click(int which) {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertFeedbackMail(String label) {
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(label));
    }

    @Test
    public void feedbackStartsLabelledMail() {
        new FeedbackLauncher(activity, "feedback").send();
        assertFeedbackMail("feedback");
    }

    @Test
    public void ratingPromptNoLeadsToImprovementsFeedback() {
        new RatingPromptManager(activity).maybeShowRatingPrompt();
        click(AlertDialog.BUTTON_NEGATIVE);
        click(AlertDialog.BUTTON_POSITIVE);
        assertFeedbackMail("improvements");
        assertTrue(PreferenceStore.Companion.getInstance().isRated());
    }

    @Test
    public void rateOpensStorePageInPlayStore() {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);

        new RatingPromptManager(activity).showRateDialog();
        click(AlertDialog.BUTTON_POSITIVE);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(market.getData(), started.getData());
        assertEquals("com.android.vending", started.getPackage());
        assertTrue(PreferenceStore.Companion.getInstance().isRated());
    }

    @Test
    public void rateWithoutStoreSaysSo() {
        shadowOf(activity.getApplication()).checkActivities(true);
        new RatingPromptManager(activity).showRateDialog();
        click(AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Unable to find market app. Try Later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherAppsOpensInContainerAndLinksToStore() {
        FragmentNavigation.addFragment$default(new OtherAppsFragment(), activity, false, false, 6, null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof OtherAppsFragment);
        shown.requireView().findViewById(R.id.other_apps_store_button).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
