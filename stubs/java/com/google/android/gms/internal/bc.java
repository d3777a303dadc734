/* Stand-in for an annotation of Google's ads SDK (not rebuilt here); it marks a class and does nothing. */
package com.google.android.gms.internal;

public @interface bc {
}
