package com.syrerix.pokedictlib.dialogs;

import android.widget.EditText;

/**
 * Callbacks for the text input dialog: a cancel notice and an acceptance test.
 */
public interface InputDialogCallback {
    public void onCancelled(EditText et);

    public boolean validate(String input, EditText et);
}
