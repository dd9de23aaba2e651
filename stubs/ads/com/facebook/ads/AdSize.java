// Stand-in for an ad SDK (Audience Network), which no registry serves: ads are not rebuilt here.
// Loads complete at once, shows close at once, and banners show nothing.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
