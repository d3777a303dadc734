/* Stand-in for Google's ads SDK (not rebuilt here): onAdLoaded() is called when an ad has loaded, onAdClosed() when one closes. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
