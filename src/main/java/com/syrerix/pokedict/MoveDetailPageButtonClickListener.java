/*
 * Handles a tap on one button in a MoveDetail page bar. It makes that button the only selected one
 * and loads, for the current tab, the page index the button was built with.
 */
package com.syrerix.pokedict;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

class MoveDetailPageButtonClickListener implements View.OnClickListener {
    final MoveDetailPageChangeListener parent;
    private final LinearLayout layout;
    private final Button button;
    private final int index;

    MoveDetailPageButtonClickListener(MoveDetailPageChangeListener parent, LinearLayout layout, Button button, int index) {
        this.parent = parent;
        this.layout = layout;
        this.button = button;
        this.index = index;
    }

    public void onClick(View view) {
        // Every child of the bar is deselected first, so only one button stays highlighted.
        for (int i = 0; i < this.layout.getChildCount(); ++i) {
            this.layout.getChildAt(i).setSelected(false);
        }

        this.button.setSelected(true);
        // index is zero-based, so the button labelled "1" carries index 0.
        this.parent.moveDetail.loadTabPage(this.parent.moveDetail.tabLayout.getCurrentTab(), this.index);
    }
}
