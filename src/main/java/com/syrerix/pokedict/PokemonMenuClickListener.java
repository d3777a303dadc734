/*
 * Runs the action for a chosen entry of the Pokemon screen's menu. The type and egg group dialogs
 * are built on first use and kept on Pokemon. The display mode chooser is a new ListDialog each
 * time, listing ViewModeList with radio buttons and handing picks to ViewModeSelectListener. The
 * effort values entry writes its checked state straight to Pokemon and refreshes the list.
 */
package com.syrerix.pokedict;

import android.view.View;

import com.syrerix.pokedictlib.dialogs.ItemChosenListener;
import com.syrerix.pokedictlib.dialogs.ListDialog;
import com.syrerix.pokedictlib.widget.ListEntry;

import java.util.ArrayList;

class PokemonMenuClickListener implements ItemChosenListener {
    final Pokemon pokemon;

    PokemonMenuClickListener(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    @Override
    public void onItemChosen(ListEntry entry, int position, View view) {
        // Position picks the action: 0 opens the type dialog, 1 opens the egg group dialog, 2
        // opens the display mode chooser, and 3 toggles the effort values.
        switch (position) {
            case 0:
                // The dialog field stays null until buildTypeMenu has run, and later taps reuse
                // the same dialog.
                if (this.pokemon.typeDialog == null) {
                    this.pokemon.buildTypeMenu();
                }

                this.pokemon.typeDialog.show();
                break;
            case 1:
                if (this.pokemon.eggGroupDialog == null) {
                    this.pokemon.buildEggGroupMenu();
                }

                this.pokemon.eggGroupDialog.show();
                break;
            case 2: {
                ArrayList modes = new ViewModeList(this);
                ListDialog dialog = new ListDialog(this.pokemon);
                dialog.setItems(modes);
                dialog.setTitle(this.pokemon.getString(R.string.display_mode));
                dialog.setShowRadioButtons(true);
                dialog.setOnItemClickListener(new ViewModeSelectListener(this));
                dialog.build();

                // The radio mark goes to the mode whose data equals displayMode. With no match it
                // stays on position 0, the list view.
                int checkedPosition = 0;
                for (int i = 0; i < modes.size(); ++i) {
                    if (((ListEntry) modes.get(i)).data.toString().equals(this.pokemon.displayMode)) {
                        checkedPosition = i;
                        break;
                    }
                }

                dialog.getAdapter().setCheckedPosition(checkedPosition);
                dialog.show();
                break;
            }
            case 3:
                // Switching effort values on or off also forces the list view mode.
                this.pokemon.showEffortValues = entry.checked;
                this.pokemon.displayMode = "list_view";
                this.pokemon.refreshList();
        }

    }
}
