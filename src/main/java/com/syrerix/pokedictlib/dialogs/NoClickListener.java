/*
 * Reports -1 to the result callback when No is clicked; with a null callback it does nothing.
 */
package com.syrerix.pokedictlib.dialogs;

import android.content.DialogInterface;

class NoClickListener implements DialogInterface.OnClickListener {
    private final ResultListener callback;

    NoClickListener(ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onResult(-1);
        }
    }
}
