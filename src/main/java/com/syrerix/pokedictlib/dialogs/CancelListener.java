/*
 * Callback given the dialog when a loading dialog's cancel button is pressed.
 */
package com.syrerix.pokedictlib.dialogs;

public interface CancelListener {
    public void onCancelled(StyledDialog dialog);
}
