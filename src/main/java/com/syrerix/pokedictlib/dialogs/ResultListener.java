package com.syrerix.pokedictlib.dialogs;

// Receives 1 for ok, 2 for yes, -1 for no and 0 for cancel
public interface ResultListener {
    /**
     * Not called when the dialog closes without a button.
     */
    void onResult(int which);
}
