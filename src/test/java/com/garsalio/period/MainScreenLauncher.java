/*
 * Runs the launcher path on a fixed 411 by 891 dp xxhdpi screen with native graphics, so views
 * draw real pixels into the screenshots. The intent recorded by the splash is handed to
 * MainActivity. If the container then holds the initial settings, that screen is captured and
 * saved with its defaults. The main screen is captured next, and the status text and tab state are
 * printed. Output goes to standard output and to files under target/screenshots.
 */
package com.garsalio.period;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.databinding.PersonalSettingsBinding;
import app.settings.InitialSettingsFragment;

/**
 * The README's start command (not part of the test suite; its name does not end in Test):
 * {@code mvn -B -o test -Dtest=MainScreenLauncher}. Starts the app as the launcher does
 * (SplashScreenActivity, then the MainActivity it starts), goes through the first-run settings
 * with their defaults when they are shown, writes target/screenshots/main-screen.png and prints
 * the status line and the tab count.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MainScreenLauncher {

    @Test
    public void start() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The intent the splash recorded becomes MainActivity's start intent, so the main screen
        // receives exactly what the splash passes on.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("START " + splash.getClass().getSimpleName() + " -> " + next.getComponent().getClassName()
                + (splash.isFinishing() ? " (splash finished)" : ""));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();

        Fragment first = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Only on a first run does the container hold the initial settings; clicking its save
        // button without changing anything lets the main screen follow.
        if (first instanceof InitialSettingsFragment) {
            shot(main, "first-run");
            System.out.println("FIRST RUN: initial settings shown; continuing with their defaults");
            PersonalSettingsBinding.bind(first.requireView()).saveButton.performClick();
            idle();
        }

        shot(main, "main-screen");
        TextView status = main.findViewById(R.id.status_text);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Missing views print "(none)" and 0 tabs instead of failing, so a run that never reaches
        // the tabs still reports.
        System.out.println("STATUS LINE: " + (status == null ? "(none)" : status.getText()));
        System.out.println("TABS: " + (tabs == null ? 0 : tabs.getTabCount())
                + (tabs == null ? "" : ", selected " + tabs.getSelectedTabPosition()));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void shot(MainActivity activity, String name) throws Exception {
        // Draws the whole decor view into an ARGB bitmap of its own size. The config qualifiers
        // give 411 by 891 dp at three pixels per dp, so the image is up to 1233 by 2673 pixels.
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        // mkdirs creates target/screenshots when it is missing. PNG is lossless, so the quality
        // value 100 has no effect.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("SCREENSHOT " + out.getAbsolutePath() + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}
