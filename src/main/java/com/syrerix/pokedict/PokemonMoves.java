/*
 * Shows the moves a Pokemon can learn, split into four tabs (level-up, egg, machine, tutor), for
 * one game version group chosen from a dialog. onCreate reads pokemon_id, base_pokemon_id and name
 * from the intent and opens the database. It then builds the version group dialog, which also sets
 * the first group as versionGroupId, creates the tabs, and starts a PokemonMovesLoader behind a
 * loading dialog. Each tab's inner LinearLayout is stored in categoryViews under its key so it can
 * be refilled later. buildMoveQuery and buildVersionFilter splice versionGroupId and a Pokemon id
 * into the query text.
 */
package com.syrerix.pokedict;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syrerix.pokedict.database.DatabaseHelper;
import com.syrerix.pokedictlib.util.AdBanner;
import com.syrerix.pokedictlib.dialogs.ListDialog;
import com.syrerix.pokedictlib.dialogs.LoadingDialog;
import com.syrerix.pokedictlib.widget.ListEntry;
import com.syrerix.pokedictlib.widget.TabItem;
import com.syrerix.pokedictlib.widget.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import net.sqlcipher.database.SQLiteDatabase;

public class PokemonMoves extends Activity {
    String basePokemonId = null;
    SQLiteDatabase database = null;
    private ListDialog gameDialog = null;
    /**
     * Keys are the underscore form of categoryKeys, such as "level_up". Values are the inner
     * vertical lists created in buildCategoryTab.
     */
    HashMap categoryViews = new HashMap();
    String pokemonId = null;
    ArrayList moveEntries = new ArrayList();
    /**
     * Parallel to categoryLabels: label i titles the tab for key i, so both arrays must keep the
     * same length.
     */
    String[] categoryKeys = {"level-up", "egg", "machine", "tutor"};
    private String[] categoryLabels = {"Level up", "Egg", "TM/HM", "Tutor"};
    /**
     * Stays null until loadVersionGroups takes the first row's version_group_id.
     */
    String versionGroupId = null;

    /**
     * The version group id is inserted four times between query fragments, the last ending in
     * ",%') ". For an id of 5, the text ends with "5,%') ".
     */
    public static String buildVersionFilter(String versionGroupId) {
        return MainActivity.gsv(144) + versionGroupId + MainActivity.gsv(145)
                + versionGroupId + MainActivity.gsv(146)
                + versionGroupId + MainActivity.gsv(147)
                + versionGroupId + ",%') ";
    }

    /**
     * Empties every category list and restores the "no information found" view, tagging the list
     * with Boolean true. buildCategoryTab sets no such tag, so only lists reset here carry it.
     */
    final void refreshCategoryViews() {
        // The cast is needed because categoryViews is a raw HashMap.
        for (String key : (Set<String>) categoryViews.keySet()) {
            LinearLayout listView = (LinearLayout) categoryViews.get(key);
            listView.removeAllViews();
            listView.addView(createEmptyView());
            listView.setTag(Boolean.valueOf(true));
        }
    }

