/*
 * Background thread that queries the move rows for PokemonMoves, stores them in moveEntries, and
 * then posts a MoveRowsBuilder to the UI thread. When basePokemonId is set, this Pokémon's rows
 * are merged with rows from the base Pokémon.
 */
package com.syrerix.pokedict;

import android.content.Context;

import com.syrerix.pokedictlib.db.DbQuery;

import java.util.ArrayList;
import java.util.HashMap;

class PokemonMovesLoader extends Thread {
    final PokemonMoves pokemonMoves;
    private final Context context;

    PokemonMovesLoader(PokemonMoves moves, Context context) {
        super();
        this.pokemonMoves = moves;
        this.context = context;
    }

    public void run() {
        if (this.pokemonMoves.basePokemonId != null) {
            // Both queries use buildMoveQuery on the same database. The base rows stay local and
            // only supply entries this Pokémon lacks.
            ArrayList baseMoves = DbQuery.queryRows(this.pokemonMoves.buildMoveQuery(this.pokemonMoves.basePokemonId), this.pokemonMoves.database);
            this.pokemonMoves.moveEntries = DbQuery.queryRows(this.pokemonMoves.buildMoveQuery(this.pokemonMoves.pokemonId), this.pokemonMoves.database);
            // Identifiers missing from this Pokémon's moves are taken from the base Pokémon
            for (String key : this.pokemonMoves.categoryKeys) {
                Boolean found = false;
                for (HashMap entry : (ArrayList<HashMap>) this.pokemonMoves.moveEntries) {
                    if (((String) entry.get("identifier")).equals(key)) {
                        found = true;
                        break;
                    }
                }

                // A category key with no matching "identifier" among this Pokémon's rows gets
                // every base row with that identifier appended. A key matched by even one row
                // keeps only this Pokémon's rows.
                if (!found) {
                    for (HashMap entry : (ArrayList<HashMap>) baseMoves) {
                        if (((String) entry.get("identifier")).equals(key)) {
                            this.pokemonMoves.moveEntries.add(entry);
                        }
                    }
                }
            }
        } else {
            this.pokemonMoves.moveEntries = DbQuery.queryRows(this.pokemonMoves.buildMoveQuery(this.pokemonMoves.pokemonId), this.pokemonMoves.database);
        }

        // The UI step is posted only after moveEntries has been assigned and merged, so it
        // receives the finished list.
        this.pokemonMoves.runOnUiThread(new MoveRowsBuilder(this, this.context));
    }
}
