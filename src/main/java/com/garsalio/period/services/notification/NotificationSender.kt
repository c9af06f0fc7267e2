/*
 * Posts the app's reminder notification on a single channel. Building a sender registers the
 * channel on Android 8 and later. The companion's init stores a new sender, and getInstance
 * returns it. Because the field is lateinit, calling getInstance before any init throws.
 * showNotification builds the notification with title, text and color and opens MainActivity, with
 * its parent stack, when tapped.
 */
package com.garsalio.period.services.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.garsalio.period.MainActivity
import com.garsalio.period.R

class NotificationSender(private val context: Context) {

    private val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // Creating a channel that already exists is harmless, so each construction may repeat it.
        // Channels exist from Android 8 (API 26) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) notificationManager.createNotificationChannel(createChannel())
    }

    private fun createChannel(): NotificationChannel {
        val channelId = EVENT_CHANNEL_ID
        val channelName = context.getString(R.string.EVENT_CHANNEL_NAME)
        return NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
    }

    fun showNotification(notificationText: String) {
        val builder = NotificationCompat
                .Builder(context, EVENT_CHANNEL_ID)
                .setContentTitle(context.getString(R.string.NOTIFICATION_TITLE))
                .setContentText(notificationText)
                .setColor(ContextCompat.getColor(context, R.color.NOTIFICATION_COLOR))
                .setSmallIcon(R.drawable.notification_icon)
                .setTicker(notificationText)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
        val resultIntent = Intent(context, MainActivity::class.java)
        // A tap brings an existing MainActivity forward and clears the activities above it,
        // instead of stacking a new copy.
        resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(MainActivity::class.java)
        stackBuilder.addNextIntent(resultIntent)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates it in place
        // on each post.
        val pendingIntent: PendingIntent? = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        builder.setContentIntent(pendingIntent)
        val notification = builder.build()
        // Fixed id 1, so each post replaces the notification that is already showing.
        notificationManager.notify(1, notification)
    }

    companion object SenderCompanion {

        private lateinit var sender: NotificationSender

        /**
         * Used both for the channel and for each built notification; on Android 8+ they must match
         * for the notification to appear.
         */
        private val EVENT_CHANNEL_ID = "event"

        fun getInstance(): NotificationSender {
            return this.sender
        }

        fun init(context: Context): NotificationSender {
            this.sender = NotificationSender(context = context)
            return this.getInstance()
        }
    }
}
