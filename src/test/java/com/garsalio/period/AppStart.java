package com.garsalio.period;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.consent.ConsentPrefs;
import storage.PreferenceStore;

/**
 * Starts the app as a user does, from SplashScreenActivity, and reaches its tabs.
 */
public final class AppStart {
    private AppStart() {
    }

    /**
     * Runs all work posted to the main looper; call it after any step that posts work.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launcher → MainActivity, with the first run done and consent given. */
    public static MainActivity launchReturningUser() {
        // These two flags skip the first-run settings and the consent dialog.
        PreferenceStore.Companion.getInstance().setSetupComplete(true);
        new ConsentPrefs(RuntimeEnvironment.getApplication()).setFirstChoice(true);
        return launch();
    }

    /** Launcher → MainActivity, as things are stored. */
    public static MainActivity launch() {
        // The splash is built only for the intent it starts; building MainActivity from that
        // intent gives it the same extras as a real start.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent started = shadowOf(splash).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        idle();
        return activity;
    }

    /** Swipes to the settings tab and taps its row {@code rowId} (R.id.featuresRow, R.id.legalRow, ...). */
    public static void settingsRow(MainActivity activity, int rowId) {
        // The row's first child takes the click. rowId must belong to the settings layout, or
        // findViewById returns null and this throws.
        ViewGroup row = tab(activity, 3).requireView().findViewById(rowId);
        row.getChildAt(0).performClick();
        idle();
    }

    /** Swipes to tab 0 calendar, 1 timeline, 2 statistics or 3 settings and returns its fragment. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(MainActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(position);
        // Idling lets the pager create the page before its fragment is looked up.
        idle();
        // The tab pages are children of the fragment in the container, not of the activity.
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // FragmentPagerAdapter tags each page with the pager's id and the page's position.
        return (T) tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }
}
