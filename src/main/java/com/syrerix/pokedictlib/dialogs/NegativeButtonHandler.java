/*
 * Negative button handler for DialogBuilder: it calls the builder's negative listener with
 * BUTTON_NEGATIVE, then dismisses the dialog if the builder's autoDismiss is set.
 */
package com.syrerix.pokedictlib.dialogs;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonHandler implements View.OnClickListener {
    private final StyledDialog dialog;
    final DialogBuilder builder;

    NegativeButtonHandler(DialogBuilder builder, StyledDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before any dismissal; both it and autoDismiss are read from the
        // builder on each click.
        if (builder.negativeListener != null) {
            builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }

        if (builder.autoDismiss) {
            dialog.dismiss();
        }
    }
}
