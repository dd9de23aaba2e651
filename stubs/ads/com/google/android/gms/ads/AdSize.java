// Stand-in for an ad SDK (AdMob), which no registry serves: ads are not rebuilt here. Loads
// complete at once, shows close at once, and banners show nothing.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize LARGE_BANNER = new AdSize();
}
