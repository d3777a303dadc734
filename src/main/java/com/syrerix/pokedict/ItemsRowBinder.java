/*
 * Sets the picture on each row of the items list. The image name is resolved from the row's item
 * id and identifier, and the image is then loaded from the item assets folder.
 */
package com.syrerix.pokedict;

import android.view.View;

import com.syrerix.pokedict.util.DisplayUtils;
import com.syrerix.pokedictlib.widget.AssetImageView;
import com.syrerix.pokedictlib.widget.RowViewDecorator;

import java.util.HashMap;

class ItemsRowBinder implements RowViewDecorator {

    final Items screen;

    ItemsRowBinder(Items screen) {
        this.screen = screen;
    }

    @Override
    public View decorateView(int position, View v, HashMap row) {
        // DisplayUtils turns the id, identifier and the screen's database into a base name. The
        // path then becomes imgs/items/<name>.png, and the unknown drawable is used if loading
        // fails.
        String identifier = DisplayUtils.resolveItemImageName(
                (String)row.get("item_id"),
                (String)row.get("identifier"),
                screen.database
        );

        AssetImageView image = (AssetImageView)v.findViewById(R.id.AIVPicture);
        image.loadAsset("imgs/items/" + identifier + ".png", R.drawable.unknown);
        return v;
    }
}
