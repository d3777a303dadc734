/*
 * Lets DecoratingAdapter callers change or replace each bound row view.
 */
package com.syrerix.pokedictlib.widget;

import android.view.View;

public interface ViewDecorator {
    View decorateView(int position, View view);
}
