/*
 * A plain view filled with a solid colour, which addDivider sizes into a line.
 */
package com.syrerix.pokedictlib.dialogs;

import android.content.Context;
import android.view.View;

class DividerView extends View{
    DividerView(Context context) {
        super(context);
        setBackgroundColor(0xFFC0C0C0);
    }
}
