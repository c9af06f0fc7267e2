package app.settings;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garsalio.period.R;

import app.pin.PinVerifyFragment;

/** Plain activity with the app theme and a {@code container}, standing in for MainActivity in the settings tests. */
public class SettingsTestHost extends AppCompatActivity
        implements InitialSettingsFragment.InitialSettingsListener, PinVerifyFragment.VerifyPinListener {
    public int initialSettingsDone;
    public int pinVerified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
    }

    public void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
    }

    @Override
    public void onInitialSettingsDone() {
        initialSettingsDone++;
    }

    @Override
    public void onPinVerified() {
        pinVerified++;
    }
}
