package com.syrerix.pokedict;

import android.view.View;

import com.syrerix.pokedict.util.DisplayUtils;

class PokemonDetailLinkClickListener implements View.OnClickListener {
    final PokemonDetail pokemonDetail;
    private final String name;

    PokemonDetailLinkClickListener(PokemonDetail detail, String name) {
        this.pokemonDetail = detail;
        this.name = name;
    }

    public void onClick(View view) {
        // A tap only shows the name as a toast and opens nothing.
        DisplayUtils.showToast(this.pokemonDetail, this.name);
    }
}
