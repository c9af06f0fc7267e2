package app.consent

import androidx.fragment.app.FragmentActivity

/**
 * No consent platform is served here, so consent is the app's own dialog: it is shown at start
 * while no choice is stored, and always when asked from settings. tcfVersion is accepted for the
 * callers and not used.
 */
object ConsentRepository {
    fun request(activity: FragmentActivity, fromSettings: Boolean = false, tcfVersion: Int = 0) {
        // From settings the dialog always opens; otherwise it opens only while the first choice is
        // not stored as true.
        if (fromSettings || !ConsentPrefs(activity).hasConsent()) {
            ConsentManager.show(activity)
        }
    }
}
