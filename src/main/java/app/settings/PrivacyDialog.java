/*
 * Builds a dialog around the privacy_dialog layout. Its link opens the privacy policy page in a
 * viewing activity, and its dismissal stores a privacy-accepted date in a preference store. All
 * setup happens in the constructor, and show() only displays the finished dialog.
 */
package app.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.joda.time.LocalDate;

import com.garsalio.period.R;

import storage.PreferenceStore;

public final class PrivacyDialog {

    @NotNull
    private AlertDialog dialog;

    @NotNull
    private final Context context;

    @NotNull
    private final PreferenceStore settings;

    public PrivacyDialog(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
        this.settings = PreferenceStore.Companion.create();
        // Inflated with no parent because setView below hands the view to the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.privacy_dialog, null, false);

        // The policy link is the only view in the layout given a listener here.
        view.findViewById(R.id.privacy_policy_link).setOnClickListener(it -> onPrivacyClick(this, it));

        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setTitle(context.getString(R.string.privacy_dialog_title))
                .setPositiveButton(context.getString(R.string.privacy_dialog_button), (DialogInterface.OnClickListener) null)
                .setOnDismissListener(it -> onDismiss(this, it))
                .setView(view)
                .create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "MaterialAlertDialogBuild\u2026                .create()");
        this.dialog = alertDialog;
    }

    private static final void onPrivacyClick(PrivacyDialog privacyDialog, View view) {
        Intrinsics.checkNotNullParameter(privacyDialog, "privacyDialog");
        privacyDialog.openPrivacyPolicy();
    }

    /**
     * Runs on every dismissal, whether by the button, the back key or an outside tap, so closing
     * the dialog in any way records acceptance.
     */
    private static final void onDismiss(PrivacyDialog privacyDialog, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(privacyDialog, "privacyDialog");
        privacyDialog.setPrivacyAcceptedDate();
    }

    private final void openPrivacyPolicy() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/apps/period/privacy_android"));
        this.context.startActivity(intent);
    }

    private final void setPrivacyAcceptedDate() {
        // The stored date is a fixed constant, not the day of dismissal, so every dismissal writes
        // the same value.
        this.settings.setPrivacyAcceptedDate(new LocalDate(2023, 8, 14));
    }

    public final void show() {
        this.dialog.show();
    }
}
