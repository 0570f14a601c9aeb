// Stand-in for Audience Network's InterstitialAd (not served here): no ad ever fills, so a load
// reports an error to its listener.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Fails synchronously; the real load calls back later.
        listener.onError(this, AdError.NO_FILL);
    }
}
