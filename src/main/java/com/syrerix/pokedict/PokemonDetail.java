/*
 * Builds a detail screen for one entry, chosen by the "pokemon_id" intent extra and an optional
 * "form_identifier" extra, from an SQLCipher database. onCreate reads the main row and fills the
 * header fields. It then wires the section buttons and calls the loaders in a fixed order: stats,
 * abilities, damage taken, egg groups, evolutions, forms, locations and the favorite icon,
 * followed by the images. The loaders share state that onCreate sets first (database, pokemonId,
 * speciesId, evolutionChainId, pokemonName, pokemonTypes). loadForms reports back through
 * hasForms, which onCreate checks last. showSection and hideSection track one open section in
 * selectedSection, so hideSection hides only the views that the last showSection call revealed.
 */
package com.syrerix.pokedict;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrerix.pokedict.database.DatabaseHelper;
import com.syrerix.pokedict.util.DisplayUtils;
import com.syrerix.pokedict.util.FavoritesStore;
import com.syrerix.pokedict.util.StatCalculator;
import com.syrerix.pokedictlib.assets.AssetUtils;
import com.syrerix.pokedictlib.util.AdBanner;
import com.syrerix.pokedictlib.util.StringUtils;
import com.syrerix.pokedictlib.widget.AssetImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import net.sqlcipher.database.SQLiteDatabase;

public class PokemonDetail extends Activity  {

    /**
     * Set in onCreate from DatabaseHelper.getDatabase before any query runs; every loader and
     * click handler queries through it, so none of them may run before onCreate has assigned it.
     */
    private SQLiteDatabase database = null;
    /**
     * Read from the main row in onCreate and used as the only bound argument of the
     * evolution-chain query in loadEvolutions.
     */
    private String evolutionChainId = null;
    /**
     * Comes from the "form_identifier" extra. Null or empty means the base entry. A non-empty
     * value replaces the displayed name, adds a "-<form>" suffix to image paths, and makes
     * onBTShowMovesClick look up a base id.
     */
    private String formIdentifier = null;
    /**
     * Key for the main, stats, abilities, damage, locations and favorites lookups; taken unchanged
     * from the "pokemon_id" intent extra.
     */
    private String pokemonId = null;
    /**
     * Starts empty, is set to the main row's name, and is then replaced by the form's name when
     * the form query finds a row. loadForms compares form names against it to pick the highlighted
     * cell, and the favorite toast shows it.
     */
    private String pokemonName = "";
    /**
     * Read from the main row; bound in the egg-group, forms and base-entry queries, which all work
     * per species rather than per pokemonId.
     */
    private String speciesId = null;
    /**
     * Text returned by DisplayUtils.addTypeViews in onCreate and used in each damage row's link
     * text, so it must be filled before loadDamageTaken runs.
     */
    private String pokemonTypes = "";
    /**
     * View id of the section button last passed to showSection; 0 until the first call, which
     * hideSection treats as nothing to hide.
     */
    private int selectedSection = 0;
    /**
     * Set to true only by loadForms, and only when at least one form cell was added; it is never
     * reset to false.
     */
    private boolean hasForms = false;
    /**
     * Each of these buttons' view ids is also a case label in showSection and hideSection, so a
     * new section needs a button, a case in both switches and the matching layout views.
     */
    private Button baseStatsButton;
    private Button damageButton;
    private Button breedingButton;
    private Button trainingButton;
    private Button evolutionButton;
    private Button locationButton;
    private Button formsButton;
    /**
     * Created in onCreate before updateFavoriteIcon or onBTFavoriteClick can read it.
     */
    private FavoritesStore favorites;

