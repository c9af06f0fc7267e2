/*
 * Writes the backup archive to a file in app-private storage and offers it to installed email apps
 * through a chooser. launchExport first has BackupManager.exportTo write and close the file, then
 * shareViaEmail looks up the activities that handle mailto links. Each of those activities gets
 * its own explicit SEND_MULTIPLE intent that attaches the file through a FileProvider URI. The
 * last intent becomes the chooser's main target and the rest go in as initial intents, so the
 * chooser lists those apps.
 */
package app.transfer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Parcelable
import android.widget.Toast
import androidx.core.content.FileProvider
import analytics.AnalyticsTracker
import analytics.EventAction
import app.backup.BackupManager
import com.garsalio.period.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList

class DataSender(
        private val context: Context,
        private val coroutineScope: CoroutineScope) {
    private val analytics = AnalyticsTracker.getInstance()

    /**
     * Every export uses the same name, so each new export replaces the previous file.
     */
    private val fileName
        get() = "period_data" + ExportConfig.fileExtension()

    private fun buildEmailIntent(file: File, resolveInfo: ResolveInfo): LabeledIntent {
        // The authority must match a FileProvider the app declares, and that provider must share
        // the export folder, or getUriForFile throws IllegalArgumentException.
        val fileUri = FileProvider.getUriForFile(context, ExportConfig.authority(), file)
        val fileUris = ArrayList<Parcelable>()
        fileUris.add(fileUri)

        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        val activityInfo = resolveInfo.activityInfo
        val component = ComponentName(activityInfo.packageName, activityInfo.name)
        // The explicit component pins this intent to the one email app it was built for.
        intent.component = component
        intent.type = ExportConfig.mimeType()
        // Lets the receiving app read the content URI without being given the file path.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(" "))
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.emailSubject))
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.emailText))
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris)
        val label = resolveInfo.loadLabel(context.packageManager)
        return LabeledIntent(intent, resolveInfo.activityInfo.packageName, label, resolveInfo.icon)
    }

    private fun queryEmailClients(): List<ResolveInfo> {
        // The mailto intent only finds apps that handle email; the intents actually sent are
        // SEND_MULTIPLE.
        val mailtoIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", " ", null))
        mailtoIntent.putExtra(Intent.EXTRA_SUBJECT, "-")
        return context.packageManager.queryIntentActivities(mailtoIntent, 0)
    }

    private fun createExportFile(): File {
        val exportPath = File(context.filesDir, "export")
        // Creates the folder on the first export; later exports find it already there.
        exportPath.mkdirs()
        val file = File(exportPath, fileName)
        // Opening the stream truncates any earlier export; exportTo closes it through the
        // ZipOutputStream.
        val outputStream = file.outputStream()
        val backupManager = BackupManager(context)
        backupManager.exportTo(outputStream)
        return file
    }

    private fun shareViaEmail(file: File) {
        val resolveInfoList = queryEmailClients()
        val intents = resolveInfoList.map { buildEmailIntent(file, it) }.toMutableList()
        // An empty list means no app answered the mailto query; removeAt below needs at least one
        // intent.
        if (intents.isEmpty()) {
            Toast.makeText(context, context.getString(R.string.noEmailClients), Toast.LENGTH_SHORT).show()
            analytics.trackAction("transfer_data_send", EventAction.FAILURE, "no_email_clients")
            return
        }
        // For example, with three email apps the third becomes the chooser target and the first
        // two are passed as EXTRA_INITIAL_INTENTS.
        val chooser = Intent.createChooser(intents.removeAt(intents.size - 1), context.getString(R.string.chooseEmailClient))
        val array = intents.toTypedArray()
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, array)
        context.startActivity(chooser)
        // Success is recorded once the chooser starts, not when the user actually sends the email.
        analytics.trackAction("transfer_data_send", EventAction.SUCCESS, emailLabel)
    }

    fun launchExport() = coroutineScope.launch {
        // The file is fully written and closed before sharing starts, because both steps run in
        // order inside one coroutine.
        val file = createExportFile()
        shareViaEmail(file)
    }

    companion object {
        private const val emailLabel = "email"
    }
}
