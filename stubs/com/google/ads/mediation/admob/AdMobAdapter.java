// Stand-in for Google Mobile Ads' AdMob adapter class, used only as the key of the "npa" network-extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
