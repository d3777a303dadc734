/*
 * Lists Pokemon from an encrypted database in a list or a grid, filtered by the chosen pokedex,
 * type and egg group, with choices made through ListDialog menus. refreshList builds one SQL query
 * from pokedexIdentifier, typeFilter, eggGroupFilter and selectionMode and binds its rows to the
 * view that displayMode names. Each listener created here is handed this activity. onCreate must
 * run first, because it opens the database and creates the views and list adapter that refreshList
 * and the menus use. Outside selection mode, the pokedex and display mode are read from shared
 * preferences.
 */
package com.syrerix.pokedict;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syrerix.pokedict.database.DatabaseHelper;
import com.syrerix.pokedict.util.FavoritesStore;
import com.syrerix.pokedictlib.db.DbQuery;
import com.syrerix.pokedictlib.util.AdBanner;
import com.syrerix.pokedictlib.util.StringUtils;
import com.syrerix.pokedictlib.dialogs.ListDialog;
import com.syrerix.pokedictlib.widget.CheckableArrayAdapter;
import com.syrerix.pokedictlib.widget.ListEntry;
import com.syrerix.pokedictlib.widget.ListQuery;
import com.syrerix.pokedictlib.widget.MapListAdapter;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

public class Pokemon extends Activity {
    /**
     * Stays null until onCreate, so every query method here depends on onCreate having run.
     */
    SQLiteDatabase database = null;
    EditText searchKeywordField;
    GridView gridView;
    ListView listView;
    /**
     * Decides whether refreshList fills gridView or listView. Outside selection mode it comes from
     * the display_mode preference.
     */
    String displayMode = "list_view"; // Also possible: grid_view

    /**
     * Holds an egg_group_id as text, with null meaning no filter. When set, it is spliced into the
     * where clause by refreshList and into the summary lookup in showOptionsMenu.
     */
    String eggGroupFilter = null;
    ListDialog eggGroupDialog = null;

    /**
     * Built lazily. showPokedexMenu sets it back to null when the favorites count changes, so the
     * count in the favorites entry's label is rebuilt.
     */
    private ListDialog pokedexDialog = null;

    ListDialog typeDialog = null;
    /**
     * Holds "national", "mega-evolution", "favorites" or a version group identifier taken from the
     * pokedex menu entries.
     */
    String pokedexIdentifier = "national";

    /**
     * Holds the favorites count seen at the last showPokedexMenu call. It starts at 0, which is
     * harmless because pokedexDialog is also null at first.
     */
    private int favoritesCount = 0;
    private ListQuery listAdapter;

    /**
     * Set from the selection_mode intent extra in onCreate. It forces the forms query in
     * refreshList and limits the options menu to the type filter.
     */
    boolean selectionMode = false;
    boolean showEffortValues = false;
    String typeFilter = null;
    SharedPreferences preferences;

    /**
     * Muestra los effort values de un pokemon en una fila de celdas, con una celda final para el total.
     */
    final void loadEffortValues(String pokemon_id, View pokeView) {
        // The row is emptied first, so a recycled row keeps no cell of another Pokemon and the
        // total cell stays last.
        final LinearLayout LLEVList = (LinearLayout) pokeView.findViewById(R.id.LLEVList);
        LLEVList.removeAllViews();
        // Each returned row supplies a stat short_name and its effort; pokemon_id is spliced
        // directly into the query text.
        Cursor evCursor = database.rawQuery(MainActivity.gsv(263) + MainActivity.gsv(264)
                + pokemon_id + MainActivity.gsv(265), null);
        int total = 0;

        // Muestra la fila de effort values
        LLEVList.setVisibility(View.VISIBLE);
        // A width of 0 with weight 1 gives every cell an equal share of the row; for example, six
        // stat rows plus the total cell each take a seventh.
        LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        while (evCursor.moveToNext()) {
            int effort = evCursor.getInt(evCursor.getColumnIndex("effort"));
            String short_name = evCursor.getString(evCursor.getColumnIndex("short_name"));
            // Cells are looked up by short_name, so a second row with the same short_name
            // overwrites that cell's value instead of adding a new cell, while its effort still
            // counts toward the total.
            View evCell = LLEVList.findViewWithTag(short_name);
            if (evCell == null) {
                evCell = LayoutInflater.from(this).inflate(R.layout.effort_value_cell, null);
                evCell.setTag(short_name);
                LLEVList.addView(evCell, linLayoutParam);
            }
            ((TextView) evCell.findViewById(R.id.TVLabel)).setText(short_name);
            ((TextView) evCell.findViewById(R.id.TVValue)).setText(String.valueOf(effort));
            // Sums every row's effort, so efforts of 2 and 1 give a total of 3.
            total += effort;
        }
        // The total cell is added after the stat cells.
        View totalCell = LLEVList.findViewWithTag("total");
        if (totalCell == null) {
            totalCell = LayoutInflater.from(this).inflate(R.layout.effort_value_cell, null);
            totalCell.setTag("total");
            LLEVList.addView(totalCell, linLayoutParam);
        }
        ((TextView) totalCell.findViewById(R.id.TVLabel)).setText(getString(R.string.total));
        ((TextView) totalCell.findViewById(R.id.TVValue)).setText(String.valueOf(total));
        evCursor.close();
    }

