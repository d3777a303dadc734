/*
 * Cancel button handler for LoadingDialog: it closes the dialog, then passes it to the owner's
 * cancel listener if one is set.
 */
package com.syrerix.pokedictlib.dialogs;

import android.content.DialogInterface;

class LoadingCancelListener implements DialogInterface.OnClickListener {
    final LoadingDialog owner;

    LoadingCancelListener(LoadingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.dismiss();

        if (owner.cancelListener != null)
            owner.cancelListener.onCancelled(owner.dialog);
    }
}
