/*
 * When a game is picked in the dialog, stores the entry's data as a string in the screen's
 * gameVersionGroupId and then calls loadList on the screen.
 */
package com.syrerix.pokedict;

import android.view.View;

import com.syrerix.pokedictlib.dialogs.ItemChosenListener;
import com.syrerix.pokedictlib.widget.ListEntry;

class GymLeaderEliteFourSelectListener implements ItemChosenListener {

    final GymLeaderEliteFour screen;

    GymLeaderEliteFourSelectListener(GymLeaderEliteFour screen) {
        this.screen = screen;
    }

    @Override
    public void onItemChosen(ListEntry entry, int position, View v) {
        screen.gameVersionGroupId = entry.data.toString();
        screen.loadList();
    }
}
