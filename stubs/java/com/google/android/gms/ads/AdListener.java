/* Stand-in for Google's ads SDK (not rebuilt here): a() is called when an ad has loaded, onAdClosed() when one closes. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void onAdClosed() {
    }
}
