/*
 * Wraps the Firebase Remote Config singleton in one lazily created instance. It reads the country
 * and force-upgrade keys and starts fetches.
 */
package app.cycle

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfig private constructor() {
    private val config: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    val country: String
        get() = config.getString("country")

    val forceUpgradeVersion: Long
        get() = config.getLong("force_upgrade_version")

    /**
     * This only fetches and does not activate, so the getters keep returning the previously active
     * values until fetchAndActivate runs.
     */
    fun fetch() {
        config.fetch()
    }

    fun addOnCompleteListener(onCompleteListener: () -> Unit = { }) {
        // The listener runs once the task completes, whether it succeeded or failed.
        config.fetchAndActivate().addOnCompleteListener {
            onCompleteListener()
        }
    }

    companion object {
        private var instance: RemoteConfig? = null

        fun getOrCreate(): RemoteConfig {
            if (instance == null) {
                instance = RemoteConfig()
            }
            return instance as RemoteConfig
        }
    }
}
