/*
 * Drives the import flow from the UI. show opens a confirmation dialog, and its positive button
 * starts a coroutine. That coroutine lets the user pick a file, checks that the name ends in the
 * export extension, asks for a second confirmation and passes the file's stream to
 * BackupManager.importFrom. The context must be a FragmentActivity, because both the picker and
 * the restart after a successful import cast it. Each step that rejects the input ends with a
 * toast and leaves the stored data unchanged.
 */
package app.transfer

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import analytics.AnalyticsTracker
import analytics.EventAction
import app.backup.BackupManager
import app.backup.FilePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garsalio.period.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DataReceiver(
        private val context: Context,
        private val coroutineScope: CoroutineScope) {
    private val analytics = AnalyticsTracker.getInstance()
    /**
     * Built once when the receiver is constructed and reused by every call to show.
     */
    private val dialog = MaterialAlertDialogBuilder(context)
            .setNegativeButton(R.string.receiveDialogCancel, null)
            .setPositiveButton(R.string.receiveDialogConfirm) { _, _ -> launchPicker() }
            .setView(LayoutInflater.from(context).inflate(R.layout.receive_dialog, null, false))
            .create()

    /**
     * A fresh BackupManager handles each restore; readBackup inside importFrom closes this stream
     * after scanning the archive.
     */
    private fun restoreBackup(uri: Uri) {
        val backupManager = BackupManager(context)
        val inputStream = context.contentResolver.openInputStream(uri)
        backupManager.importFrom(inputStream!!)
    }

    private fun showRestoreWarning(uri: Uri) {
        // The format placeholder in the warning text is filled with an empty string.
        val message = String.format(context.getString(R.string.receiveWarningFirst), "")
        // Only the positive button restores; cancel dismisses the dialog without touching any
        // data.
        MaterialAlertDialogBuilder(context)
                .setMessage(message)
                .setNegativeButton(R.string.receiveWarningCancel, null)
                .setPositiveButton(R.string.receiveWarningConfirm) { _, _ -> restoreBackup(uri) }
                .create()
                .show()
    }

    /**
     * A path ending in the export extension is accepted at once. Content URIs often hide the file
     * name, so the provider's display name is checked next. Returns false only when the provider
     * gives no cursor, no row or no display name.
     */
    fun isBackupFile(uri: Uri): Boolean {
        val uriPath = uri.path
        if (uriPath != null) {
            if (uriPath.endsWith(ExportConfig.fileExtension())) {
                return true
            }
        }
        // Fall back to the display name when the path does not carry the extension
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        if (cursor != null) {
            // getColumnIndex gives -1 when the provider has no display-name column, hence the
            // index check; only the first row is read.
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val fileName: String? = if (cursor.moveToNext() && index >= 0) cursor.getString(index) else null
            cursor.close()
            return fileName != null && fileName.endsWith(ExportConfig.fileExtension())
        }
        return false
    }

    /**
     * A null from pickFile counts as no selection and ends the coroutine after a short toast,
     * before any check or dialog.
     */
    fun launchPicker() = coroutineScope.launch {
        val uri =
                FilePicker.pickFile(context as FragmentActivity) ?: let {
                    Toast.makeText(context, context.getString(R.string.noFileSelected), Toast.LENGTH_SHORT).show()
                    return@launch
                }
        if (!isBackupFile(uri)) {
            Toast.makeText(context, context.getString(R.string.notBackupFile), Toast.LENGTH_LONG).show()
            return@launch
        }
        showRestoreWarning(uri)
    }

    fun show() {
        dialog.show()
        // The open is recorded after the dialog is shown, whichever button is pressed later.
        analytics.trackAction("receive_dialog", EventAction.OPEN)
    }
}
