/*
 * Opens MoveDetail for a tapped row of the Moves list, passing the row's "move_id" as an extra. If
 * the keyword input is showing, it is cleared and hidden before the new screen starts.
 */
package com.syrerix.pokedict;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class MovesItemClickListener implements AdapterView.OnItemClickListener {
    final Moves moves;

    MovesItemClickListener(Moves moves) {
        this.moves = moves;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.moves.keywordInput.isShown()) {
            this.moves.keywordInput.setText("");
            this.moves.keywordInput.setVisibility(View.INVISIBLE);
        }

        HashMap item = (HashMap) parent.getItemAtPosition(position);
        Intent intent = new Intent(this.moves, MoveDetail.class);
        intent.putExtra("move_id", (String) item.get("move_id"));
        this.moves.startActivity(intent);
    }
}
