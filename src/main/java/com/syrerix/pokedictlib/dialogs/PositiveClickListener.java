/*
 * Reports 1 to the result callback for an OK button; with a null callback it does nothing.
 */
package com.syrerix.pokedictlib.dialogs;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {
    private final ResultListener callback;

    PositiveClickListener(ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onResult(1);
        }
    }
}
