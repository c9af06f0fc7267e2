package core

import android.util.Log

/**
 * Analytics sink: writes tracked events to the log while analytics is enabled.
 */
object AnalyticsLogger {
    /**
     * Starts false, so nothing is logged until something sets it.
     */
    var enabled = false

    fun log(message: String) {
        if (enabled) Log.i("Analytics", message)
    }
}