    final void buildEggGroupMenu() {
        ArrayList<ListEntry> items = new ArrayList<ListEntry>();
        Cursor cursor = database.rawQuery(MainActivity.gsv(223)
                + MainActivity.gsv(224) + MainActivity.gsv(225)
                + MainActivity.gsv(226), null);
        // Position 0 carries no data. Every later entry carries its egg_group_id as data.
        items.add(new ListEntry(getString(R.string.all_egg_groups)));
        while (cursor.moveToNext())
            items.add(new ListEntry(cursor.getString(cursor.getColumnIndex("name")), 0, cursor.getString(cursor.getColumnIndex("egg_group_id"))));
        cursor.close();
        eggGroupDialog = new ListDialog(this);
        eggGroupDialog.setItems(items);
        eggGroupDialog.setTitle(getString(R.string.egg_groups));
        eggGroupDialog.setShowRadioButtons(true);
        eggGroupDialog.setOnItemClickListener(new PokemonEggGroupSelectListener(this));
        // build() has to run before getAdapter() so the adapter exists.
        eggGroupDialog.build().getAdapter().setSingleLine(true);
    }

    private void buildPokedexMenu() {
        ArrayList<ListEntry> items = new ArrayList<ListEntry>();
        Cursor versionGroups = database.rawQuery(MainActivity.gsv(227) +
                MainActivity.gsv(228) + MainActivity.gsv(229), null);
        // Three fixed entries come first. Their data strings are the same special identifiers that
        // refreshList checks for.
        items.add(new ListEntry(getString(R.string.national_dex), 0, "national"));
        items.add(new ListEntry(getString(R.string.mega_evolutions), 0, "mega-evolution"));
        items.add(new ListEntry(getString(R.string.favorites) + " (" + new FavoritesStore(this).count() + ")", 0, "favorites"));

        while (versionGroups.moveToNext()) {
            // Strips a leading "Original ", "Updated " or "Extended " from the group name, so
            // "Updated Kanto" becomes "Kanto". The result is shown as the entry's secondary text.
            String group = versionGroups.getString(versionGroups.getColumnIndex("name")).replaceAll("^(Original|Updated|Extended) ", "");
            Cursor versions = database.rawQuery(MainActivity.gsv(230) +
                    MainActivity.gsv(231) + versionGroups.getString(versionGroups
                    .getColumnIndex("version_id")) + ")", null);
            // A version group whose inner query returns no row gets no entry. The entry's label is
            // the first column of that query.
            if (versions.moveToFirst())
                items.add(new ListEntry(versions.getString(0), 0, versionGroups.getString(
                        versionGroups.getColumnIndex("identifier")), group));
            versions.close();
        }
        versionGroups.close();

        String storedPokedex = preferences.getString("pokedex_identifier",
                "national");
        int defIndex = 0;
        // Finds the entry whose data equals the stored pokedex. If none matches, defIndex stays 0
        // and the national entry is checked.
        for (int i = 0; i < items.size(); i++) {
            ListEntry item = items.get(i);
            if (item.data.toString().equals(storedPokedex)) {
                defIndex = i;
                break;
            }
        }

        pokedexDialog = new ListDialog(this);
        pokedexDialog.setItems(items);
        pokedexDialog.setTitle(getString(R.string.pokedex));
        pokedexDialog.setShowRadioButtons(true);
        pokedexDialog.setOnItemClickListener(new PokemonPokedexSelectListener(this));

        CheckableArrayAdapter adapter = pokedexDialog.build().getAdapter();
        adapter.setSingleLine(true);
        // The checked position is set after build(), because the adapter only exists once the
        // dialog is built.
        adapter.setCheckedPosition(defIndex);
    }

    final void buildTypeMenu() {
        ArrayList<ListEntry> items = new ArrayList<ListEntry>();
        Cursor types = database.rawQuery(MainActivity.gsv(232)
                + MainActivity.gsv(233) + MainActivity.gsv(234), null);
        // Position 0 is the unfiltered entry with no data. The other entries carry their type_id.
        items.add(new ListEntry(getString(R.string.all_types)));
        while (types.moveToNext())
            items.add(new ListEntry(types.getString(types.getColumnIndex("name")), 0, types.getString(types.getColumnIndex("type_id"))));
        types.close();
        typeDialog = new ListDialog(this);
        typeDialog.setItems(items);
        typeDialog.setTitle(getString(R.string.pokemon_type));
        typeDialog.setShowRadioButtons(true);
        typeDialog.setOnItemClickListener(new PokemonTypeSelectListener(this));
        typeDialog.build().getAdapter().setSingleLine(true);
    }

