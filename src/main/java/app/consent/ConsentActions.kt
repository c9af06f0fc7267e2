/*
 * Builds the clickable consent texts and runs their link actions: opening the terms or privacy
 * page in a browser, or a two-step confirmation before all app data is wiped. Each path reports to
 * the ConsentManager hooks first, so the host app sees the choice before anything visible happens.
 */
package app.consent

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import com.garsalio.period.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object ConsentActions {

    /**
     * The export and delete phrases must occur inside the consent_export_or_delete text for their
     * links to attach. The export link only calls the onReject hook, and the delete link opens the
     * first of two dialogs.
     */
    fun buildExportOrDeleteText(context: Context): Spannable {
        val text = context.getString(R.string.consent_export_or_delete)
        return SpanBuilder(text)
            .addLink(text = context.getString(R.string.consent_export)) {
                ConsentManager.onReject()
            }
            .addLink(text = context.getString(R.string.consent_delete)) { showDeleteDialog(context) }
            .build()
    }

    fun buildAgreementText(context: Context): Spannable {
        val text = context.getString(R.string.consent_agreement)
        return SpanBuilder(text)
            .addLink(text = context.getString(R.string.consent_terms), action = {
                launchTerms(context)
            })
            .addLink(text = context.getString(R.string.consent_privacy), action = {
                launchPrivacyPolicy(context)
            })
            .build()
    }

    /**
     * The choice, dismiss and accept hooks run before the data is cleared.
     * clearApplicationUserData wipes the app's storage and ends its process, so nothing placed
     * after it can be relied on to run.
     */
    private fun deleteUserData(context: Context) {
        ConsentManager.onChoice("consent_delete_data", "start")
        ConsentManager.onDismiss()
        ConsentManager.onAccept()
        with(context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager) {
            clearApplicationUserData()
        }
    }

    private fun launchPrivacyPolicy(context: Context) {
        ConsentManager.onChoice("consent_privacy", ConsentManager.OPEN_VIEW)
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ConsentManager.privacyUrl)))
    }

    private fun launchTerms(context: Context) {
        ConsentManager.onChoice("consent_terms", ConsentManager.OPEN_VIEW)
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://legal.example/apps/terms.html")
            )
        )
    }

    private fun showDeleteConfirmDialog(context: Context) {
        MaterialAlertDialogBuilder(context)
            .setMessage(context.getString(R.string.consent_delete_confirm_title))
            .setNegativeButton(context.getString(R.string.consent_cancel), null)
            .setPositiveButton(context.getString(R.string.consent_confirm)) { _, _ ->
                deleteUserData(context)
            }.create().show()
    }

    /**
     * Confirming here only opens showDeleteConfirmDialog. Nothing is cleared until that second
     * dialog is also confirmed, and cancel on either dialog just closes it with no callback.
     */
    private fun showDeleteDialog(context: Context) {
        ConsentManager.onChoice("consent_delete_dialog", ConsentManager.OPEN_VIEW)
        MaterialAlertDialogBuilder(context)
            .setMessage(context.getString(R.string.consent_delete_data_title))
            .setPositiveButton(context.getString(R.string.consent_cancel), null)
            .setNegativeButton(context.getString(R.string.consent_confirm)) { _, _ ->
                showDeleteConfirmDialog(context)
            }.create().show()
    }
}
