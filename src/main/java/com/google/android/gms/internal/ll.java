/*
 * Static helpers that pass a view and either a global-layout or a scroll-changed listener to a new
 * lm or ln object and call its a() method.
 */
package com.google.android.gms.internal;

import android.view.View;
import android.view.ViewTreeObserver;

@bc
public final class ll {
    public static void a(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        new lm(view, listener).a();
    }

    public static void a(View view, ViewTreeObserver.OnScrollChangedListener listener) {
        new ln(view, listener).a();
    }
}
