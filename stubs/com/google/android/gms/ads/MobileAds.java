// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.MobileAds: no ad SDK is served here.
package com.google.android.gms.ads;

public class MobileAds {
  private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

  public static void setRequestConfiguration(RequestConfiguration configuration) {
    // Only stored here; the SDK applies it to later ad requests.
    requestConfiguration = configuration;
  }
}
