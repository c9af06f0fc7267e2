/*
 * Shows a dialog that cannot be cancelled and asks the user to update, with a positive button that
 * opens the app's store page. The dialog is built once in the constructor with no button listener.
 * showUpdateDialog logs an analytics event, shows the dialog, and only then attaches the click
 * listener, because getButton gives the button only after show. A click logs another event and
 * opens the market: link, falling back to the web store link if that launch throws.
 */
package app.calendar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import analytics.AnalyticsTracker;
import analytics.EventAction;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.garsalio.period.R;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateDialogHelper {
  private final Context context;
  private final AnalyticsTracker analytics;
  private final AlertDialog dialog;

  public UpdateDialogHelper(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
    this.analytics = AnalyticsTracker.Companion.getInstance();
    // setCancelable(false) stops back presses and outside taps from dismissing the dialog.
    AlertDialog dialog = (new MaterialAlertDialogBuilder(context)).setTitle(context.getString(R.string.force_update_title)).setMessage(context.getString(R.string.force_update_message)).setPositiveButton(context.getString(R.string.force_update_button), null).setCancelable(false).create();
    Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild…se)\n            .create()");
    this.dialog = dialog;
  }

  private final void openPlayStore() {
    AnalyticsTracker.trackActionWithDefaults(this.analytics, "google_play", EventAction.OPEN, (String)null, 4, (Object)null);

    try {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.garsalio.period"));
      this.context.startActivity(intent);
    } catch (Exception e) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.garsalio.period"));
      this.context.startActivity(intent);
    }

  }

  private static final void onUpdateClick(UpdateDialogHelper helper, View view) {
    Intrinsics.checkNotNullParameter(helper, "helper");
    helper.openPlayStore();
  }

  public final void showUpdateDialog() {
    AnalyticsTracker.trackActionWithDefaults(this.analytics, "force_update_dialog", EventAction.OPEN, (String)null, 4, (Object)null);
    this.dialog.show();
    // Setting the listener on the button itself replaces the dialog's dismissing handler, so the
    // dialog stays open after a click.
    View.OnClickListener listener = (view) -> {
       onUpdateClick(this, view);
    };
    this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(listener);
  }
}
