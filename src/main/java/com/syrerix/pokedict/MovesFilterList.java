/*
 * Fixed list of five filter choices for the Moves screen, in this order: all moves, Z-move, then
 * the status, physical and special damage classes. Each entry pairs a localized title with an icon
 * (0 for the first two) and a data string, which MovesFilterListener copies into Moves.filter.
 */
package com.syrerix.pokedict;

import java.util.ArrayList;

import com.syrerix.pokedictlib.widget.ListEntry;

class MovesFilterList extends ArrayList {
    final Moves moves;

    MovesFilterList(Moves moves) {
        this.moves = moves;
        ListEntry entry = new ListEntry(moves.getString(R.string.all_moves), 0, "all-moves");
        this.add(entry);
        entry = new ListEntry(moves.getString(R.string.z_move), 0, "z-move");
        this.add(entry);
        entry = new ListEntry(moves.getString(R.string.status), R.drawable.icon_class_status, "damage_class-status");
        this.add(entry);
        entry = new ListEntry(moves.getString(R.string.physical), R.drawable.icon_class_physical, "damage_class-physical");
        this.add(entry);
        entry = new ListEntry(moves.getString(R.string.special), R.drawable.icon_class_special, "damage_class-special");
        this.add(entry);
    }
}
