/*
 * Cancel handler for the input dialog: it tells the callback, hides the soft keyboard and closes
 * the dialog.
 */
package com.syrerix.pokedictlib.dialogs;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class InputCancelListener implements DialogInterface.OnClickListener {
    private final EditText input;
    private final InputDialogCallback callback;
    private final InputMethodManager inputMethodManager;

    InputCancelListener(InputDialogCallback callback, EditText editText, InputMethodManager inputMethodManager) {
        this.callback = callback;
        this.input = editText;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The callback runs before the keyboard is hidden and the dialog dismissed, so it can
        // still read the field.
        if (callback != null) {
            callback.onCancelled(input);
        }

        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        // Dismisses the dialog itself, because the input dialog turns auto dismiss off.
        dialog.dismiss();
    }
}
