/* Stand-in for Google's ads SDK (not rebuilt here): the one banner size the project asks for. */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
