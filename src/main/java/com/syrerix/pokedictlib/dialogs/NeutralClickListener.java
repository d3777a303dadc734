/*
 * Reports 0, the same value as Cancel, for the neutral Cancel button of a three-button question;
 * it does nothing without a callback.
 */
package com.syrerix.pokedictlib.dialogs;

import android.content.DialogInterface;

class NeutralClickListener implements DialogInterface.OnClickListener {
    private final ResultListener callback;

    NeutralClickListener(ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onResult(0);
        }
    }
}
