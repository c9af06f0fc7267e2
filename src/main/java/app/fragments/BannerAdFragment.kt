/*
 * Shows one anchored adaptive banner inside the fragment's container and forwards the banner's
 * lifecycle events to analytics. onViewCreated builds the AdView, sizes it and sets the container
 * height. onResume then loads an ad if none has arrived yet, after a connectivity check and a
 * consent check. A listener records whether a banner loaded and hides the container on failure.
 * The AdView is paused, resumed and destroyed in step with the fragment, so every callback that
 * touches adView needs onViewCreated to have run first.
 */
package app.fragments

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.consent.ConsentPrefs
import app.databinding.BannerAdBinding
import app.util.ConnectivityChecker
import app.logging.ErrorReporter
import com.garsalio.period.R
import analytics.AnalyticsTracker
import analytics.EventAction
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

class BannerAdFragment : Fragment() {
    /**
     * Built anew in each onViewCreated. onPause, onResume and onDestroyView use it without a
     * check, so they rely on the view having been created.
     */
    private lateinit var adView: AdView

    private lateinit var binding: BannerAdBinding

    private var tracker = AnalyticsTracker.instance

    /**
     * Set by the listener and cleared with the view. It lets onResume skip a reload once a banner
     * has arrived, and retry after a failure.
     */
    private var adLoaded = false


    /**
     * Registers the listed device IDs on the global MobileAds request configuration. This affects
     * every later ad request in the process, not only this banner.
     */
    private fun configureTestDevices() {
        val testDevices = listOf("D24E8F383741E208B15C61AA2884BCAD")
        val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(testDevices)
                .build()
        MobileAds.setRequestConfiguration(configuration)
    }

    // Marks the request as non-personalized unless either consent flag is set
    private fun addNonPersonalizedFlag(requestBuilder: AdRequest.Builder) {
        val context = requireContext()
        val consentPrefs = ConsentPrefs(context)
        val consentGiven = consentPrefs.isConsentGiven()
        val personalizationAllowed = consentPrefs.isPersonalizationAllowed()
        if (!consentGiven && !personalizationAllowed) {
            val extras = Bundle()
            extras.putString("npa", "1")
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            Log.d("consent", "ads not targeted")
        }
    }

    /**
     * Converts the display width from pixels to dp for the adaptive size. For example, 1080 px at
     * density 2.75 gives 392.7, which toInt truncates to 392 dp.
     */
    private fun createAdSize(): AdSize {
        // When the fragment is not attached to an activity there are no window metrics to read, so
        // it falls back to the fixed smart banner size.
        val activity = activity ?: return AdSize.SMART_BANNER

        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        val adWidth = (widthPixels / density).toInt()
        return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    /**
     * When offline the container is hidden but adLoaded stays false. The next onResume makes the
     * container visible again and retries the load.
     */
    private fun checkNetworkAndLoad() {
        val context = this.context as Activity
        if (ConnectivityChecker.isConnected(context)) {
            loadAd()
        } else {
            val adContainer = binding.adContainer
            adContainer.visibility = View.GONE
        }
    }

    private fun loadAd() {
        try {
            val requestBuilder = AdRequest.Builder()
            addNonPersonalizedFlag(requestBuilder)

            // The listener is attached before loadAd so that callbacks for this request, including
            // an immediate failure, reach it.
            adView.adListener = BannerAdListener()
            adView.loadAd(requestBuilder.build())
        } catch (e: Throwable) {
            ErrorReporter.report(e)
            binding.adContainer.visibility = View.GONE
        }
    }

    /**
     * As an inner class it writes adLoaded and binding on the enclosing fragment, so callbacks
     * assume the view binding still exists.
     */
    private inner class BannerAdListener : AdListener() {
        override fun onAdClicked() {
            super.onAdClicked()
            tracker.trackAction(getAdTag(), EventAction.CLICK)
        }

        override fun onAdClosed() {
            super.onAdClosed()
            tracker.trackAction(AD_TAG, EventAction.CLOSE)
        }

        /**
         * Clearing the flag makes the next onResume try again instead of keeping the hidden, empty
         * container.
         */
        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            adLoaded = false
            binding.adContainer.visibility = View.GONE
            tracker.trackAction(getAdTag(), EventAction.FAILURE, error.toString())
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            adLoaded = true
            tracker.trackAction(getAdTag(), EventAction.LOAD)
        }

        override fun onAdOpened() {
            super.onAdOpened()
            tracker.trackAction(getAdTag(), EventAction.OPEN)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        binding = BannerAdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The ad view is released before super so it is still valid when destroy is called. Its
        // banner goes with it, so the next view loads a new one.
        adView.destroy()
        adLoaded = false
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        adView.pause()
    }

    override fun onResume() {
        super.onResume()
        adView.resume()
        // Undoes any hiding done after a failure or offline check. If a banner is already loaded,
        // it simply stays shown without a new request.
        binding.adContainer.visibility = View.VISIBLE
        if (!adLoaded) {
            checkNetworkAndLoad()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        val adSize = createAdSize()

        adView = AdView(context).apply {
            setAdSize(adSize)
            adUnitId = getString(R.string.adUnitId)
        }

        val container = binding.adContainer
        container.addView(adView)
        // Reserves the adaptive banner's height in pixels up front, so the layout does not jump
        // when the ad arrives. MATCH_PARENT keeps the width matching the one used to compute the
        // size.
        container.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adSize.getHeightInPixels(context))

        // This runs in onViewCreated, which comes before onResume, so the configuration is in
        // place before the first load request.
        configureTestDevices()
    }

    companion object {
        private const val AD_TAG = "ad"

        private const val BANNER_TYPE = "banner"

        fun getAdTag(): String {
            return AD_TAG
        }
    }
}
