package launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.garsalio.period.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.data.dao.TrackerDao;
import app.databinding.SettingsScrollBinding;
import app.model.FeatureFlag;
import app.model.TrackerRecord;
import core.AppContainer;
import events.EventBus;
import events.EventNames;

/**
 * The trackers screen: a dialog with one checkbox per tracker (fertility, intimacy, cycle day).
 * Each change is stored at once and posted as a settings change, so the screens showing the
 * trackers redraw.
 */
public final class FeaturesLauncher {

    private final Context context;

    public FeaturesLauncher(Context context) {
        this.context = context;
    }

    public final void open() {
        TrackerDao trackers = AppContainer.Companion.getInstance().getTrackerDao();
        SettingsScrollBinding binding = SettingsScrollBinding.inflate(LayoutInflater.from(context), null, false);
        bind(binding.firstCheckBox, trackers, FeatureFlag.FERTILITY);
        bind(binding.secondCheckBox, trackers, FeatureFlag.INTIMACY);
        bind(binding.thirdCheckBox, trackers, FeatureFlag.CYCLE_DAY);
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.trackers_title)
                .setView(binding.getRoot())
                .create();
        // The button lives in the inflated view, not among the dialog's buttons, so it has to
        // dismiss the dialog itself.
        binding.actionButton.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    private static void bind(CheckBox checkBox, TrackerDao trackers, FeatureFlag type) {
        // The state is set before the listener is attached, so opening the dialog stores and posts
        // nothing.
        checkBox.setChecked(trackers.getByType(type).isEnabled());
        checkBox.setOnCheckedChangeListener((view, checked) -> setEnabled(trackers, type, checked));
    }

    /**
     * Stores the tracker's state over its stored row (or as a new row while only the default
     * exists) and posts settingsChanged.
     */
    static void setEnabled(TrackerDao trackers, FeatureFlag type, boolean enabled) {
        TrackerRecord record = new TrackerRecord(type, enabled);
        // Takes the id of the row getByType returns, so the save goes over that row.
        record.setId(trackers.getByType(type).getId());
        trackers.save(record);
        // Posted after saving, so listeners that read the tracker see the new state.
        EventBus.INSTANCE.post(EventNames.INSTANCE.getSettingsChanged());
    }
}
