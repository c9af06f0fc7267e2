/*
 * Shows the personal settings layout as a first-run step. When its save button is tapped, it marks
 * setup complete in the shared preference store, logs a success action for "initial_settings" and
 * tells the hosting activity through InitialSettingsListener. Android calls onAttach first, which
 * takes the listener from the activity or throws. onCreateView then inflates and keeps the
 * binding, and onViewCreated reads it to hide the header and wire the button, whose click runs
 * completeSetup. The binding is never cleared here, so it stays set from the first onCreateView
 * on.
 */
package app.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsTracker;
import analytics.EventAction;
import app.databinding.PersonalSettingsBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import storage.PreferenceStore;

public final class InitialSettingsFragment extends Fragment {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private static final String TAG = InitialSettingsFragment.class.getCanonicalName();

    @NotNull
    private PreferenceStore settings = PreferenceStore.Companion.getInstance();

    @NotNull
    private AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();

    @Nullable
    private PersonalSettingsBinding binding;

    /**
     * Null until onAttach sets it to the host activity.
     */
    @Nullable
    private InitialSettingsListener listener;

    /**
     * Saves the flag and logs the action before calling the listener, so a listener that reads the
     * store already sees setup as complete.
     */
    private final void completeSetup() {
        this.settings.setSetupComplete(true);
        // The third argument is left to its default value (mask 4)
        AnalyticsTracker.trackActionWithDefaults(this.analytics, "initial_settings", EventAction.SUCCESS, null, 4, null);

        InitialSettingsListener initialSettingsListener = this.listener;
        // Skipped only if the fragment was never attached, since onAttach either sets the listener
        // or throws.
        if (initialSettingsListener != null) {
            initialSettingsListener.onInitialSettingsDone();
        }
    }

    /**
     * Target of the save-button click; the clicked view is ignored.
     */
    private static final void onContinueClick(InitialSettingsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.completeSetup();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false for attachToParent leaves adding the returned root to the fragment
        // manager.
        PersonalSettingsBinding personalSettingsBinding = PersonalSettingsBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(personalSettingsBinding, "inflate(inflater, container, false)");
        this.binding = personalSettingsBinding;
        if (personalSettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            personalSettingsBinding = null;
        }

        ScrollView root = personalSettingsBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        PersonalSettingsBinding personalSettingsBinding = this.binding;
        // The binding is non-null here because onCreateView assigned it first and nothing here
        // clears it.
        if (personalSettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            personalSettingsBinding = null;
        }
        // The header of the personal view is hidden on this screen.
        personalSettingsBinding.personalView.setHeaderVisibility(View.GONE);

        PersonalSettingsBinding personalSettingsBinding2 = this.binding;
        if (personalSettingsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            personalSettingsBinding2 = null;
        }
        // Every tap repeats the whole completion, so two taps store the flag, log and notify the
        // activity twice.
        personalSettingsBinding2.saveButton.setOnClickListener(it -> onContinueClick(this, it));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        // The activity is tested, not the passed context. A null activity also fails the
        // instanceof test, so attaching outside an implementing activity throws
        // IllegalStateException.
        FragmentActivity activity = getActivity();
        if (!(activity instanceof InitialSettingsListener)) {
            throw new IllegalStateException(activity + " must implement InitialSettingsFragmentListener");
        }
        this.listener = (InitialSettingsListener) activity;
    }

    /**
     * Called once per save tap, after setupComplete has been stored as true.
     */
    public interface InitialSettingsListener {
        void onInitialSettingsDone();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
