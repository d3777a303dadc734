/*
 * Starts the Pokemon detail activity from the ability detail activity when a listed Pokemon is
 * tapped, passing the stored Pokemon id and, when present, a form identifier as intent extras.
 */
package com.syrerix.pokedict;

import android.content.Intent;
import android.view.View;

/**
 * Opens the detail screen for a Pokemon in the ability detail Pokemon list.
 */
class AbilityPokemonClickListener implements View.OnClickListener {
    final AbilityDetail detail;
    private final String pokemonId;
    private final String formIdentifier;

    AbilityPokemonClickListener(AbilityDetail detail, String pokemonId, String formIdentifier) {
        this.detail = detail;
        this.pokemonId = pokemonId;
        this.formIdentifier = formIdentifier;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(detail, PokemonDetail.class);
        intent.putExtra("pokemon_id", pokemonId);
        // A null or empty form identifier adds no extra, so the detail screen finds no form key at
        // all.
        if (formIdentifier != null && !formIdentifier.equals("")) {
            intent.putExtra("form_identifier", formIdentifier);
        }
        detail.startActivity(intent);
    }
}
