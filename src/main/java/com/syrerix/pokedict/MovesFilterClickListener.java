/*
 * Click handler that passes every click to Moves.showFilterDialog; the chosen filter is then
 * applied by MovesFilterListener.
 */
package com.syrerix.pokedict;

import android.view.View;

class MovesFilterClickListener implements View.OnClickListener {
    final Moves moves;

    MovesFilterClickListener(Moves moves) {
        this.moves = moves;
    }

    /**
     * This only opens the filter dialog.
     */
    public void onClick(View view) {
        this.moves.showFilterDialog();
    }
}
