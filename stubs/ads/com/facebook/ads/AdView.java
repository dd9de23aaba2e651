// Stand-in for an ad SDK (Audience Network), which no registry serves: ads are not rebuilt here.
// Loads complete at once, shows close at once, and banners show nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        // A banner that shows nothing takes no room.
        setVisibility(GONE);
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        config.listener.onAdLoaded(this);
    }

    /** Builder and config in one. */
    public static class AdViewLoadConfig {
        private AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
