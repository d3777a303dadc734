package com.syrerix.pokedict;

import android.view.View;

class MovesRefreshClickListener implements View.OnClickListener {
    final Moves moves;

    MovesRefreshClickListener(Moves moves) {
        this.moves = moves;
    }

    /**
     * This only opens the filter dialog. Nothing is reloaded here.
     */
    public void onClick(View view) {
        this.moves.showFilterDialog();
    }
}
