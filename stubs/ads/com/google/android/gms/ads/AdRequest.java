// Stand-in for an ad SDK (AdMob), which no registry serves: ads are not rebuilt here. Loads
// complete at once, shows close at once, and banners show nothing.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
