/*
 * Opens another MoveDetail screen for the move id given at construction, passing it as the
 * "move_id" extra and starting the activity from the current MoveDetail.
 */
package com.syrerix.pokedict;

import android.content.Intent;
import android.view.View;

class MoveDetailMoveClickListener implements View.OnClickListener {
    final MoveDetail moveDetail;
    private final String moveId;

    MoveDetailMoveClickListener(MoveDetail detail, String moveId) {
        this.moveDetail = detail;
        this.moveId = moveId;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.moveDetail, MoveDetail.class);
        intent.putExtra("move_id", this.moveId);
        this.moveDetail.startActivity(intent);
    }
}
