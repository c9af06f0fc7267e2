/*
 * Builds one help dialog in the constructor, with a title, an OK button that just closes it, and a
 * body inflated from the help layout; show() displays that same dialog each time it is called.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import res.Layouts;
import res.Strings;

public final class HelpDialog {
    private AlertDialog dialog;

    public HelpDialog(Context context) {
        AlertDialog helpDialog = new MaterialAlertDialogBuilder(context).setTitle(context.getString(Strings.HELP_TITLE)).setPositiveButton(context.getString(Strings.OK), null).setView(LayoutInflater.from(context).inflate(Layouts.HELP, null, false)).create();
        this.dialog = helpDialog;
    }

    public final void show() {
        this.dialog.show();
    }
}
