// Stand-in for an ad SDK (Audience Network), which no registry serves: ads are not rebuilt here.
// Loads complete at once, shows close at once, and banners show nothing.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
