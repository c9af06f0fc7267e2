/*
 * Binds the banner layout: inflate creates the views and hands the root to bind, which finds the
 * ad container by id and pairs it with the root cast to LinearLayout. Either failure throws, so a
 * returned binding always holds both views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.garsalio.period.R;

/**
 * Holds the ad container of the banner layout; the container sits in a LinearLayout root.
 */
public final class BannerAdBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  private BannerAdBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAdBinding bind(@NonNull View rootView) {
    int id = R.id.ad_container;
    // The lookup searches the root's descendants, not the root itself; a view under this id that
    // is not a FrameLayout makes the typed assignment throw ClassCastException.
    FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
    if (adContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new BannerAdBinding((LinearLayout) rootView, adContainer);
  }
}
