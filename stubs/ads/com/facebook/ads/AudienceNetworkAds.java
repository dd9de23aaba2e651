// Stand-in for an ad SDK (Audience Network), which no registry serves: ads are not rebuilt here.
// Loads complete at once, shows close at once, and banners show nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
