package com.syrerix.pokedict;

import android.view.View;

import com.syrerix.pokedict.util.DisplayUtils;

class PokemonDetailLinkClickListener implements View.OnClickListener {
    final PokemonDetail pokemonDetail;
    private final String text;

    PokemonDetailLinkClickListener(PokemonDetail detail, String text) {
        this.pokemonDetail = detail;
        this.text = text;
    }

    public void onClick(View view) {
        // A tap only shows the text as a toast and opens nothing.
        DisplayUtils.showToast(this.pokemonDetail, this.text);
    }
}
