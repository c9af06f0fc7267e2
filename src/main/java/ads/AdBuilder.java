package ads;

import com.google.android.gms.internal.ads.b11;

/**
 * Generic interface for ad builders.
 */
public interface AdBuilder {

    /**
     * Ad request aligned with the underlying ad provider.
     *
     * @param adRequest generic ad request object
     * @return the mutated builder
     */
    AdBuilder setAdRequest(b11 adRequest);

    /**
     * Lifecycle listener that hooks into the ad lifecycle.
     *
     * @param adListener listener for building an ad
     * @return the mutated builder
     */
    AdBuilder setAdListener(AdListener adListener);

    /**
     * Finish the building process.
     *
     * @return built ad
     */
    Ad build();
}
