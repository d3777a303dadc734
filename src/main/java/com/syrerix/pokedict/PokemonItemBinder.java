/*
 * Fills one item view of the Pokemon list from its row map. It writes the formatted dex number,
 * adds type views for "pokemon_id" using the screen's database, loads effort values when that
 * option is on, and loads a picture asset whose path is built from "national_no" and the form
 * identifier. The two flags only decide whether the form identifier goes into the path.
 */
package com.syrerix.pokedict;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerix.pokedict.util.DisplayUtils;
import com.syrerix.pokedictlib.widget.AssetImageView;
import com.syrerix.pokedictlib.widget.RowViewDecorator;

import java.util.HashMap;

class PokemonItemBinder implements RowViewDecorator {
    final Pokemon pokemon;
    private final boolean withForm;
    private final boolean withVariant;

    PokemonItemBinder(Pokemon pokemon, boolean withForm, boolean withVariant) {
        this.pokemon = pokemon;
        this.withForm = withForm;
        this.withVariant = withVariant;
    }

    @Override
    public View decorateView(int position, View view, HashMap row) {
        TextView description = (TextView) view.findViewById(R.id.TVDescription);
        description.setText(DisplayUtils.formatDexNumber((String) row.get("pokedex_number")));
        String pokemonId = (String) row.get("pokemon_id");
        LinearLayout itemList = (LinearLayout) view.findViewById(R.id.LLItemList);
        DisplayUtils.addTypeViews(pokemonId, this.pokemon.database, itemList);
        // The suffix stays empty unless either flag is set. When one is set, an empty form
        // identifier adds nothing and a form "f" adds "-f".
        String formSuffix = "";
        if (this.withForm || this.withVariant) {
            String formIdentifier = (String) row.get("form_identifier");
            formSuffix = formIdentifier;
            if (!formIdentifier.equals("")) {
                formSuffix = "-" + formIdentifier;
            }
        }

        // Extra info is added only while the effort values option is on.
        if (this.pokemon.showEffortValues) {
            this.pokemon.loadEffortValues((String) row.get("pokemon_id"), view);
        }

        AssetImageView picture = (AssetImageView) view.findViewById(R.id.AIVPicture);
        // For national_no "25" and form "f" the path is "imgs/pokemon/main/25-f.png", and without
        // a form it is "imgs/pokemon/main/25.png". R.drawable.unknown is passed as the second
        // argument.
        StringBuilder path = new StringBuilder("imgs/pokemon/main/");
        path.append((String) row.get("national_no"));
        path.append(formSuffix);
        path.append(".png");
        picture.loadAsset(path.toString(), R.drawable.unknown);
        return view;
    }
}
