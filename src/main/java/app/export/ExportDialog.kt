/*
 * Shows a confirmation dialog for exporting data. On confirmation it runs the export in the given
 * scope behind a loading dialog, then shares the resulting file or reports the failure. The dialog
 * is built once at construction. show logs an open event, the positive button launches
 * startExport, and the negative button only logs a cancel event.
 */
package app.export

import android.content.Context
import android.widget.Toast
import analytics.AnalyticsTracker
import analytics.EventAction
import androidx.appcompat.app.AlertDialog
import app.consent.LoadingDialog
import app.cycle.ErrorLogger
import app.cycle.ShareHelper
import app.strings.Strings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class ExportDialog(val context: Context, private val coroutineScope: CoroutineScope) {
    private val analytics = AnalyticsTracker.instance
    private var dialog: AlertDialog = MaterialAlertDialogBuilder(context)
        .setMessage(Strings.export_dialog_text)
        .setPositiveButton(context.getString(Strings.export)) { _, _ ->
            startExport()
        }
        .setNegativeButton(context.getString(Strings.cancel)) { _, _ ->
            analytics.trackAction("export_excel_dialog", EventAction.CANCEL)
        }
        .create()

    fun show() {
        analytics.trackAction("export_excel_dialog", EventAction.OPEN)
        dialog.show()
    }

    /**
     * The job belongs to the caller's scope, so cancelling that scope also stops the wait for the
     * export.
     */
    private fun startExport() = coroutineScope.launch {
        val loadingDialog = LoadingDialog(context).apply { show() }

        // The deferred value is a Result whose success value is a File, as shareFile below
        // requires.
        val export = async(Dispatchers.b()) {
            FileExporter(context).export()
        }

        // Stop waiting for the export after 60 seconds; the export is cancelled and reported as
        // failed.
        val result = withTimeoutOrNull(60_000) {
            export.await()
        } ?: run { export.cancel(); Result.failure(IllegalStateException("Export more then 60 sec")) }

        // The loading dialog is dismissed before branching, so it closes on success and on failure
        // alike.
        loadingDialog.dismiss()
        // A failed or timed-out export arrives as a failed Result and is handled here.
        result
            .onSuccess {
                // Success and failure events use the export_excel tag, while the dialog's open and
                // cancel events use export_excel_dialog.
                analytics.trackAction(tag, EventAction.SUCCESS)
                shareFile(it)
            }
            .onFailure {
                Toast.makeText(context, Strings.export_failed, Toast.LENGTH_SHORT).show()
                // The error is recorded and also tracked. A null message reaches analytics as the
                // text "null" through toString.
                it.also { ErrorLogger.logger.record(it) }
                    .also {
                        analytics.trackAction(
                            tag,
                            EventAction.FAILURE,
                            it.message.toString()
                        )
                    }
            }
    }

    private fun shareFile(file: File) {
        val title = context.getString(Strings.app_name)
        val subject = context.getString(Strings.export_data_text)

        ShareHelper(context)
            .share(title, subject, listOf(file))
    }

    companion object {
        private val tag = "export_excel"
    }
}