    /**
     * Records the chosen section and makes its title and content views visible. It does not hide
     * the previously shown section, so a caller that wants only one section open must call
     * hideSection first. An id with no case is still recorded but reveals nothing.
     */
    final void showSection(int selectedSection) {
        // Stored before the switch so a later hideSection knows which views to hide.
        this.selectedSection = selectedSection;
        switch (this.selectedSection) {
            // Example: showSection(R.id.dt_show_base) makes both the dt_base_stat heading and the
            // LLStats list visible.
            case R.id.dt_show_base:
                ((TextView) findViewById(R.id.dt_base_stat)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.LLStats)).setVisibility(View.VISIBLE);
                break;
            case R.id.dt_show_Damage:
                ((TextView) findViewById(R.id.dt_damage_taken)).setVisibility(View.VISIBLE);
                ((HorizontalScrollView) findViewById(R.id.dt_hsv_damage_taken)).setVisibility(View.VISIBLE);
                break;
            case R.id.dt_show_breeding:
                ((TextView) findViewById(R.id.dt_breeding)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.dt_ll_breeding)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.dt_breeding_2)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.dt_breeding_3)).setVisibility(View.VISIBLE);
                break;
            case R.id.dt_show_training:
                ((TextView) findViewById(R.id.dt_training)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.dt_ll_training)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.dt_ll_training_2)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.dt_ll_training_3)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.dt_ll_training_4)).setVisibility(View.VISIBLE);
                break;
            case R.id.dt_show_evolution:
                ((TextView) findViewById(R.id.dt_evolutions)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.LLEvolutions)).setVisibility(View.VISIBLE);
                break;
            case R.id.dt_show_location:
                ((TextView) findViewById(R.id.dt_locations)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.LLLocations)).setVisibility(View.VISIBLE);
                break;
            // This section has no separate heading view; only the LLFormsBox container is toggled.
            case R.id.dt_show_forms:
                ((LinearLayout) findViewById(R.id.LLFormsBox)).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Undoes the last showSection by setting the same views to GONE, so they take no layout space.
     * selectedSection is left unchanged, so a second call hides the same views again with no
     * further effect.
     */
    final void hideSection() {
        if (selectedSection != 0) { // No section has been shown yet
            switch (selectedSection) {
                case R.id.dt_show_base:
                    ((TextView) findViewById(R.id.dt_base_stat)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.LLStats)).setVisibility(View.GONE);
                    break;
                case R.id.dt_show_Damage:
                    ((TextView) findViewById(R.id.dt_damage_taken)).setVisibility(View.GONE);
                    ((HorizontalScrollView) findViewById(R.id.dt_hsv_damage_taken)).setVisibility(View.GONE);
                    break;
                case R.id.dt_show_breeding:
                    ((TextView) findViewById(R.id.dt_breeding)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dt_ll_breeding)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dt_breeding_2)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dt_breeding_3)).setVisibility(View.GONE);
                    break;
                case R.id.dt_show_training:
                    ((TextView) findViewById(R.id.dt_training)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dt_ll_training)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dt_ll_training_2)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dt_ll_training_3)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dt_ll_training_4)).setVisibility(View.GONE);
                    break;
                case R.id.dt_show_evolution:
                    ((TextView) findViewById(R.id.dt_evolutions)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.LLEvolutions)).setVisibility(View.GONE);
                    break;
                case R.id.dt_show_location:
                    ((TextView) findViewById(R.id.dt_locations)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.LLLocations)).setVisibility(View.GONE);
                    break;
                case R.id.dt_show_forms:
                    ((LinearLayout) findViewById(R.id.LLFormsBox)).setVisibility(View.GONE);
                    break;
                default:break;
            }
        }
    }

    /**
     * The icon shows the action a tap will perform, so an entry that is already a favorite gets
     * the "unfavorite" image. It must be called after each change to favorites to stay in step.
     */
    private void updateFavoriteIcon() {
        ImageButton favoriteButton = (ImageButton) findViewById(R.id.BTFavorite);

        if (favorites.isFavorite(pokemonId)) {
            favoriteButton.setImageResource(R.drawable.icon_unfavorite);
        } else {
            favoriteButton.setImageResource(R.drawable.icon_favorite);
        }
    }

    /**
     * Adds one inflated damage_taken_cell per result row to LLDamageTaken. Each row shows a type
     * badge, a colored effectiveness value and a click target that opens a text link.
     */
    private void loadDamageTaken() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        LinearLayout damageTakenTable = (LinearLayout) findViewById(R.id.LLDamageTaken);

        // A single params object is shared by every badge so that each one fills its RLType cell.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The query text is joined from MainActivity.gsv fragments with pokemonId inserted between
        // them. Each result row must supply the name, identifier and total_damage columns read
        // below.
        Cursor effectiveness = database.rawQuery(MainActivity.gsv(159) + MainActivity.gsv(160) + MainActivity.gsv(161) + MainActivity.gsv(162) + MainActivity.gsv(163) + pokemonId + MainActivity.gsv(164) + MainActivity.gsv(165) + MainActivity.gsv(79), null);
        View row;

        while (effectiveness.moveToNext()) {
            row = layoutInflater.inflate(R.layout.damage_taken_cell, null);

            String typeName = effectiveness.getString(effectiveness.getColumnIndex("name"));
            int eff = effectiveness.getInt(effectiveness.getColumnIndex("total_damage"));

            // The badge label is the first three characters of the type name, so "Water" becomes
            // "Wat"; the identifier column is passed along for the badge's styling.
            TextView typeNameView = DisplayUtils.createTypeBadge(this,
                    typeName.substring(0, 3), effectiveness.getString(effectiveness.getColumnIndex("identifier")), null);

            typeNameView.setLayoutParams(params);

            RelativeLayout typeCell = (RelativeLayout) row.findViewById(R.id.RLType);
            typeCell.addView(typeNameView);

            // The returned ContentValues must hold the text, bgColor, textColor and effectiveness
            // keys, which are read in the lines that follow.
            ContentValues values = DisplayUtils.getEffectivenessValues(this, eff);
            TextView valueView = (TextView) row.findViewById(R.id.TVValue);

            valueView.setText(values.getAsString("text"));
            valueView.setBackgroundColor(values.getAsInteger("bgColor"));
            valueView.setTextColor(values.getAsInteger("textColor"));

            // Example: a row named Fire produces "Fire -> " + pokemonTypes + " = " + the
            // effectiveness text. This is why pokemonTypes must already be set.
            String linkText = typeName+" -> "+ pokemonTypes +" = "+ values.getAsString("effectiveness");
            row.setClickable(true);
            row.setOnClickListener(new PokemonDetailLinkClickListener(this, linkText));

            damageTakenTable.addView(row);
        }

        // Closed only after the loop, because every row is read straight from the open cursor.
        effectiveness.close();
    }

    /**
     * Joins all egg-group names for speciesId with ", " into TVEggGroups. With no rows, the field
     * is set to empty text.
     */
    private void loadEggGroups() {
        // speciesId is the only bound argument of the joined query text.
        Cursor eggGroups = database.rawQuery(MainActivity.gsv(166)+MainActivity.gsv(167)+MainActivity.gsv(168), new String[]{ speciesId });
        String eggGroupList = "";

        while (eggGroups.moveToNext()) {
            if (eggGroupList != "") {
                eggGroupList += ", ";
            }

            eggGroupList += eggGroups.getString(eggGroups.getColumnIndex("name"));
        }

        ((TextView) findViewById(R.id.TVEggGroups)).setText(eggGroupList);

        eggGroups.close();
    }

    /**
     * Fills LLStats with one pokemon_stat cell per stat row, then adds a final total row. Each
     * stat cell shows the base value, a bar and computed minimum and maximum values.
     */
    private void loadStats() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        LinearLayout statsList = (LinearLayout) findViewById(R.id.LLStats);

        View statsCell;
        ProgressBar progressView;
        // 180 is the scale for each bar, so a base value of 90 gives 90 / 180 = 0.5 and a progress
        // of 50.
        int totalStats = 0, maxStats = 180;

        // Clearing first means a second call rebuilds the list instead of appending duplicate
        // rows.
        statsList.removeAllViews();

        Cursor stats = database.rawQuery(MainActivity.gsv(169)+MainActivity.gsv(170)+MainActivity.gsv(171), new String[]{ pokemonId });

        while (stats.moveToNext()) {
            statsCell = layoutInflater.inflate(R.layout.pokemon_stat, null);

            int baseValue = stats.getInt(stats.getColumnIndex("base_value"));
            float progress = baseValue / (float) maxStats;

            progressView = (ProgressBar) statsCell.findViewById(R.id.PBStat);
            progressView.setProgress((int) (progress * 100));

            totalStats += baseValue;

            String statName = stats.getString(stats.getColumnIndex("short_name")), minValue, maxValue;

            // HP uses calcHp with multiplier 1.0. The minimum uses the arguments 0, 0 and the
            // maximum uses 31, 255, both with the same last argument of 100.
            if (statName.equals("HP")) {
                StatCalculator.setMultiplier(1.0f);

                minValue = String.valueOf(StatCalculator.calcHp(baseValue, 0, 0, 100));
                maxValue = String.valueOf(StatCalculator.calcHp(baseValue, 31, 255, 100));
            }
            else {
                // The multiplier is static state in StatCalculator, so it is set again before each
                // call. The minimum is computed at 0.9 and the maximum at 1.1; leaving out a set
                // would reuse whatever the previous call left.
                StatCalculator.setMultiplier(0.9f);
                minValue = String.valueOf(StatCalculator.calcStat(baseValue, 0, 0, 100));

                StatCalculator.setMultiplier(1.1f);
                maxValue = String.valueOf(StatCalculator.calcStat(baseValue, 31, 255, 100));
            }

            ((TextView) statsCell.findViewById(R.id.TVName)).setText(statName);
            ((TextView) statsCell.findViewById(R.id.TVValue)).setText(String.valueOf(baseValue));
            ((TextView) statsCell.findViewById(R.id.TVMin)).setText(minValue);
            ((TextView) statsCell.findViewById(R.id.TVMax)).setText(maxValue);

            statsList.addView(statsCell);
        }

        stats.close();

        statsCell = layoutInflater.inflate(R.layout.pokemon_stat, null);

        // The total bar is scaled by the number of rows times 180. Example: 6 stats totaling 540
        // give 540 / 1080 = 0.5, so the progress is 50.
        float progress = totalStats / (stats.getCount() * 180f);
        progressView = (ProgressBar) statsCell.findViewById(R.id.PBStat);
        progressView.setProgress((int) (progress * 100));

        ((TextView) statsCell.findViewById(R.id.TVName)).setText(getString(R.string.total));

        // The total row shows the sum in bold in the value column.
        TextView statValue = (TextView) statsCell.findViewById(R.id.TVValue);
        statValue.setText(String.valueOf(totalStats));
        statValue.setTypeface(statValue.getTypeface(), Typeface.BOLD);

        // In the total row, the min and max columns hold bold caption strings instead of numbers.
        TextView minValue = (TextView) statsCell.findViewById(R.id.TVMin);
        minValue.setText(getString(R.string.min));
        minValue.setTypeface(minValue.getTypeface(), Typeface.BOLD);

        TextView maxValue = (TextView) statsCell.findViewById(R.id.TVMax);
        maxValue.setText(getString(R.string.max));
        maxValue.setTypeface(maxValue.getTypeface(), Typeface.BOLD);

        statsList.addView(statsCell);
    }

    /**
     * Joins all ability names bound to pokemonId with ", " and shows them in TVAbilities. The
     * cursor is closed before the text is set, because the joined string no longer needs it.
     */
    private void loadAbilities() {
        Cursor abilities = database.rawQuery(MainActivity.gsv(172)+MainActivity.gsv(173)+MainActivity.gsv(174)+MainActivity.gsv(175)+MainActivity.gsv(176), new String[]{pokemonId});
        String abilityList = "";

        while (abilities.moveToNext()) {
            if (abilityList != "") {
                abilityList += ", ";
            }

            abilityList += abilities.getString(abilities.getColumnIndex("name"));
        }

        abilities.close();

        ((TextView) findViewById(R.id.TVAbilities)).setText(abilityList);
    }

    /**
     * Adds one pokemon_forms_list_item cell to LLForms for each form row of speciesId that has an
     * image asset. The current form is highlighted; each other form is clickable and receives that
     * form's pokemon_id and form_identifier.
     */
    public void loadForms() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        LinearLayout formsList = (LinearLayout) findViewById(R.id.LLForms);

        Cursor forms;

        forms = database.rawQuery(MainActivity.gsv(177)+MainActivity.gsv(178)+MainActivity.gsv(179)+MainActivity.gsv(180)+MainActivity.gsv(181)+MainActivity.gsv(182)+MainActivity.gsv(183)+MainActivity.gsv(184)+MainActivity.gsv(185)+MainActivity.gsv(186), new String[]{speciesId});

        int numForms = 0;

        while (forms.moveToNext()) {
            try {
                View formsCell = layoutInflater.inflate(R.layout.pokemon_forms_list_item, null);

                // Each form row must supply name, pokemon_id, form_identifier, pokedex_number and
                // mega_stone.
                String formName = forms.getString(forms.getColumnIndex("name")),
                        formPokeId = forms.getString(forms.getColumnIndex("pokemon_id")),
                        formFormId = forms.getString(forms.getColumnIndex("form_identifier"));

                // The current cell is chosen by matching the display name, not an id, against
                // pokemonName. That name already reflects any form override from onCreate.
                if (formName.equals(pokemonName)) {
                    formsCell.setBackgroundResource(R.drawable.list_item_selected);
                } else {
                    formsCell.setBackgroundResource(R.color.list_item);
                    formsCell.setClickable(true);
                    formsCell.setOnClickListener(new PokemonFormClickListener(this, formPokeId, formFormId));
                }

                // Example: pokedex_number 25 with form_identifier abc gives
                // "imgs/pokemon/main/25-abc.png". A null identifier is concatenated as the text
                // "null".
                String filePath = "imgs/pokemon/main/" + forms.getString(forms.getColumnIndex("pokedex_number")) + "-" + forms.getString(forms.getColumnIndex("form_identifier")) + ".png";

                // A form without an image asset is skipped entirely: it is neither added nor
                // counted, so it cannot make hasForms true.
                if (!AssetUtils.exists(this, filePath))
                    continue;

                ((TextView) formsCell.findViewById(R.id.TVTitle)).setText(formName);

                String megaStone = forms.getString(forms.getColumnIndex("mega_stone"));
                // The mega stone line stays hidden unless the column holds non-empty text.
                if (megaStone != null && !megaStone.equals("")) {
                    TextView megaStoneView = (TextView) formsCell.findViewById(R.id.TVMegaStone);
                    megaStoneView.setVisibility(View.VISIBLE);
                    megaStoneView.setText(getString(R.string.mega_stone)+" "+megaStone);
                }

                // The stream is closed right after decoding; the Drawable has no further need of
                // it.
                InputStream picStream = getAssets().open(filePath);
                Drawable pokemonPic = Drawable.createFromStream(picStream, null);
                picStream.close();
                ((ImageView) formsCell.findViewById(R.id.IVPicture)).setImageDrawable(pokemonPic);

                // numForms counts only cells that reached addView, because an exception on any
                // earlier line skips both steps.
                formsList.addView(formsCell);
                numForms++;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        forms.close();

        // hasForms is only ever switched on here, so onCreate shows the forms button only when at
        // least one cell exists.
        if (numForms > 0) {
            hasForms = true;
        }
    }

    /**
     * Builds the evolution tree in LLEvolutions from the rows for evolutionChainId. Each row
     * becomes a cell tagged with its species id. Rows that lead to the same entry and form are
     * merged into one cell's description. Each new cell is nested under the cell of the species it
     * evolves from, found by tag. A parent row must be handled before its children; a child whose
     * parent cell is not yet in the tree is added at the top level.
     */
    public void loadEvolutions() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        LinearLayout evolutionChain = (LinearLayout) findViewById(R.id.LLEvolutions);
        View evolutionCell;

        Cursor allEvolutions = database.rawQuery(MainActivity.gsv(187)+MainActivity.gsv(188)+MainActivity.gsv(189)+MainActivity.gsv(190)+MainActivity.gsv(191)+MainActivity.gsv(192)+MainActivity.gsv(193)+MainActivity.gsv(194)+MainActivity.gsv(195)+MainActivity.gsv(196)+MainActivity.gsv(197)+MainActivity.gsv(198)+MainActivity.gsv(199)+MainActivity.gsv(200)+MainActivity.gsv(201)+MainActivity.gsv(202)+MainActivity.gsv(203)+MainActivity.gsv(204)+MainActivity.gsv(205)+MainActivity.gsv(206)+MainActivity.gsv(207), new String[]{evolutionChainId});
        Boolean merged = false;
        String pokedexNumber;
        String targetPokemonId;
        String description;
        ArrayList<String> words = new ArrayList<>();

        // A chain of one row has nothing to show, so that branch only reveals TVNoEvolution.
        if (allEvolutions.getCount() > 1) {
            // Maps the key pokemonAndForm to the first cell created for it, so later rows with the
            // same key add text to that cell instead of creating a new one.
            HashMap<String, View> speciesHeaders = new HashMap<>();

            while (allEvolutions.moveToNext()) {
                try {
                    merged = false;
                    evolutionCell = layoutInflater.inflate(R.layout.evolution_list_item, null);
                    // The tag "pokemon_evolution_<species id>" lets child rows find this cell
                    // later through findViewWithTag.
                    evolutionCell.setTag("pokemon_evolution_" + allEvolutions.getString(allEvolutions.getColumnIndex("pokemon_species_id")));

                    TextView descriptionView = (TextView) evolutionCell.findViewById(R.id.TVDescription);
                    // This local variable shadows the field: it holds the row's form, not the form
                    // of the screen being shown.
                    String formIdentifier = allEvolutions.getString(allEvolutions.getColumnIndex("form_identifier"));
                    targetPokemonId = allEvolutions.getString(allEvolutions.getColumnIndex("pokemon_id"));
                    LinearLayout content = (LinearLayout) evolutionCell.findViewById(R.id.LLContent);

                    // The row for the entry on screen is highlighted and not clickable; every
                    // other row opens its own pokemonId.
                    if (this.pokemonId.equals(targetPokemonId)) {
                        content.setBackgroundResource(R.drawable.list_item_selected);
                    } else {
                        content.setBackgroundResource(R.color.list_item);
                        content.setClickable(true);
                        content.setOnClickListener(new PokemonEvolutionClickListener(this, targetPokemonId));
                    }

                    // The phrase list is reused for each row, so it is cleared before the row's
                    // phrases are collected.
                    words.clear();

                    int triggerIndex = allEvolutions.getColumnIndex("identifier");

                    // A null trigger identifier means the row has no evolution method. It is
                    // labelled as a baby or basic form according to is_baby and drawn in the
                    // field_value color.
                    if (allEvolutions.isNull(triggerIndex)) {
                        words.add(getString((allEvolutions.getInt(allEvolutions.getColumnIndex("is_baby")) == 1
                                ? R.string.baby_form
                                : R.string.basic_form)
                        ));

                        descriptionView.setTextColor(getResources().getColor(R.color.field_value));
                    } else {
                        // The phrases below are checked and appended in a fixed order that sets
                        // the description's word order. Example: minimum_level 16 with trigger
                        // "trade" gives the level string plus " 16", then the trade string.
                        int minLevel = allEvolutions.getInt(allEvolutions.getColumnIndex("minimum_level"));

                        if (minLevel > 0) {
                            words.add(getString(R.string.level) + " " + minLevel);
                        }

                        if (allEvolutions.getInt(allEvolutions.getColumnIndex("minimum_happiness")) > 0) {
                            words.add(getString(R.string.happiness));
                        }

                        int affection = allEvolutions.getInt(allEvolutions.getColumnIndex("minimum_affection"));
                        if (affection > 0) {
                            words.add(affection + " " + getString(R.string.affection_in_pokemon_amie));
                        }

                        int beauty = allEvolutions.getInt(allEvolutions.getColumnIndex("minimum_beauty"));
                        if (beauty > 0) {
                            words.add(beauty + " " + getString(R.string.beauty));
                        }

                        if (allEvolutions.getInt(allEvolutions.getColumnIndex("needs_overworld_rain")) == 1) {
                            words.add(getString(R.string.during_rain));
                        }

                        String timeOfDay = allEvolutions.getString(allEvolutions.getColumnIndex("time_of_day"));
                        if (timeOfDay != null && !timeOfDay.equals("")) {
                            // The first letter is capitalized and "time" is appended, so "night"
                            // becomes "Nighttime".
                            words.add(Character.toUpperCase(timeOfDay.charAt(0)) + timeOfDay.substring(1) + "time");
                        }

                        int knownMoveId = allEvolutions.getInt(allEvolutions.getColumnIndex("known_move_id"));
                        if (knownMoveId > 0) {
                            // Each lookup id is appended to its query text and only the first
                            // result's name is used. If no row is found, no phrase is added.
                            Cursor knownMoveCurs = database.rawQuery(MainActivity.gsv(208) + knownMoveId, null);
                            if (knownMoveCurs.moveToFirst()) {
                                words.add(String.format(getString(R.string.after_learned), knownMoveCurs.getString(knownMoveCurs.getColumnIndex("name"))));
                            }

                            knownMoveCurs.close();
                        }

                        int knownMoveTypeId = allEvolutions.getInt(allEvolutions.getColumnIndex("known_move_type_id"));
                        if (knownMoveTypeId > 0) {
                            Cursor knownMoveTypeCurs = database.rawQuery(MainActivity.gsv(209) + knownMoveTypeId, null);
                            if (knownMoveTypeCurs.moveToFirst()) {
                                words.add(String.format(getString(R.string.knowing_move), knownMoveTypeCurs.getString(knownMoveTypeCurs.getColumnIndex("name"))));
                            }

                            knownMoveTypeCurs.close();
                        }

                        int locationId = allEvolutions.getInt(allEvolutions.getColumnIndex("location_id"));
                        if (locationId > 0) {
                            Cursor locationCurs = database.rawQuery(MainActivity.gsv(210)+MainActivity.gsv(211)+MainActivity.gsv(212)+MainActivity.gsv(213) + locationId, null);
                            if (locationCurs.moveToFirst()) {
                                words.add(getString(R.string.at) + " " + locationCurs.getString(locationCurs.getColumnIndex("name")));
                            }

                            locationCurs.close();
                        }

                        int partyId = allEvolutions.getInt(allEvolutions.getColumnIndex("party_pokemon_species_id"));
                        if (partyId > 0) {
                            Cursor partyCurs = database.rawQuery(MainActivity.gsv(214) + partyId, null);
                            if (partyCurs.moveToFirst()) {
                                words.add(String.format(getString(R.string.level_up_with_in_party), partyCurs.getString(partyCurs.getColumnIndex("name"))));
                            }

                            partyCurs.close();
                        }

                        // The trigger is non-null on this branch, because the null case was
                        // handled above, so equals() is safe to call.
                        String trigger = allEvolutions.getString(triggerIndex);
                        if (trigger.equals("trade")) {
                            words.add(getString(R.string.trade));
                        }

                        int itemId = allEvolutions.getInt(allEvolutions.getColumnIndex("held_item_id"));
                        if (itemId > 0) {
                            Cursor itemCurs = database.rawQuery(MainActivity.gsv(215) + itemId, null);
                            if (itemCurs.moveToFirst()) {
                                words.add(getString(R.string.hold) + " " + itemCurs.getString(itemCurs.getColumnIndex("name")));
                            }

                            itemCurs.close();
                        }

                        // For "use-item" rows, trigger_item_id is bound as the argument of the
                        // item-name query.
                        if (trigger.equals("use-item")) {
                            Cursor useItemCurs = database.rawQuery(
                                    MainActivity.gsv(216),
                                    new String[]{allEvolutions.getString(allEvolutions.getColumnIndex("trigger_item_id"))}
                            );
                            if (useItemCurs.moveToFirst()) {
                                words.add(getString(R.string.use) + " " + useItemCurs.getString(useItemCurs.getColumnIndex("name")));
                            }

                            useItemCurs.close();
                        }

                        if (trigger.equals("shed")) {
                            words.add(getString(R.string.empty_spot_party_pokeball_bag));
                        }

                        String version = allEvolutions.getString(allEvolutions.getColumnIndex("version"));
                        if (version != null && !version.equals("")) {
                            words.add(getString(R.string.in_pokemon) + " " + version);
                        }

                        String region = allEvolutions.getString(allEvolutions.getColumnIndex("region"));
                        if (region != null && !region.equals("")) {
                            words.add(getString(R.string._in) + " " + region);
                        }

                        if (allEvolutions.getInt(allEvolutions.getColumnIndex("near_mossy_rock")) == 1) {
                            words.add(getString(R.string.near_mossy_rock));
                        }

                        if (allEvolutions.getInt(allEvolutions.getColumnIndex("near_icy_rock")) == 1) {
                            words.add(getString(R.string.near_icy_rock));
                        }
                    }

                    // Joins the collected phrases with ", " into one description for this row.
                    description = StringUtils.join(words, ", ");
                    pokedexNumber = allEvolutions.getString(allEvolutions.getColumnIndex("pokedex_number"));

                    View matchingHeader;
                    String formIdent;
                    // The merge key is the target pokemon_id, plus "-<form>" when the row has a
                    // form, for example "25" or "25-abc".
                    String pokemonAndForm = targetPokemonId;

                    if (formIdentifier != null && !formIdentifier.equals("")) {
                        pokemonAndForm += "-" + formIdentifier;
                    }

                    // Several evolution methods into the same pokemon share one cell
                    if (speciesHeaders.containsKey(pokemonAndForm)) {
                        matchingHeader = speciesHeaders.get(pokemonAndForm);
                        TextView currentDescription = (TextView) matchingHeader.findViewById(R.id.TVDescription);

                        // An empty existing description is replaced; otherwise the new text is
                        // appended, so "Level 16" and "Trade" become "Level 16, Trade". The cell
                        // inflated for this row is then discarded.
                        String headerText = currentDescription.getText().toString();
                        headerText = headerText.equals("") ? description : headerText + ", " + description;

                        currentDescription.setText(headerText);
                        merged = true;
                    }

                    // Only the first row for a key registers its cell, loads the image and name,
                    // and attaches the cell to the tree.
                    if (!merged) {
                        speciesHeaders.put(pokemonAndForm, evolutionCell);

                        // The image path follows the same pattern as the forms list, for example
                        // "imgs/pokemon/main/25-abc.png"; a missing asset throws and the row is
                        // skipped.
                        formIdent = formIdentifier != null && !formIdentifier.equals("") ? "-" + formIdentifier : "";
                        InputStream picStream = getAssets().open(
                                "imgs/pokemon/main/" + pokedexNumber + formIdent + ".png"
                        );
                        ((AssetImageView) evolutionCell.findViewById(R.id.AIVPicture)).setImageDrawable(
                                Drawable.createFromStream(picStream, null)
                        );
                        picStream.close();

                        // A form gets its capitalized identifier placed before the species name.
                        String namePrefix = formIdentifier != null && !formIdentifier.equals("")
                                ? StringUtils.capitalize(formIdentifier) + " "
                                : "";

                        ((TextView) evolutionCell.findViewById(R.id.TVName)).setText(
                                namePrefix + allEvolutions.getString(allEvolutions.getColumnIndex("name"))
                        );

                        descriptionView.setText(description);

                        // The search runs through every descendant of LLEvolutions, so a parent at
                        // any depth is found.
                        View parentEvo = evolutionChain.findViewWithTag("pokemon_evolution_" + allEvolutions.getString(allEvolutions.getColumnIndex("evolves_pokemon_species_id")));

                        if (parentEvo != null) {
                            evolutionCell.findViewById(R.id.LLEvolutionArrow).setVisibility(View.VISIBLE);

                            LinearLayout parentChildren = (LinearLayout) parentEvo.findViewById(R.id.LLChildren);

                            // A parent that is itself nested below the top level shows its indent
                            // view, so indentation starts at the second level.
                            if (parentEvo.getParent() != evolutionChain) {
                                parentEvo.findViewById(R.id.VIndent).setVisibility(View.VISIBLE);
                            }

                            // The parent's children container is hidden until its first child
                            // arrives.
                            parentChildren.setVisibility(View.VISIBLE);
                            parentChildren.addView(evolutionCell);
                        } else {
                            evolutionChain.addView(evolutionCell);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            allEvolutions.close();
        } else {
            allEvolutions.close();
            findViewById(R.id.TVNoEvolution).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the locations bound to pokemonId through DisplayUtils.populateVersionList, or reveals
     * TVNoLocation when there are none.
     */
    public void loadLocations() {
        Cursor locations = database.rawQuery(MainActivity.gsv(217)+MainActivity.gsv(218)+MainActivity.gsv(219)+MainActivity.gsv(220), new String[]{ pokemonId });

        if (locations.getCount() > 0) {
            LinearLayout locationsList = (LinearLayout) findViewById(R.id.LLLocations);

            // The cursor is closed right after this call, so populateVersionList must read
            // everything it needs during the call.
            DisplayUtils.populateVersionList(locationsList, locations, database);
        }
        else {
            findViewById(R.id.TVNoLocation).setVisibility(View.VISIBLE);
        }

        locations.close();
    }

    public void onBTBackClick(View view) {
        finish();
    }

    /**
     * Flips the favorite state of pokemonId and shows a toast. The string resource is used as a
     * format with pokemonName as its argument, and the icon is then refreshed to match the new
     * state.
     */
    public void onBTFavoriteClick(View view) {
        String toastText;

        // The state is read before being changed, so the toast text describes the change that was
        // actually made.
        if (favorites.isFavorite(pokemonId)) {
            toastText = getString(R.string.removed_from_favorites);
            favorites.setFavorite(pokemonId, false);
        } else {
            toastText = getString(R.string.added_to_favorites);
            favorites.setFavorite(pokemonId, true);
        }

        DisplayUtils.showToast(this, String.format(toastText, pokemonName));

        updateFavoriteIcon();
    }

    /**
     * Opens PokemonMoves with the extras name, pokemon_id and base_pokemon_id. The base id is
     * looked up only for a form, as the first column of the first row for speciesId; otherwise it
     * stays null.
     */
    public void onBTShowMovesClick(View view) {
        String basePokemonId = null;

        if (formIdentifier != null && !formIdentifier.equals("")) {
            Cursor basePokemonCurs = database.rawQuery(MainActivity.gsv(221)+MainActivity.gsv(222), new String[]{speciesId});
            if (basePokemonCurs.moveToFirst()) {
                basePokemonId = basePokemonCurs.getString(0);
            }

            basePokemonCurs.close();
        }

        Intent nextScreen = new Intent(PokemonDetail.this, PokemonMoves.class);
        nextScreen.putExtra("name", pokemonName);
        nextScreen.putExtra("base_pokemon_id", basePokemonId);
        nextScreen.putExtra("pokemon_id", pokemonId);
        startActivity(nextScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved Bundle is emptied after super.onCreate, so any later reader of that same
        // Bundle object finds no saved entries.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            savedInstanceState.clear();
        setContentView(R.layout.pokemon_detail);
        // The ad banner is requested before any data loads, using the unit id from string
        // resources.
        new AdBanner(this, R.id.LLAdMob, getString(R.string.admob_unit_id)).loadAd();
        favorites = new FavoritesStore(this);
        // The database must be opened before the first query below and before any loader runs.
        database = DatabaseHelper.getDatabase(this);

        Intent currentIntent = getIntent();
        pokemonId = currentIntent.getStringExtra("pokemon_id");

        // The main query binds pokemonId; its row supplies every column read in the block below.
        Cursor pokemon = database.rawQuery(
                MainActivity.gsv(148)+MainActivity.gsv(149)+MainActivity.gsv(150)+MainActivity.gsv(151)+MainActivity.gsv(152)+MainActivity.gsv(153)+MainActivity.gsv(154)+MainActivity.gsv(155)+MainActivity.gsv(156),
                new String[]{pokemonId}
        );

        // If no row is found, no field is filled, no loader runs and the section buttons get no
        // listeners; only the cursor is closed.
        if (pokemon.moveToFirst()) {
            speciesId = pokemon.getString(pokemon.getColumnIndex("pokemon_species_id"));
            evolutionChainId = pokemon.getString(pokemon.getColumnIndex("evolution_chain_id"));
            String pokedexNumber = pokemon.getString(pokemon.getColumnIndex("pokedex_number"));

            pokemonName = pokemon.getString(pokemon.getColumnIndex("name"));

            // The form extra is read only after the main row exists. A form row found for
            // pokemonId and this identifier replaces the base name.
            formIdentifier = currentIntent.getStringExtra("form_identifier");
            if (formIdentifier != null && !formIdentifier.equals("")) {
                Cursor form = database.rawQuery(
                        MainActivity.gsv(157)+MainActivity.gsv(158),
                        new String[]{pokemonId, formIdentifier}
                );
                if (form.moveToFirst()) {
                    pokemonName = form.getString(form.getColumnIndex("name"));
                }

                form.close();
            }

            int pokemonHeight = pokemon.getInt(pokemon.getColumnIndex("height"));
            int pokemonWeight = pokemon.getInt(pokemon.getColumnIndex("weight"));
            int genderRate = pokemon.getInt(pokemon.getColumnIndex("gender_rate"));

            // A negative gender_rate means genderless: the label is shown and the gender row is
            // hidden. Otherwise DisplayUtils.getGenderPercentages returns the male text at index 0
            // and the female text at index 1.
            if (genderRate >= 0) {
                String[] rates = DisplayUtils.getGenderPercentages(genderRate);
                ((TextView) findViewById(R.id.TVGenderMale)).setText(rates[0]);
                ((TextView) findViewById(R.id.TVGenderFemale)).setText(rates[1]);
            }
            else {
                findViewById(R.id.TVGenderless).setVisibility(View.VISIBLE);
                findViewById(R.id.LLGender).setVisibility(View.GONE);
            }

            int eggCycles = pokemon.getInt(pokemon.getColumnIndex("hatch_counter"));
            // Example: a hatch_counter of 20 gives 20 * 255 = 5100 steps in the minimum_steps
            // format. A value of zero or less leaves the field at its layout default.
            if (eggCycles > 0) {
                ((TextView) findViewById(R.id.TVEggCycles)).setText(eggCycles + " " + String.format(getString(R.string.minimum_steps), eggCycles * 255));
            }

            ((TextView) findViewById(R.id.TVName)).setText(pokemonName);
            ((TextView) findViewById(R.id.TVNumber)).setText(getString(R.string.national_no) + " " + String.format("%03d", Integer.parseInt(pokedexNumber)));
            ((TextView) findViewById(R.id.TVSpecies)).setText(pokemon.getString(pokemon.getColumnIndex("genus")) + " " + getString(R.string.pokemon));
            ((TextView) findViewById(R.id.TVHeight)).setText(DisplayUtils.formatHeight(pokemonHeight));
            ((TextView) findViewById(R.id.TVWeight)).setText(DisplayUtils.formatWeight(pokemonWeight));
            ((TextView) findViewById(R.id.TVBaseExp)).setText(pokemon.getString(pokemon.getColumnIndex("base_experience")));
            ((TextView) findViewById(R.id.TVCaptureRate)).setText(pokemon.getString(pokemon.getColumnIndex("capture_rate")));
            ((TextView) findViewById(R.id.TVBaseHappiness)).setText(pokemon.getString(pokemon.getColumnIndex("base_happiness")));
            ((TextView) findViewById(R.id.TVGrowthRate)).setText(pokemon.getString(pokemon.getColumnIndex("growth_rate")));

            // addTypeViews fills LLType and returns the type text, which must be set before
            // loadDamageTaken uses it.
            pokemonTypes = DisplayUtils.addTypeViews(this.pokemonId, database, (LinearLayout) findViewById(R.id.LLType));

            baseStatsButton = (Button) findViewById(R.id.dt_show_base);
            // Each section button gets its own listener instance bound to this activity.
            baseStatsButton.setOnClickListener(new PokemonDetailSectionClickListener(this));
            damageButton = (Button) findViewById(R.id.dt_show_Damage);
            damageButton.setOnClickListener(new PokemonDetailSectionClickListener(this));
            breedingButton = (Button) findViewById(R.id.dt_show_breeding);
            breedingButton.setOnClickListener(new PokemonDetailSectionClickListener(this));
            trainingButton = (Button) findViewById(R.id.dt_show_training);
            trainingButton.setOnClickListener(new PokemonDetailSectionClickListener(this));
            evolutionButton = (Button) findViewById(R.id.dt_show_evolution);
            evolutionButton.setOnClickListener(new PokemonDetailSectionClickListener(this));
            locationButton = (Button) findViewById(R.id.dt_show_location);
            locationButton.setOnClickListener(new PokemonDetailSectionClickListener(this));
            formsButton = (Button) findViewById(R.id.dt_show_forms);
            formsButton.setOnClickListener(new PokemonDetailSectionClickListener(this));

            // This order matters: every loader depends on the fields set above, and loadForms must
            // finish before hasForms is checked at the end of this block.
            loadStats();
            loadAbilities();
            loadDamageTaken();
            loadEggGroups();
            loadEvolutions();
            loadForms();
            loadLocations();
            updateFavoriteIcon();

            // Example: pokedex number 25 gives "25.png", and with form abc gives "25-abc.png". The
            // same name is used for both the main and shiny folders.
            String imageFilename = pokedexNumber + (formIdentifier != null && !formIdentifier.equals("")
                    ? "-" + formIdentifier
                    : ""
            ) + ".png";

            ArrayList<String> pokeImagePaths = new ArrayList<>();
            pokeImagePaths.add("imgs/pokemon/main/" + imageFilename);
            // The shiny path is added only when its asset exists. The main path is always tried
            // and, if it is missing, the catch below handles the error.
            if (AssetUtils.exists(this, "imgs/pokemon/shiny/"+imageFilename)){pokeImagePaths.add("imgs/pokemon/shiny/"+ imageFilename);}
            ImageView pokepic = (ImageView) findViewById(R.id.pokepic1);
            ImageView shinyPokepic = (ImageView) findViewById(R.id.pokepic2);

            // Both images share one try block, so a failure on the main image also skips the shiny
            // one.
            try {
                InputStream picStream = getApplicationContext().getAssets().open(pokeImagePaths.get(0));
                pokepic.setImageDrawable(Drawable.createFromStream(picStream,null));
                picStream.close();
                if (pokeImagePaths.size() > 1) {
                    picStream = getApplicationContext().getAssets().open(pokeImagePaths.get(1));
                    shinyPokepic.setImageDrawable(Drawable.createFromStream(picStream,null));
                    picStream.close();
                }
            } catch (IOException e){
                e.printStackTrace();
            }

            // The forms section button stays hidden unless loadForms added at least one cell.
            if (hasForms) formsButton.setVisibility(View.VISIBLE);
        }

        // Closed on both paths, whether or not the main row was found.
        pokemon.close();

    }
}
