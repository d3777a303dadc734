/*
 * Shows the game's locations as a list grouped under region header rows, narrowed by a region
 * picked in a dialog and by a text search. onCreate reads the regions once and uses them to build
 * a filter dialog and a region-map dialog, then fills the list through refreshList. refreshList
 * builds a WHERE clause from regionId and the search box, runs the query and turns each row into
 * adapter rows. regionId and refreshList are package-visible, so the listener objects built with
 * this activity can reach them.
 */
package com.syrerix.pokedict;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextSwitcher;

import com.syrerix.pokedict.database.DatabaseHelper;
import com.syrerix.pokedict.widget.KeyValueStore;
import com.syrerix.pokedict.widget.RowAdapter;
import com.syrerix.pokedictlib.util.AdBanner;
import com.syrerix.pokedictlib.dialogs.ListDialog;
import com.syrerix.pokedictlib.widget.ListEntry;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

public class Locations extends Activity {

    /**
     * Built when the class is first initialized by joining three strings from the native gsv
     * method, so the native library must already be loaded before this class is first used.
     */
    public static final String defaultQuery = MainActivity.gsv(317)
            + MainActivity.gsv(318)
            + MainActivity.gsv(319);

    private ListDialog regionMapMenu, regionFilter;
    private EditText searchBox;
    String shownRegion = "";
    private ListView listView;
    private SQLiteDatabase database = null;
    /**
     * Null means no region filter; otherwise the value is written straight into the WHERE clause.
     */
    String regionId = null;

    private void initViews() {
        listView = (ListView)findViewById(R.id.ListView);
        listView.setEmptyView(findViewById(R.id.TVEmptyListView));

        LinearLayout sectionLayout = (LinearLayout)findViewById(R.id.LLSection);
        sectionLayout.setVisibility(View.GONE);
        TextSwitcher sectionTextSwitcher = (TextSwitcher)findViewById(R.id.TSSection);
        sectionTextSwitcher.setFactory(new LocationsTextViewFactory(this));

        listView.setOnScrollListener(new LocationsRegionScrollListener(this, sectionTextSwitcher, sectionLayout));
        listView.setOnItemClickListener(new LocationsItemClickListener(this));
    }

    /**
     * The same item list drives this dialog and the map dialog; only this one shows radio buttons
     * for the current choice.
     */
    private void setupRegionFilter(ArrayList items) {
        regionFilter = new ListDialog(this);
        regionFilter.setItems(items);
        regionFilter.setTitle(getString(R.string.region));
        regionFilter.setShowRadioButtons(true);
        regionFilter.setOnItemClickListener(new LocationsRegionSelectListener(this));
        regionFilter.build().getAdapter().setRadioButtonId(R.id.RadioButton);
    }

    /**
     * Relies on searchBox, listView and database being set, so it can only run after onCreate has
     * assigned them.
     */
    final void refreshList() {
        String selection = "";
        String[] selectionArgs = null;

        if (regionId != null) {
            selection = "l.region_id = " + regionId;
        }

        String q = searchBox.getText().toString().trim();
        if (!q.equals("")) {
            // The name test uses a bound argument wrapped in % wildcards. Example: regionId "3"
            // and text "pal" give "where l.region_id = 3 and l.name like ? " with argument
            // "%pal%"; with neither, selection stays empty and no WHERE is added.
            selection += (!selection.equals("") ? " and " : "") + "l.name like ?";
            selectionArgs = new String[] {"%" + q + "%"};
        }

        if (!selection.equals("")) {
            selection = "where " + selection + " ";
        }

        // The built selection is spliced between fixed strings from gsv, so its trailing space
        // keeps it apart from the next fragment.
        String query = MainActivity.gsv(320)
                + MainActivity.gsv(321)
                + selection + MainActivity.gsv(322)
                + MainActivity.gsv(323)
                + MainActivity.gsv(324)
                + MainActivity.gsv(325);

        Cursor cursor = database.rawQuery(query, selectionArgs);
        int layout = R.layout.simple_list_item_2;
        int sectionLayout = R.layout.section_list_item;
        String[] from = {"name"};
        String groupBy = "region";
        int groupByResId = R.id.TVText;
        int[] to = {R.id.TVText};
        RowAdapter adapter = new RowAdapter(this, layout, sectionLayout, from, to, groupBy, groupByResId);
        String currentRegion = "";
        // A header is added on every change of region, so a region that comes back after another
        // one gets a second header.
        while (cursor.moveToNext()) {
            int colIndex = cursor.getColumnIndex("region");
            String region = cursor.getString(colIndex);
            // Insert a section header row whenever the region changes
            if (!currentRegion.equals(region)) {
                KeyValueStore row = new KeyValueStore();
                row.setHeader(true);
                row.putValue(groupBy, region);
                adapter.addRow(row);
                currentRegion = region;
            }
            KeyValueStore row = new KeyValueStore();
            row.putValue("location_id", cursor.getString(cursor.getColumnIndex("location_id")));
            row.putValue("name", cursor.getString(cursor.getColumnIndex("name")));
            row.putValue("region", region);
            adapter.addRow(row);
        }
        cursor.close();
        // A new adapter replaces the old one on each call, so every refresh rebuilds the whole
        // list.
        listView.setAdapter(adapter);
    }

    private void setupRegionMap(ArrayList items) {
        regionMapMenu = new ListDialog(this);
        regionMapMenu.setItems(items);
        regionMapMenu.setTitle(getString(R.string.region_map));
        regionMapMenu.setOnItemClickListener(new LocationsRegionMapListener(this));
        regionMapMenu.build().getAdapter().setRadioButtonId(R.id.RadioButton);
    }

    //ON CLICK EVENTS
    public void onBTBackClick(View v) {
        finish();
    }

    public void onBTRegionFilterClick(View v) {
        regionFilter.show();
    }

    public void onBTRegionMapClick(View v) {
        regionMapMenu.show();
    }

    //LIFE CYCLE EVENTS
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locations);

        new AdBanner(this, R.id.LLAdMob, getString(R.string.admob_unit_id)).loadAd();

        initViews();
        database = DatabaseHelper.getDatabase(this);

        String query = MainActivity.gsv(326);

        Cursor cursor = database.rawQuery(query, null);

        // The first entry, with no region id, stands for "all regions" in the filter dialog.
        ArrayList items = new ArrayList();
        items.add(new ListEntry(getString(R.string.all_regions)));
        while (cursor.moveToNext()) {
            String regionName = cursor.getString(cursor.getColumnIndex("name"));
            String regionIdValue = cursor.getString(cursor.getColumnIndex("region_id"));
            // The region id travels as the entry's third argument so a selected entry can identify
            // its region.
            items.add(new ListEntry(regionName, 0, regionIdValue));
        }
        setupRegionFilter(items);

        // Drops the leading "all regions" entry before the list is passed to the map dialog.
        items.remove(0);
        setupRegionMap(items);

        // Must be assigned before refreshList, which reads its text.
        searchBox = (EditText)findViewById(R.id.ETKeyword);
        searchBox.addTextChangedListener(new LocationsSearchWatcher(this));

        refreshList();
        // The region cursor stays open until the first list is built, then is closed.
        cursor.close();
    }
}
