/*
 * Switches the visible section of a PokemonDetail screen: hideSection runs first, then showSection
 * receives the tapped view's id to choose the section to show.
 */
package com.syrerix.pokedict;

import android.view.View;

class PokemonDetailSectionClickListener implements View.OnClickListener {
    final PokemonDetail pokemonDetail;

    PokemonDetailSectionClickListener(PokemonDetail detail) {
        this.pokemonDetail = detail;
    }

    public void onClick(View view) {
        this.pokemonDetail.hideSection();
        this.pokemonDetail.showSection(view.getId());
    }
}