    private View buildCategoryTab(final String key) {
        View headerView = LayoutInflater.from(this).inflate(R.layout.moves_head_row, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout listView = new LinearLayout(this);
        listView.setOrientation(LinearLayout.VERTICAL);
        listView.setLayoutParams(layoutParams);
        listView.addView(createEmptyView());

        String extraHeader = null;
        // The key arrives already converted to underscores, so "level_up" matches here. Only
        // level-up and machine tabs get the extra header column.
        if (key.equals("level_up"))
            extraHeader = getString(R.string.lv);
        else if (key.equals("machine"))
            extraHeader = getString(R.string.item);
        if (extraHeader != null) {
            TextView textView = (TextView) headerView.findViewById(R.id.TVExtraCell);
            textView.setText(extraHeader);
            textView.setVisibility(View.VISIBLE);
        }

        LinearLayout frameLayout = new LinearLayout(this);
        frameLayout.setOrientation(LinearLayout.VERTICAL);
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        frameLayout.addView(headerView);

        // The list sits in a ScrollView under a fixed header, so the header stays visible while
        // the rows scroll.
        ScrollView scrollView = new ScrollView(this);
        FrameLayout.LayoutParams scrollLayoutParams = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(scrollLayoutParams);
        scrollView.addView(listView);
        categoryViews.put(key, listView);
        frameLayout.addView(scrollView);
        return frameLayout;
    }

    private void loadVersionGroups() {
        ArrayList listItems = new ArrayList();
        Cursor cursor = database.rawQuery(MainActivity.gsv(121)
                + MainActivity.gsv(122) + MainActivity.gsv(123)
                + MainActivity.gsv(124) + MainActivity.gsv(125)
                + MainActivity.gsv(126), null);
        // Adds one dialog entry per row, with version_group_id as its data. The first row becomes
        // the default version group.
        while (cursor.moveToNext()) {
            int columnIndex = cursor.getColumnIndex("version_group_id");
            listItems.add(new ListEntry(cursor.getString(cursor.getColumnIndex("name")), 0, cursor.getString(columnIndex)));
            if (versionGroupId == null)
                versionGroupId = cursor.getString(columnIndex);
        }
        cursor.close();
        gameDialog = new ListDialog(this);
        gameDialog.setItems(listItems);
        gameDialog.setTitle(getString(R.string.game));
        gameDialog.setShowRadioButtons(true);
        gameDialog.setOnItemClickListener(new PokemonMovesGameSelectListener(this));
        // The dialog is built here so that onBTMenuClick can show it directly.
        gameDialog.build();
    }

    private TextView createEmptyView() {
        // The ContextThemeWrapper applies the TextEmptyListView style to the new TextView.
        TextView textView = new TextView(new ContextThemeWrapper(this, R.style.TextEmptyListView));
        textView.setText(getString(R.string.no_information_found));
        textView.setVisibility(View.VISIBLE);
        return textView;
    }

    /**
     * The parameter shadows the pokemonId field. The query uses the current versionGroupId for
     * both the join and the version filter.
     */
    final String buildMoveQuery(String pokemonId) {
        return MainActivity.gsv(127) + MainActivity.gsv(128)
                + MainActivity.gsv(129) + MainActivity.gsv(130)
                + MainActivity.gsv(131) + MainActivity.gsv(132)
                + MainActivity.gsv(133) + MainActivity.gsv(134)
                + MainActivity.gsv(135) + MainActivity.gsv(136)
                + MainActivity.gsv(137) + MainActivity.gsv(138)
                + MainActivity.gsv(139) + MainActivity.gsv(140)
                + versionGroupId + MainActivity.gsv(141) + MainActivity.gsv(142)
                + pokemonId + " and " + buildVersionFilter(versionGroupId)
                + MainActivity.gsv(143);
    }

    final void startLoading() {
        // The loading dialog is shown before the loader thread starts.
        LoadingDialog.showLoading(this);
        PokemonMovesLoader loader = new PokemonMovesLoader(this, this);
        loader.start();
    }

    private void setupTabs() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.TabLayout);
        for (int i = 0; i < categoryKeys.length; i++) {
            // "level-up" becomes "level_up", the key that buildCategoryTab and categoryViews use.
            String key = categoryKeys[i].replace("-", "_");
            tabLayout.addTab(new TabItem(categoryLabels[i], buildCategoryTab(key)));
        }
        // The pager is attached only after all four tabs have been added.
        tabLayout.setViewPager((ViewPager) findViewById(R.id.ViewPager));
    }

    public void onBTBackClick(View view) {
        finish();
    }

    public void onBTMenuClick(View view) {
        gameDialog.show();
    }

    /**
     * @see Activity#onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pokemon_moves);

        // Muestra AdBanner
        new AdBanner(this, R.id.LLAdMob, getString(R.string.admob_unit_id)).loadAd();

        // rescata variables
        pokemonId = getIntent().getStringExtra("pokemon_id");
        basePokemonId = getIntent().getStringExtra("base_pokemon_id");
        String name = getIntent().getStringExtra("name");

        //Setup ActionBar
        Button titleButton = (Button) findViewById(R.id.BTActionBarTitle);
        titleButton.setText(name + " " + getString(R.string.moves));

        // Abre la base de datos
        database = DatabaseHelper.getDatabase(this);

        // This order matters: versionGroupId and categoryViews must be filled before the loader
        // starts.
        loadVersionGroups();
        setupTabs();
        startLoading();
    }
}
