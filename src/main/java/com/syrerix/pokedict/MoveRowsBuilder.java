/*
 * Runs once move data has loaded: it dismisses the loading dialog, resets the category sections,
 * then inflates one clickable row per move entry into the section named by the entry's identifier.
 * Each row carries a click listener holding its move id and shows name, power, accuracy, a type
 * badge and a class icon. Level-up and machine rows also fill the extra column with the level or
 * item. Entries whose section key has no view are skipped.
 */
package com.syrerix.pokedict;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerix.pokedict.util.DisplayUtils;
import com.syrerix.pokedictlib.dialogs.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runnable that populates the moves table with row views once move data has loaded.
 */
class MoveRowsBuilder implements Runnable {
    private final Context context;
    final PokemonMovesLoader host;

    MoveRowsBuilder(PokemonMovesLoader parent, Context ctx) {
        this.host = parent;
        this.context = ctx;
    }

    @Override
    public void run() {
        LoadingDialog.dismissCurrent();
        host.pokemonMoves.refreshCategoryViews();
        // With no entries, the sections are left as refreshCategoryViews made them.
        if (host.pokemonMoves.moveEntries.size() <= 0) {
            return;
        }
        for (HashMap moveData : (ArrayList<HashMap>) host.pokemonMoves.moveEntries) {
            // Hyphens become underscores to match the section keys, e.g. level-up maps to
            // level_up.
            String sectionKey = ((String) moveData.get("identifier")).replace("-", "_");
            if (!host.pokemonMoves.categoryViews.containsKey(sectionKey)) {
                continue;
            }
            View rowView = LayoutInflater.from(context).inflate(R.layout.moves_body_row, null);
            rowView.setBackgroundResource(R.color.list_item);
            rowView.setClickable(true);
            final String moveId = (String) moveData.get("move_id");
            rowView.setOnClickListener(new MoveRowClickListener(this, moveId));
            LinearLayout sectionLayout = (LinearLayout) host.pokemonMoves.categoryViews.get(sectionKey);

            // A tag of true makes the first row added clear the section's existing children and
            // set the tag to false, so later rows for the same section are appended.
            if (sectionLayout.getTag().equals(true)) {
                sectionLayout.removeAllViews();
                sectionLayout.setTag(false);
            }

            TextView levelOrItemCell = (TextView) rowView.findViewById(R.id.TVExtraCell);
            if (sectionKey.equals("level_up")) {
                levelOrItemCell.setText((CharSequence) moveData.get("level"));
                levelOrItemCell.setVisibility(View.VISIBLE);
            } else if (sectionKey.equals("machine")) {
                levelOrItemCell.setText((CharSequence) moveData.get("item"));
                levelOrItemCell.setVisibility(View.VISIBLE);
            }

            // An empty power or accuracy is shown as a dash. The row map itself is changed, so the
            // dash stays in moveEntries.
            if (((String) moveData.get("power")).equals("")) {
                moveData.put("power", "—");
            }
            if (((String) moveData.get("accuracy")).equals("")) {
                moveData.put("accuracy", "—");
            }

            ((TextView) rowView.findViewById(R.id.TVName)).setText((CharSequence) moveData.get("name"));
            ((TextView) rowView.findViewById(R.id.TVPower)).setText((CharSequence) moveData.get("power"));
            ((TextView) rowView.findViewById(R.id.TVAcc)).setText((CharSequence) moveData.get("accuracy"));
            // The type badge's width is set to the type width dimension, giving every row's badge
            // the same width.
            DisplayUtils.createTypeBadge(context, (String) moveData.get("type_name"),
                    (String) moveData.get("type_identifier"),
                    rowView.findViewById(R.id.RLType)).getLayoutParams().width =
                    (int) host.pokemonMoves.getResources().getDimension(R.dimen.text_view_type_width);
            DisplayUtils.setClassIcon((String) moveData.get("class"), rowView);
            sectionLayout.addView(rowView);
        }
    }
}
