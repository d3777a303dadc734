/*
 * Click handler that keeps the Items screen and forwards every click to its showPocketMenu method,
 * ignoring the clicked view.
 */
package com.syrerix.pokedict;

import android.view.View;

/**
 * Opens the pocket menu on click.
 */
class ItemsFilterClickListener implements View.OnClickListener {

    final Items screen;

    ItemsFilterClickListener(Items screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.showPocketMenu();
    }
}
