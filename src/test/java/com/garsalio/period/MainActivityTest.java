/*
 * Robolectric tests of MainActivity, built directly with a given intent or none. They cover the
 * tab screen, the consent dialog and analytics logging, the rating prompt, the status line's
 * reaction to period events, the terms and privacy deep links, the forced update, notification
 * scheduling and back navigation. The helpers store "setup done" and the consent choice before
 * building the activity, and idle the main looper so posted work runs. They read the container
 * fragment, the status text, or the web view inside the latest dialog. setUp empties the remote
 * config defaults, and one test installs a forced version before a second launch.
 */
package com.garsalio.period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.consent.ConsentPrefs;
import app.data.dao.MenstruationDao;
import app.fragments.MainTabsFragment;
import app.pin.PinSetupFragment;
import app.ui.FragmentNavigation;
import core.AppContainer;
import events.EventBus;
import events.EventNames;
import storage.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application context that the assertions read strings and services from; the preference
     * store and consent prefs write to this same application.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // No remote values are served: every test starts from the in-app defaults.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Setup done and consent given, as after the first run. */
    private MainActivity launchReturningUser(Intent intent) {
        // Both values are stored before setup. The consent test shows that a launch with only
        // setup done opens the consent dialog, which these tests would otherwise find in the way.
        PreferenceStore.Companion.getInstance().setSetupComplete(true);
        new ConsentPrefs(context).setFirstChoice(true);
        return launch(intent);
    }

    private MainActivity launch(Intent intent) {
        // setup() takes the activity through create, start, resume and visible; the idle then runs
        // work the activity posted, such as fragment transactions, before the caller looks at
        // views.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static Fragment inContainer(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Returns null when the current layout has no status line, so callers can compare the result
     * directly.
     */
    private static String status(MainActivity activity) {
        TextView text = activity.findViewById(R.id.status_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void splashStartsMainActivityAndFinishes() {
        // Setting up the splash is enough: it starts MainActivity and finishes during its
        // lifecycle, and the shadow records the start instead of performing it.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenShowsStatusLineFourIconTabsOnCalendarAndHidesTheUnservedBanner() {
        MainActivity activity = launchReturningUser(null);
        assertTrue(inContainer(activity) instanceof MainTabsFragment);
        assertEquals(context.getString(R.string.status_tap_your_days), status(activity));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        // Each of the four tabs must carry an icon.
        for (int i = 0; i < 4; i++) {
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        // The ads stand-in serves nothing, so the banner hides itself.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_container).getVisibility());
    }

    @Test
    public void consentAtStartReachesTheTrackerAndSwipingTabsTracksScreens() {
        PreferenceStore.Companion.getInstance().setSetupComplete(true);
        MainActivity activity = launch(null);
        // With setup done but no consent choice stored, the consent dialog is the latest shown.
        // The log is cleared before accepting so that "Analytics enabled true" can only come from
        // this click.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        ShadowLog.clear();
        consent.findViewById(R.id.accept_button).performClick();
        idle();
        assertTrue(new ConsentPrefs(context).hasConsent());
        assertTrue(logged("consent", "Analytics enabled true"));

        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The order 1, 2, 3, 0 visits every tab and ends back on the calendar. The log was cleared
        // after launch, so the CALENDAR line has to come from this last page change.
        for (int page : new int[] {1, 2, 3, 0}) {
            pager.setCurrentItem(page);
            idle();
        }
        assertTrue(logged("Analytics", "TIMELINE: OPEN: "));
        assertTrue(logged("Analytics", "STATISTICS: OPEN: "));
        assertTrue(logged("Analytics", "SETTINGS: OPEN: "));
        assertTrue(logged("Analytics", "CALENDAR: OPEN: "));
    }

    @Test
    public void leavingStatisticsOffersTheRatingPromptOnceInstalledThirtyDays() {
        // A first install 40 days back is past the thirty days in the test name; it is set before
        // launch so the activity reads the changed package info.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .firstInstallTime = new LocalDate().minusDays(40).toDate().getTime();
        MainActivity activity = launchReturningUser(null);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        idle();
        // Arriving on statistics shows no dialog; only leaving it for settings does, and that
        // raises the stored prompt count from 0 to 1.
        assertNull(ShadowDialog.getLatestDialog());

        pager.setCurrentItem(3);
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, PreferenceStore.Companion.getInstance().getPromptCount());
    }

    @Test
    public void tabsCallbacksGoBackToTheCalendar() {
        MainActivity activity = launchReturningUser(null);
        MainTabsFragment tabs = (MainTabsFragment) inContainer(activity);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        // goToCalendar is called on the fragment directly rather than through a click; the idle
        // lets the page change settle before the check.
        tabs.goToCalendar();
        idle();
        assertEquals(0, pager.getCurrentItem());

        pager.setCurrentItem(1);
        // onInfoRequested also returns to the calendar and, as the check below shows, opens a
        // dialog as well.
        tabs.onInfoRequested();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Compares whole messages under a tag exactly, so a message with any extra text does not
     * count.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void statusLineFollowsStoredPeriodsOnDataChangedEvents() {
        MainActivity activity = launchReturningUser(null);
        MenstruationDao periods = AppContainer.Companion.getInstance().getMenstruationDao();
        LocalDate today = new LocalDate();

        // The status line updates on the period event posted to the bus, after the DAO write. Each
        // case clears the stored days first; a period starting today reads "Period day 1".
        periods.addDay(today);
        EventBus.INSTANCE.post(EventNames.INSTANCE.getPeriodEvent());
        assertEquals("Period day 1", status(activity));

        periods.deleteAll();
        // A start 28 days back gives the first-day text, while 35 days back gives "late by 7",
        // that is 35 − 28 = 7 days past the 28-day mark.
        periods.addDay(today.minusDays(28));
        EventBus.INSTANCE.post(EventNames.INSTANCE.getPeriodEvent());
        assertEquals(context.getString(R.string.status_first_day), status(activity));

        periods.deleteAll();
        periods.addDay(today.minusDays(35));
        EventBus.INSTANCE.post(EventNames.INSTANCE.getPeriodEvent());
        assertEquals("Period late by 7 days", status(activity));
    }

    @Test
    public void deepLinksOpenTheTermsAndPrivacyPages() throws Exception {
        PreferenceStore.Companion.getInstance().setSetupComplete(true);
        new ConsentPrefs(context).setFirstChoice(true);
        Intent terms = new Intent(Intent.ACTION_VIEW, Uri.parse("terms_yourdays:open"));
        // The deep links use custom URI schemes. The controller is kept so that the privacy link
        // can reach the same activity through newIntent rather than a new launch.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, terms).setup();
        idle();
        assertEquals("file:///android_asset/terms.html", shownPage());

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("privacy_yourdays:open")));
        idle();
        assertEquals("file:///android_asset/privacy.html", shownPage());
        // The first read must return a byte above zero, so each asset both exists and is not
        // empty.
        for (String page : new String[] {"terms.html", "privacy.html"}) {
            try (java.io.InputStream in = context.getAssets().open(page)) {
                assertTrue(in.read() > 0);
            }
        }
    }

    private static String shownPage() {
        // Searches the latest dialog's entire view tree for the web view and returns the URL its
        // shadow last saw loaded.
        WebView page = findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        return shadowOf(page).getLastLoadedUrl();
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the tree
     * holds none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anAppOlderThanTheForcedVersionMustUpdate() {
        // With empty remote defaults, the first launch shows no dialog at all.
        launchReturningUser(null);
        assertNull(ShadowDialog.getLatestDialog());

        // force_upgrade_version is put in as a Long default; a fresh launch reads it and shows the
        // update dialog.
        Map<String, Object> remote = Collections.singletonMap("force_upgrade_version", (Object) 2L);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote);
        MainActivity activity = launch(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.force_update_button),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog is still showing after the click, so pressing update opens the store page for
        // the package without letting the user past the dialog.
        assertTrue(dialog.isShowing());
        assertEquals("market://details?id=com.garsalio.period",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void startSchedulesTheDailyNotification() {
        launchReturningUser(null);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Launching alone schedules an alarm and creates the "event" notification channel.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel("event"));
    }

    @Test
    public void pushedScreensReturnToTheTabsOnBack() {
        MainActivity activity = launchReturningUser(null);
        // Pushes a PIN setup screen into the container over the tabs.
        FragmentNavigation.addFragment$default(new PinSetupFragment(), activity, false, false, 6, null);
        idle();
        assertTrue(inContainer(activity) instanceof PinSetupFragment);

        // Back pops the pushed screen, and the tab fragment returns with its four tabs rebuilt.
        activity.onBackPressed();
        idle();
        assertTrue(inContainer(activity) instanceof MainTabsFragment);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Leaving the timeline refreshes it: that must work on the tabs shown again.
        pager.setCurrentItem(1);
        // Going from timeline to statistics makes the timeline refresh on the re-created tabs; the
        // checks then require the selection to follow and the activity not to finish.
        idle();
        pager.setCurrentItem(2);
        idle();
        assertEquals(2, tabs.getSelectedTabPosition());
        assertFalse(activity.isFinishing());
    }
}
