/*
 * Binds the settings layout, rooted at a ScrollView, to ten required children: seven
 * SettingsArrowView rows plus one SettingsDropdownView, one SettingsPersonalView and one
 * SwitchView. inflate creates the tree and calls bind, which resolves the children in a fixed
 * sequence and returns a binding only after all ten are found. A failed lookup stops the sequence
 * and is reported as a NullPointerException carrying the missing view's resource name, so no
 * partially bound object is returned.
 */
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

import com.garsalio.period.R;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Each SettingsArrowView field is filled from the view whose id has the same name as the
     * field.
     */
    @NonNull
    public final SettingsArrowView transferDataRow;

    @NonNull
    public final SettingsArrowView featuresRow;

    @NonNull
    public final SettingsArrowView feedbackRow;

    @NonNull
    public final SettingsArrowView legalRow;

    @NonNull
    public final SettingsArrowView notificationsRow;

    @NonNull
    public final SettingsArrowView otherAppsRow;

    @NonNull
    public final SettingsArrowView rateRow;

    @NonNull
    public final SettingsDropdownView dropdownView;

    @NonNull
    public final SettingsPersonalView personalView;

    @NonNull
    public final SwitchView switchView;

    /**
     * Parameters follow the lookup order in bind, with the dropdown, personal and switch views
     * interleaved among the rows. A new child must be inserted at the same place here and in the
     * constructor call at the end of bind.
     */
    private SettingsBinding(@NonNull ScrollView rootView, @NonNull SettingsArrowView transferDataRow,
            @NonNull SettingsArrowView featuresRow, @NonNull SettingsArrowView feedbackRow,
            @NonNull SettingsDropdownView dropdownView, @NonNull SettingsArrowView legalRow,
            @NonNull SettingsArrowView notificationsRow, @NonNull SettingsPersonalView personalView,
            @NonNull SwitchView switchView, @NonNull SettingsArrowView otherAppsRow,
            @NonNull SettingsArrowView rateRow) {
        this.rootView = rootView;
        this.transferDataRow = transferDataRow;
        this.featuresRow = featuresRow;
        this.feedbackRow = feedbackRow;
        this.dropdownView = dropdownView;
        this.legalRow = legalRow;
        this.notificationsRow = notificationsRow;
        this.personalView = personalView;
        this.switchView = switchView;
        this.otherAppsRow = otherAppsRow;
        this.rateRow = rateRow;
    }

    /**
     * Returns the root that was passed to bind, typed as ScrollView.
     */
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * The inflater sees the parent only for layout parameters and never attaches. addView does the
     * attaching when attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Every failed check breaks out of this block with id holding the failing id, while a full
        // success returns from inside it. The code after the block therefore runs only on failure.
        missingId: {
            id = R.id.transferDataRow;
            SettingsArrowView transferDataRow = ViewBindings.findChildViewById(rootView, id);
            if (transferDataRow == null) {
                break missingId;
            }

            id = R.id.featuresRow;
            SettingsArrowView featuresRow = ViewBindings.findChildViewById(rootView, id);
            if (featuresRow == null) {
                break missingId;
            }

            id = R.id.feedbackRow;
            SettingsArrowView feedbackRow = ViewBindings.findChildViewById(rootView, id);
            if (feedbackRow == null) {
                break missingId;
            }

            id = R.id.dropdownView;
            SettingsDropdownView dropdownView = ViewBindings.findChildViewById(rootView, id);
            if (dropdownView == null) {
                break missingId;
            }

            id = R.id.legalRow;
            SettingsArrowView legalRow = ViewBindings.findChildViewById(rootView, id);
            if (legalRow == null) {
                break missingId;
            }

            id = R.id.notificationsRow;
            SettingsArrowView notificationsRow = ViewBindings.findChildViewById(rootView, id);
            if (notificationsRow == null) {
                break missingId;
            }

            id = R.id.personalView;
            SettingsPersonalView personalView = ViewBindings.findChildViewById(rootView, id);
            if (personalView == null) {
                break missingId;
            }

            id = R.id.switchView;
            SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            id = R.id.otherAppsRow;
            SettingsArrowView otherAppsRow = ViewBindings.findChildViewById(rootView, id);
            if (otherAppsRow == null) {
                break missingId;
            }

            // Last in the sequence: if only rateRow is missing, all nine earlier views were found
            // and the message names rateRow.
            id = R.id.rateRow;
            SettingsArrowView rateRow = ViewBindings.findChildViewById(rootView, id);
            if (rateRow == null) {
                break missingId;
            }

            // The cast requires a ScrollView root; any other root type throws ClassCastException.
            return new SettingsBinding((ScrollView) rootView, transferDataRow, featuresRow, feedbackRow,
                    dropdownView, legalRow, notificationsRow, personalView, switchView, otherAppsRow,
                    rateRow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
