/*
 * Fills in each row of the gym leader / Elite Four list. The rematch label is shown only when the
 * row's "is_rematch" value is the string "1". The row's "image" asset is loaded into the picture
 * view, with the unknown drawable as fallback.
 */
package com.syrerix.pokedict;

import android.view.View;

import com.syrerix.pokedictlib.widget.AssetImageView;
import com.syrerix.pokedictlib.widget.RowViewDecorator;

import java.util.HashMap;

class GymLeaderEliteFourRowBinder implements RowViewDecorator {

    final GymLeaderEliteFour screen;

    GymLeaderEliteFourRowBinder(GymLeaderEliteFour screen) {
        this.screen = screen;
    }

    @Override
    public View decorateView(int position, View v, HashMap row) {
        String isRematch = (String)row.get("is_rematch");
        // Both branches set the visibility, so a reused row view never keeps the rematch label
        // from a previous row.
        if (isRematch.equals("1")) {
            v.findViewById(R.id.TVRematch).setVisibility(View.VISIBLE);
        } else {
            v.findViewById(R.id.TVRematch).setVisibility(View.GONE);
        }

        AssetImageView image = (AssetImageView)v.findViewById(R.id.AIVPicture);
        image.loadAsset((String)row.get("image"), R.drawable.unknown);
        return v;
    }
}
