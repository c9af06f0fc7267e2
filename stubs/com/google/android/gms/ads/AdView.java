// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.AdView.
// There is no ad server here: loadAd always reports a failure to load (code 3, no fill) to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
  public static final int ERROR_CODE_NO_FILL = 3;

  private AdSize adSize;
  private String adUnitId;
  private AdListener adListener;
  private boolean destroyed;

  public AdView(Context context) {
    super(context);
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public AdListener getAdListener() {
    return adListener;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdRequest request) {
    if (adSize == null || adUnitId == null) {
      throw new IllegalStateException("loadAd needs an ad size and an ad unit id");
    }
    new Handler(Looper.getMainLooper()).post(() -> {
      if (!destroyed && adListener != null) {
        adListener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No ad server in this build", "com.google.android.gms.ads"));
      }
    });
  }

  /**
   * Empty here, whereas the SDK pauses the ad until resume.
   */
  public void pause() {
  }

  public void resume() {
  }

  /**
   * Only keeps a queued failure callback from firing; the SDK also releases the ad.
   */
  public void destroy() {
    destroyed = true;
  }
}
