/*
 * Reports 2 to the result callback for a Yes button; with a null callback it does nothing.
 */
package com.syrerix.pokedictlib.dialogs;

import android.content.DialogInterface;

class YesClickListener implements DialogInterface.OnClickListener {
    private final ResultListener callback;

    YesClickListener(ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onResult(2);
        }
    }
}
