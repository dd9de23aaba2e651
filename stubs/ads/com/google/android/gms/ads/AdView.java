// Stand-in for an ad SDK (AdMob), which no registry serves: ads are not rebuilt here. Loads
// complete at once, shows close at once, and banners show nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
        // A banner that shows nothing takes no room.
        setVisibility(GONE);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String id) {
    }

    public void loadAd(AdRequest request) {
    }
}
