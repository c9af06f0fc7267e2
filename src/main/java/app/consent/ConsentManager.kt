/*
 * Holds the consent package's shared hooks and settings. The host assigns onAccept, onReject,
 * onChoice and onDismiss, and the dialog and link actions call them as the user acts.
 * requestConsent and show are the two entry points.
 */
package app.consent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

object ConsentManager {

    enum class Region {
        EEA, NOT_EEA
    }

    internal const val OPEN_VIEW = "open"
    internal const val CLICK = "click"
    var region: Region? = null
        private set
    /**
     * Each hook defaults to a no-op, so calls made before the host assigns it are silently
     * ignored.
     */
    var onAccept: () -> Unit = {}
    var onReject: () -> Unit = {}
    var onChoice: (String, String) -> Unit = { _, _ -> }
    var onDismiss: () -> Unit = {}
    /**
     * The privacy policy page PrivacyDialog links to; launchPrivacyPolicy opens whatever value is
     * set here when the link is tapped.
     */
    var privacyUrl: String = "https://developer.example/apps/period/privacy_android"

    fun requestConsent(activity: FragmentActivity, tcfVersion: Int = 0) {
        activity.lifecycleScope.launch {
            ConsentRepository.request(activity, tcfVersion = tcfVersion)
        }
    }

    fun show(activity: FragmentActivity) {
        val consentDialog = ConsentDialog(activity = activity)
        consentDialog.show()
        onChoice("consent", OPEN_VIEW)
    }

    val pending = ArrayList<Any>()
}
