package com.garsalio.period

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.pm.PackageInfoCompat
import analytics.AnalyticsTracker
import app.calendar.UpdateDialogHelper
import app.consent.ConsentManager
import app.cycle.RemoteConfig
import app.fragments.BannerAdFragment
import app.fragments.MainTabsFragment
import app.pin.PinVerifyFragment
import app.settings.InitialSettingsFragment
import app.ui.FragmentNavigation
import app.util.AppInitializer
import app.util.DeepLinkHandler
import com.garsalio.period.services.notification.NotificationScheduling
import com.garsalio.period.services.notification.NotificationSender
import com.garsalio.period.ui.ActionBarFragment
import storage.PreferenceStore

/**
 * The main screen: the status line, the four tabs in `container` (where other screens are pushed)
 * and the banner. On first run the initial settings come first, and with a PIN stored the PIN check.
 */
class MainActivity : AppCompatActivity(), PinVerifyFragment.VerifyPinListener,
        InitialSettingsFragment.InitialSettingsListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fragments restored by super.onCreate read the stores and the tracker when they are built.
        AppInitializer.initialize(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        NotificationSender.init(this)
        // Runs on every creation, rotations included.
        NotificationScheduling.scheduleDailyAlarm(this)
        requestConsent()
        // After recreation the fragment manager restores the shown fragments. Adding the start
        // screen again would duplicate it.
        if (savedInstanceState == null) {
            showStartScreen()
        }
        // Runs on recreation too, because the activity keeps its intent.
        handleDeepLink(intent)
        checkForUpdate()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads return this link, not the one the activity started
        // with.
        setIntent(intent)
        handleDeepLink(intent)
    }

    override fun onInitialSettingsDone() {
        showMainScreen()
    }

    override fun onPinVerified() {
        showMainScreen()
    }

    private fun showStartScreen() {
        val settings = PreferenceStore.getInstance()
        when {
            // Setup is checked before the PIN, so on first run the PIN check is never shown.
            !settings.isSetupComplete -> FragmentNavigation.addFragment(InitialSettingsFragment(), this, true, false)
            settings.pin != null -> FragmentNavigation.addFragment(PinVerifyFragment(), this, true, false)
            else -> showMainScreen()
        }
    }

    private fun showMainScreen() {
        // The initial settings call back on every tap of continue; the tabs are shown once.
        if (supportFragmentManager.findFragmentByTag(MainTabsFragment.TAG) != null) {
            return
        }
        FragmentNavigation.addFragment(MainTabsFragment(), this, true, false)
        // The status line and banner are added only with the tabs, so they stay hidden during
        // setup and the PIN check.
        supportFragmentManager.beginTransaction()
                .replace(R.id.status_line, ActionBarFragment())
                .replace(R.id.banner, BannerAdFragment())
                .commit()
    }

    private fun requestConsent() {
        // Accept and reject both just refresh the tracker's consent.
        ConsentManager.onAccept = { AnalyticsTracker.getInstance().updateConsent() }
        ConsentManager.onReject = { AnalyticsTracker.getInstance().updateConsent() }
        // The label is always empty. Only category and action are passed on.
        ConsentManager.onChoice = { category, action -> AnalyticsTracker.getInstance().trackEvent(category, action, "") }
        ConsentManager.requestConsent(this)
    }

    private fun handleDeepLink(intent: Intent?) {
        // With no intent or no data string there is nothing to handle.
        val link = intent?.dataString ?: return
        DeepLinkHandler(this).handleDeepLink(link)
    }

    /** An app older than the remote config's force_upgrade_version must be updated. */
    private fun checkForUpdate() {
        val remoteConfig = RemoteConfig.getOrCreate()
        remoteConfig.fetch()
        remoteConfig.addOnCompleteListener {
            val versionCode = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))
            // The callback can come late, so a finishing activity gets no dialog. Example: with a
            // force version of 120, version 118 shows the dialog, and 120 does not.
            if (remoteConfig.forceUpgradeVersion > versionCode && !isFinishing) {
                UpdateDialogHelper(this).showUpdateDialog()
            }
        }
    }
}
