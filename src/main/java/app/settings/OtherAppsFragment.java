package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garsalio.period.R;

/**
 * The settings "other apps" screen: a short text and a button to the app's store listing, where
 * the publisher's other apps are listed.
 */
public final class OtherAppsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Passing false returns the root unattached, and the fragment manager adds it to the
        // container itself.
        View root = inflater.inflate(R.layout.other_apps, container, false);
        root.findViewById(R.id.other_apps_store_button).setOnClickListener(view -> openStoreListing());
        return root;
    }

    /**
     * Opens the listing in the store app, or in the browser when no store app is installed.
     */
    private void openStoreListing() {
        String packageName = requireContext().getPackageName();
        try {
            // The market scheme opens the store app. Without one, ActivityNotFoundException falls
            // back to the web listing for the same package name.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
