/* Stand-in for a helper of Google's ads SDK (not rebuilt here): a() adds the listener to the view's ViewTreeObserver. */
package com.google.android.gms.internal;

import android.view.View;
import android.view.ViewTreeObserver;

final class ln {
    private final View view;
    private final ViewTreeObserver.OnScrollChangedListener listener;

    ln(View view, ViewTreeObserver.OnScrollChangedListener listener) {
        this.view = view;
        this.listener = listener;
    }

    void a() {
        view.getViewTreeObserver().addOnScrollChangedListener(listener);
    }
}
