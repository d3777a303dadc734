/*
 * Relative layout params that pin a view to its parent's right edge.
 */
package com.syrerix.pokedictlib.dialogs;

import android.widget.RelativeLayout;

class AlignEndParams extends RelativeLayout.LayoutParams {
    AlignEndParams(int width, int height) {
        super(width, height);
        addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }
}
