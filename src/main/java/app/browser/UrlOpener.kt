package app.browser

import android.content.Context
import android.webkit.WebView
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows a page, such as the app's own terms and privacy pages in its assets, in a web view inside the app.
 */
class UrlOpener(private val context: Context, private val url: String) {

    fun open() {
        val webView = WebView(context)
        webView.loadUrl(url)
        // OK only dismisses the dialog, since its listener is null. The web view is new on each
        // call.
        MaterialAlertDialogBuilder(context).setView(webView).setPositiveButton(android.R.string.ok, null).show()
    }
}
