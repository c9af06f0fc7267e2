/*
 * Fragment that inflates a banner layout and shows it only when AdPolicy allows banner ads for the
 * current context. When ads are allowed, it attaches a listener bound to this fragment and
 * requests an ad whose builder has a set of test devices registered. When they are not, the whole
 * banner is set to GONE. Any failure while building or loading the request is sent to Crashlytics
 * and also hides the banner. The ad view is found during view creation and then used by two later
 * lifecycle overrides, so those overrides depend on view creation having run first.
 */
package com.garsalio.period.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.garsalio.period.AdPolicy;
import com.garsalio.period.R;
import com.garsalio.period.services.analytics.AnalyticsTracker;

public class BannerFragment extends android.support.v4.app.k {

    private static final String tag = BannerFragment.class.getCanonicalName();


    private AdView adView;

    AnalyticsTracker tracker;
    View bannerView;

    @Override
    public void a(Bundle bundle) {
        super.a(bundle);
        // The tracker is fetched with the application context rather than with the hosting
        // context.
        tracker = AnalyticsTracker.getInstance(j().getApplicationContext());
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        bannerView = inflater.inflate(R.layout.banner_fragment, container, false);
        adView = (AdView) bannerView.findViewById(R.id.adView);

        // The policy is checked on each view creation, so a recreated fragment picks up the
        // current decision.
        final boolean shouldDisplayBannerAds = AdPolicy.shouldShowBannerAds(j());

        if (shouldDisplayBannerAds) {

            bannerView.setVisibility(View.VISIBLE);

            // The listener gets this fragment and is attached before loadAd, so it is in place
            // when the request starts.
            adView.setAdListener(new BannerAdListener(this));

            loadAd();

        } else {
            bannerView.setVisibility(View.GONE);
        }

        return bannerView;
    }


    private void loadAd() {

        // Throwable is caught rather than a narrower type, so any error from the ad SDK during
        // build or load ends in the catch block instead of failing view creation.
        try {

            AdRequest.Builder builder = new AdRequest.Builder();

            addTestDevices(builder);

            AdRequest adRequest = builder.build();

            adView.loadAd(adRequest);

        } catch (Throwable t) {
            Crashlytics.logException(t);
            // hide the banner if loading the ad failed
            bannerView.setVisibility(View.GONE);
        }


    }

    @Override
    public void v() {
        super.v();

        // Forwards this lifecycle callback to the ad view. adView is assigned only in the
        // view-creating override.
        adView.b();
    }

    @Override
    public void u() {
        super.u();

        // Same pattern as the callback above, forwarding a different lifecycle step to the ad
        // view.
        adView.a();
    }

    private void addTestDevices(AdRequest.Builder builder) {

        builder.addTestDevice("F82120FDF93454BF3A733045BB54969C");

        builder.addTestDevice("63888AFB196516F952539D2A9A59CB34");

        builder.addTestDevice("4FF58BEC09FC2D20894F97FF77745800");

        builder.addTestDevice("552BBAA90D42ED521FA7FB93716D2F21");

        // Registers the emulator constant from AdRequest as a test device alongside the fixed device ids
        // above.
        builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);

    }
}