    final void refreshList() {
        final boolean megaEvolution = pokedexIdentifier.equals("mega-evolution");
        final boolean favorites = pokedexIdentifier.equals("favorites");
        // Favorites and selection mode both list individual forms rather than only default
        // Pokemon.
        final boolean showForms = (favorites || selectionMode);

        // The effort value row is switched off in the favorites, selection and mega-evolution
        // modes.
        if (showForms || megaEvolution)
            showEffortValues = false;

        // Those special modes still query the national pokedex and narrow the rows with the
        // clauses below. For example, "favorites" produces pd.identifier = 'national' followed by
        // the FavoritesStore id list inside parentheses.
        String where = "where pd.identifier = '" + (showForms || megaEvolution ? "national" : pokedexIdentifier) + "'";

        if (typeFilter != null)
            where += MainActivity.gsv(235)
                    + MainActivity.gsv(236) + typeFilter + ") > 0";

        if (eggGroupFilter != null)
            where += MainActivity.gsv(237) + MainActivity.gsv(238) + MainActivity.gsv(239) + eggGroupFilter + ") > 0";

        if (favorites)
            where += MainActivity.gsv(240) + new FavoritesStore(this).toString() + ")";

        // The default order is by name. The mega branch overrides it, and the forms branch runs
        // last, so it wins when selection mode and mega-evolution are both active.
        String order = "ps.name";
        String otherSelect = "";

        if (megaEvolution) {
            order = MainActivity.gsv(241);
            otherSelect = MainActivity.gsv(242) + MainActivity.gsv(243);
        }

        if (showForms) {
            order = MainActivity.gsv(244) + MainActivity.gsv(245) + MainActivity.gsv(246);
            otherSelect = MainActivity.gsv(247) + MainActivity.gsv(248) + MainActivity.gsv(249) + MainActivity.gsv(250);
        }

        // The "and p.is_default" condition is dropped in mega and forms modes so that non-default
        // rows are listed. Rows are finally sorted by pokedex number.
        String query = MainActivity.gsv(251) + order + MainActivity.gsv(252)
                + MainActivity.gsv(253) + MainActivity.gsv(254) + MainActivity.gsv(255)
                + MainActivity.gsv(256) + MainActivity.gsv(257)
                + MainActivity.gsv(258) + MainActivity.gsv(259) + (megaEvolution || showForms ? "" : "and p.is_default ") + MainActivity.gsv(260)
                + MainActivity.gsv(261) + MainActivity.gsv(262) + otherSelect + where + " order by pdn.pokedex_number";

        MapListAdapter adapter;
        // Each branch detaches and hides the other view, so only one of them shows rows and they
        // share one empty view.
        if (displayMode.equals("grid_view")) {
            listView.setAdapter(null);
            listView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            // The grid adapter is rebuilt from all query rows and binds only the name column.
            adapter = new MapListAdapter(this, DbQuery.queryRows(
                    query, database), R.layout.pokemon_grid_cell,
                    new String[]{"name"}, new int[]{R.id.TVName});
            gridView.setAdapter(adapter);
        } else if (displayMode.equals("list_view")) {
            gridView.setAdapter(null);
            gridView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter = listAdapter.runQuery(query, null);
        } else {
            adapter = null;
        }

        // The item binder receives the mega flag and the forms flag computed above.
        adapter.setViewCallback(new PokemonItemBinder(this, megaEvolution, favorites || selectionMode));
        // Clears the search box after every refresh.
        searchKeywordField.setText("");
    }

    /**
     * La etiqueta <code>no results</code> o <code>no_pokemon_found_favorites</code> depende de la
     * pokedex seleccionada.
     */
    final void updateEmptyView() {
        ((TextView) findViewById(R.id.TVEmptyListView)).setText(pokedexIdentifier
                .equals("favorites") ? R.string.no_pokemon_found_favorites : R.string.no_results);
    }

