package app.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a connected network. BannerAdFragment and RatingPromptManager use this
 * one check.
 */
object ConnectivityChecker {
    @Suppress("DEPRECATION") // activeNetworkInfo works on every API level the app supports
    fun isConnected(context: Context): Boolean {
        // A missing service and no active network both give false, never null.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
