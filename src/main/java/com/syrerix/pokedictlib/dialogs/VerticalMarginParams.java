/*
 * Linear layout params with 10-pixel top and bottom margins, used for the dividers.
 */
package com.syrerix.pokedictlib.dialogs;

import android.widget.LinearLayout;

class VerticalMarginParams extends LinearLayout.LayoutParams {
    VerticalMarginParams(int width, int height) {
        super(width, height);
        setMargins(0, 10, 0, 10);
    }
}