    /**
     * En modo de seleccion muestra el menu de tipos (creandolo si hace falta); si no, muestra las
     * opciones disponibles para filtrar por <code>type</code> y <code>egg group</code> y para
     * cambiar el modo de visualizacion.
     */
    public void showOptionsMenu() {
        // En modo de seleccion solo se ofrece el filtro por tipo
        if (selectionMode) {
            // The type dialog is built on first use and reused afterwards.
            if (typeDialog == null)
                buildTypeMenu();
            typeDialog.show();
            return;
        }

        // Resumen de los filtros actuales
        String selectedType = typeFilter != null ? DbQuery.queryValue(database, "types", "name",
                new String[]{"type_id = " + typeFilter}) : getString(R.string.all_types);
        String selectedGroup = eggGroupFilter != null ? DbQuery.queryValue(database, "egg_groups",
                "name", new String[]{"egg_group_id = " + eggGroupFilter})
                : getString(R.string.all_egg_groups);

        // se definen las opciones
        ArrayList<ListEntry> items = new ArrayList<ListEntry>();
        // Entries are added in a fixed order: type, egg groups, display mode, effort values.
        items.add(new ListEntry(getString(R.string.pokemon_type), 0, null, selectedType));
        items.add(new ListEntry(getString(R.string.egg_groups), 0, null, selectedGroup));
        items.add(new ListEntry(getString(R.string.display_mode), 0, null, StringUtils
                .getStringResource(this, displayMode)));
        items.add(new PokemonListItem(this, getString(R.string.show_effort_values)));

        // The options dialog is rebuilt on every call so that its summaries reflect the current
        // filters.
        ListDialog optionsDialog = new ListDialog(this);
        optionsDialog.setItems(items);
        optionsDialog.setTitle(getString(R.string.options));
        optionsDialog.setOnItemClickListener(new PokemonMenuClickListener(this));
        optionsDialog.build().show();
    }

    public void showPokedexMenu() {
        final int faveCount = new FavoritesStore(this).count();
        // A changed favorites count throws away the cached pokedex dialog so its favorites label
        // is rebuilt with the new count.
        if (faveCount != favoritesCount) {
            favoritesCount = faveCount;
            pokedexDialog = null;
        }
        if (pokedexDialog == null)
            buildPokedexMenu();
        pokedexDialog.show();
    }

    public void onBTBackClick(View view) {
        finish();
    }

    /**
     * @see Activity#onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pokemon);

        // establece local preference storage
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Carga el AdBanner
        new AdBanner(this, R.id.LLAdMob, getString(R.string.admob_unit_id)).loadAd();

        // En modo de seleccion se oculta el boton de pokedex
        if ((selectionMode = getIntent().getBooleanExtra("selection_mode", false))) {
            findViewById(R.id.BTPokedex).setVisibility(View.GONE);
        } else {
            pokedexIdentifier = preferences.getString("pokedex_identifier",
                    "national");
            displayMode = preferences.getString("display_mode", "list_view");
            updateEmptyView();
        }

        // mismo listener para la cuadricula y la lista
        final OnItemClickListener itemListener = new PokemonResultClickListener(this);

        gridView = (GridView) findViewById(R.id.GridView);
        // The grid and the list share the same empty-view TextView.
        gridView.setEmptyView(findViewById(R.id.TVEmptyListView));
        gridView.setOnItemClickListener(itemListener);

        listView = (ListView) findViewById(R.id.ListView);
        listView.setEmptyView(findViewById(R.id.TVEmptyListView));
        listView.setOnItemClickListener(itemListener);

        // The database must be open before ListQuery.setDatabase and refreshList.
        database = DatabaseHelper.getDatabase(this);
        searchKeywordField = (EditText) findViewById(R.id.ETKeyword);
        searchKeywordField.addTextChangedListener(new PokemonSearchTextWatcher(this));

        // The static database is set before the ListQuery is constructed.
        ListQuery.setDatabase(database);
        listAdapter = new ListQuery(listView, R.layout.pokemon_list_item, new String[]{
                "name", "pokemon_no"}, new int[]{R.id.TVName, R.id.TVDescription});
        // Runs only after the views, database, search field and listAdapter are all assigned,
        // since refreshList uses each of them.
        refreshList();

        findViewById(R.id.show_poke_dex).setOnClickListener(new PokemonPokedexClickListener(this));
        findViewById(R.id.show_options).setOnClickListener(new PokemonOptionsClickListener(this));
    }

    /**
     * Habilita <code>searchKeywordField</code> y con <link>InputMethodManager</link> muestra el
     * teclado.
     *
     * @see View
     */
    public void onShowSearchClick(View v) {
        searchKeywordField.setVisibility(View.VISIBLE);
        // Focus is requested first so that the soft keyboard targets this field.
        searchKeywordField.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchKeywordField, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected void onStart() {
        // onStart also runs right after onCreate, so on first launch the favorites pokedex is
        // queried twice; later calls pick up favorites changed while the activity was away.
        super.onStart();
        // Refreshes the list when the favorites pokedex is shown.
        if (pokedexIdentifier.equals("favorites"))
            refreshList();
    }
}
