package com.syrerix.pokedict;

import android.content.Intent;
import android.view.View;

/**
 * Opens a move's detail screen when a row in the moves tab is tapped.
 */
class MoveRowClickListener implements View.OnClickListener {
    final MoveRowsBuilder parent;
    private final String moveId;

    MoveRowClickListener(MoveRowsBuilder parent, String moveId) {
        this.parent = parent;
        this.moveId = moveId;
    }

    @Override
    public void onClick(View view) {
        // The detail screen is started from the moves activity, with the tapped row's id as the
        // "move_id" extra.
        Intent intent = new Intent(parent.host.pokemonMoves, MoveDetail.class);
        intent.putExtra("move_id", moveId);
        parent.host.pokemonMoves.startActivity(intent);
    }
}
