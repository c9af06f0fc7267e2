package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garsalio.period.ui.settings.views.SettingsArrowView;
import com.garsalio.period.ui.settings.views.SettingsDropdownView;
import com.garsalio.period.ui.settings.views.SettingsPersonalView;
import com.garsalio.period.ui.settings.views.SwitchView;

import l6.Ids;
import l6.Layouts;
import y0.ViewFinder;

/**
 * Holds the rows of the settings screen, whose root is a ScrollView. All ten child views are
 * required.
 */
public final class SettingsBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final SettingsArrowView arrowRow1;

    @NonNull
    public final SettingsArrowView arrowRow2;

    @NonNull
    public final SettingsArrowView arrowRow3;

    @NonNull
    public final SettingsArrowView arrowRow4;

    @NonNull
    public final SettingsArrowView arrowRow5;

    @NonNull
    public final SettingsArrowView arrowRow6;

    @NonNull
    public final SettingsArrowView arrowRow7;

    @NonNull
    public final SettingsDropdownView dropdownView;

    @NonNull
    public final SettingsPersonalView personalView;

    @NonNull
    public final SwitchView switchView;

    private SettingsBinding(@NonNull ScrollView rootView, @NonNull SettingsArrowView arrowRow1,
            @NonNull SettingsArrowView arrowRow2, @NonNull SettingsArrowView arrowRow3,
            @NonNull SettingsDropdownView dropdownView, @NonNull SettingsArrowView arrowRow4,
            @NonNull SettingsArrowView arrowRow5, @NonNull SettingsPersonalView personalView,
            @NonNull SwitchView switchView, @NonNull SettingsArrowView arrowRow6,
            @NonNull SettingsArrowView arrowRow7) {
        this.rootView = rootView;
        this.arrowRow1 = arrowRow1;
        this.arrowRow2 = arrowRow2;
        this.arrowRow3 = arrowRow3;
        this.dropdownView = dropdownView;
        this.arrowRow4 = arrowRow4;
        this.arrowRow5 = arrowRow5;
        this.personalView = personalView;
        this.switchView = switchView;
        this.arrowRow6 = arrowRow6;
        this.arrowRow7 = arrowRow7;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(Layouts.settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ScrollView. The lookup order below, with the dropdown after the third row
     * and the personal and switch views before the sixth row, decides which ID an error reports
     * when several are missing.
     */
    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = Ids.arrowRow1;
            SettingsArrowView arrowRow1 = ViewFinder.find(rootView, id);
            if (arrowRow1 == null) {
                break missingId;
            }

            id = Ids.arrowRow2;
            SettingsArrowView arrowRow2 = ViewFinder.find(rootView, id);
            if (arrowRow2 == null) {
                break missingId;
            }

            id = Ids.arrowRow3;
            SettingsArrowView arrowRow3 = ViewFinder.find(rootView, id);
            if (arrowRow3 == null) {
                break missingId;
            }

            id = Ids.dropdownView;
            SettingsDropdownView dropdownView = ViewFinder.find(rootView, id);
            if (dropdownView == null) {
                break missingId;
            }

            id = Ids.arrowRow4;
            SettingsArrowView arrowRow4 = ViewFinder.find(rootView, id);
            if (arrowRow4 == null) {
                break missingId;
            }

            id = Ids.arrowRow5;
            SettingsArrowView arrowRow5 = ViewFinder.find(rootView, id);
            if (arrowRow5 == null) {
                break missingId;
            }

            id = Ids.personalView;
            SettingsPersonalView personalView = ViewFinder.find(rootView, id);
            if (personalView == null) {
                break missingId;
            }

            id = Ids.switchView;
            SwitchView switchView = ViewFinder.find(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            id = Ids.arrowRow6;
            SettingsArrowView arrowRow6 = ViewFinder.find(rootView, id);
            if (arrowRow6 == null) {
                break missingId;
            }

            id = Ids.arrowRow7;
            SettingsArrowView arrowRow7 = ViewFinder.find(rootView, id);
            if (arrowRow7 == null) {
                break missingId;
            }

            // Seven arguments share the type SettingsArrowView, so swapping two of them would
            // still compile but bind the wrong rows. The order must match the constructor exactly.
            return new SettingsBinding((ScrollView) rootView, arrowRow1, arrowRow2, arrowRow3,
                    dropdownView, arrowRow4, arrowRow5, personalView, switchView, arrowRow6,
                    arrowRow7);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
