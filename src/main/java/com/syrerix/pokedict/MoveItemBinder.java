/*
 * Fills a move row view from its row map and returns the same view. A type badge is built into the
 * RLType view from "type_name" and "type_identifier", and the row's "class" value picks the class
 * icon.
 */
package com.syrerix.pokedict;

import android.content.Context;
import android.view.View;

import com.syrerix.pokedict.util.DisplayUtils;
import com.syrerix.pokedictlib.widget.RowViewDecorator;

import java.util.HashMap;

class MoveItemBinder implements RowViewDecorator {
    final Moves moves;

    MoveItemBinder(Moves moves) {
        this.moves = moves;
    }

    @Override
    public View decorateView(int position, View view, HashMap row) {
        Context context = this.moves.getApplicationContext();
        String typeName = (String) row.get("type_name");
        String typeIdentifier = (String) row.get("type_identifier");
        View typeView = view.findViewById(R.id.RLType);
        DisplayUtils.createTypeBadge(context, typeName, typeIdentifier, typeView);
        DisplayUtils.setClassIcon((String) row.get("class"), view);
        return view;
    }
}
