// Stand-in for an ad SDK (AdMob), which no registry serves: ads are not rebuilt here. Loads
// complete at once, shows close at once, and banners show nothing.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
