/*
 * OK handler for the input dialog; it closes the dialog only when the trimmed text is accepted.
 */
package com.syrerix.pokedictlib.dialogs;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class InputConfirmListener implements DialogInterface.OnClickListener {
    private final EditText input;
    private final InputDialogCallback callback;
    private final InputMethodManager inputMethodManager;

    InputConfirmListener(InputDialogCallback callback, EditText et, InputMethodManager inputMethodManager) {
        this.callback = callback;
        this.input = et;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no callback, nothing is checked and the dialog stays open.
        if (callback != null) {
            String result = input.getText().toString().trim();
            // Empty or whitespace-only input is refused before validate is asked. When validate
            // returns false the dialog also stays open, for example so an error can be shown on
            // the field.
            if (!result.equals("") && callback.validate(result, input)) {
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                }
                dialog.dismiss();
            }
        }
    }
}
