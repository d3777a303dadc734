/*
 * Opens the game dialog by calling showGameDialog on the GymLeaderEliteFour screen this listener
 * was built with.
 */
package com.syrerix.pokedict;

import android.view.View;

/**
 * Shows the game dialog on click.
 */
class GymLeaderEliteFourClickListener implements View.OnClickListener {

    final GymLeaderEliteFour screen;

    GymLeaderEliteFourClickListener(GymLeaderEliteFour screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.showGameDialog();
    }
}
