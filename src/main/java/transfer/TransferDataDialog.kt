/*
 * Offers two choices in one dialog: the positive button starts an export through DataSender, and
 * the negative button opens DataReceiver. Both use the lifecycle scope passed in by the caller.
 * Opening the dialog and each choice are tracked as analytics actions before the work starts.
 */
package transfer

import analytics.AnalyticsTracker
import analytics.EventAction
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import app.transfer.DataReceiver
import app.transfer.DataSender
import com.garsalio.period.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The settings row's two choices: send a backup by e-mail, or receive one from a file.
 */
class TransferDataDialog(private val activity: FragmentActivity, private val scope: LifecycleCoroutineScope) {
    private val analytics = AnalyticsTracker.getInstance()

    fun show() {
        analytics.trackAction("transfer_data", EventAction.OPEN)
        MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.transfer_data_title)
                .setMessage(R.string.transfer_data_message)
                .setPositiveButton(R.string.transfer_data_send) { _, _ ->
                    analytics.trackAction("transfer_data_send", EventAction.CLICK)
                    // A fresh sender is built on each tap, and the scope it gets ties its work to
                    // the caller's lifecycle.
                    DataSender(activity, scope).launchExport()
                }
                .setNegativeButton(R.string.transfer_data_receive) { _, _ ->
                    analytics.trackAction("transfer_data_receive", EventAction.CLICK)
                    DataReceiver(activity, scope).show()
                }
                .create()
                .show()
    }
}
