package com.syrerix.pokedict;

import android.view.View;

/**
 * Refreshes the screen on click.
 */
class ItemsClickListener implements View.OnClickListener {

    final Items screen;

    ItemsClickListener(Items screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.refresh();
    }
}
