package launcher

import analytics.AnalyticsTracker
import analytics.EventAction
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.garsalio.period.R

/**
 * Starts an e-mail for feedback; the label names where it was asked for ("feedback" from settings,
 * "improvements" from the rating prompt) and goes into the subject.
 */
class FeedbackLauncher(private val context: Context, private val label: String) {

    fun send() {
        val subject = context.getString(R.string.feedback_subject, context.getString(R.string.app_name), label)
        // SENDTO with a mailto: URI lets only e-mail apps handle it.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, subject)
        // Starting an activity from a non-Activity context needs a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
            // Counted as sent only once an app was found.
            AnalyticsTracker.getInstance().trackAction("feedback", EventAction.SEND, label)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.noEmailClients, Toast.LENGTH_SHORT).show()
            AnalyticsTracker.getInstance().trackAction("feedback", EventAction.FAILURE, label)
        }
    }
}
