/* Stand-in for a helper of Google's ads SDK (not rebuilt here): a() adds the listener to the view's ViewTreeObserver. */
package com.google.android.gms.internal;

import android.view.View;
import android.view.ViewTreeObserver;

final class lm {
    private final View view;
    private final ViewTreeObserver.OnGlobalLayoutListener listener;

    lm(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.view = view;
        this.listener = listener;
    }

    void a() {
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }
}
