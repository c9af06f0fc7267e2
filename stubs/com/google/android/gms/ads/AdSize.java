// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.AdSize.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
  public static final int FULL_WIDTH = -1;
  public static final int AUTO_HEIGHT = -2;
  public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);

  private final int width;
  private final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /** Anchored adaptive banner: 50 dp high on phone widths, 90 dp from 728 dp on. */
  public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
    // Fixed 50 or 90 here; the SDK works the height out from the device.
    return new AdSize(width, width >= 728 ? 90 : 50);
  }

  public int getHeightInPixels(Context context) {
    int dp = height == AUTO_HEIGHT ? 50 : height;
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }
}
