/*
 * Positive button handler for DialogBuilder: it calls the builder's positive listener with
 * BUTTON_POSITIVE, then dismisses the dialog if the builder's autoDismiss is set.
 */
package com.syrerix.pokedictlib.dialogs;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonHandler implements View.OnClickListener {
    private final StyledDialog dialog;
    final DialogBuilder builder;

    PositiveButtonHandler(DialogBuilder builder, StyledDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before any dismissal; both it and autoDismiss are read from the
        // builder on each click.
        if (builder.positiveListener != null) {
            builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }

        if (builder.autoDismiss) {
            dialog.dismiss();
        }
    }
}
