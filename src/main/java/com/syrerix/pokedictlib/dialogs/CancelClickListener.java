/*
 * Click listener for a Cancel button that reports 0 to the result callback; with a null callback
 * the click does nothing here.
 */
package com.syrerix.pokedictlib.dialogs;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    private final ResultListener callback;

    CancelClickListener(ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onResult(0);
        }
    }
}
