/*
 * Neutral button handler for DialogBuilder: it calls the builder's neutral listener with
 * BUTTON_NEUTRAL, then dismisses the dialog if the builder's autoDismiss is set.
 */
package com.syrerix.pokedictlib.dialogs;

import android.content.DialogInterface;
import android.view.View;

class NeutralButtonHandler implements View.OnClickListener {
    private final StyledDialog dialog;
    final DialogBuilder builder;


    NeutralButtonHandler(DialogBuilder builder, StyledDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before any dismissal; both it and autoDismiss are read from the
        // builder on each click.
        if (builder.neutralListener != null) {
            builder.neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
        }

        if (builder.autoDismiss) {
            dialog.dismiss();
        }
    }
}
