/*
 * Shows one move, chosen by the move_id intent extra. onCreate reads the move row and fills the
 * header, the optional Z-move fields and the description. If that row exists, it then builds the
 * game filter and three tabs. Each tab's tag (level-up, machine or egg) is spliced into the count
 * and list queries together with moveId and versionGroup. loadTabPage caches row counts and hands
 * page loading to MoveDetailLoaderTask on a new thread, while buildMoveList turns one page of rows
 * into a vertical list of Pokémon.
 */
package com.syrerix.pokedict;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrerix.pokedict.database.DatabaseHelper;
import com.syrerix.pokedict.util.DisplayUtils;
import com.syrerix.pokedictlib.util.AdBanner;
import com.syrerix.pokedictlib.dialogs.ListDialog;
import com.syrerix.pokedictlib.dialogs.LoadingDialog;
import com.syrerix.pokedictlib.widget.AssetImageView;
import com.syrerix.pokedictlib.widget.ListEntry;
import com.syrerix.pokedictlib.widget.TabItem;
import com.syrerix.pokedictlib.widget.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

import net.sqlcipher.database.SQLiteDatabase;

public class MoveDetail extends Activity {

    /**
     * Rows per page: the value placed before "offset" in buildMoveList, and the divisor for the
     * page count in loadTabPage.
     */
    private final int pageSize = 100;
    /**
     * Total-row cache keyed "type-versionGroup-moveId", so each method and game pair keeps its own
     * Integer count; an entry is filled only once per key.
     */
    HashMap rowCounts = new HashMap();
    private SQLiteDatabase database;
    private ListDialog filterDialog = null;
    private RelativeLayout tabContainer;
    String moveId;
    /**
     * Selected game version group. It stays null until loadVersionGroups copies the first row's
     * key, and it is passed to PokemonMoves.buildVersionFilter in both tab queries.
     */
    String versionGroup = null;
    TabLayout tabLayout;
    
    /**
     * Builds a vertical layout holding one page of Pokémon for the given learn method. page is
     * zero-based and the offset is page*pageSize, so page 2 starts at row 200.
     */
    LinearLayout buildMoveList(String type, int page) {
        Cursor c = database.rawQuery(
                MainActivity.gsv(296)+MainActivity.gsv(297)+MainActivity.gsv(298)+MainActivity.gsv(299)+MainActivity.gsv(300)
                        + MainActivity.gsv(301)+MainActivity.gsv(302)+MainActivity.gsv(303)+MainActivity.gsv(304)
                        + MainActivity.gsv(305)+MainActivity.gsv(306)+MainActivity.gsv(307)+MainActivity.gsv(308)
                        + type+MainActivity.gsv(309)+moveId+" and "+PokemonMoves.buildVersionFilter(versionGroup)+MainActivity.gsv(310)+pageSize+" offset "+(page*pageSize), null);

        LayoutInflater inflater = LayoutInflater.from(this);

        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);

        // Each row is built inside its own try block, so a row that throws is logged and skipped
        // while the rest of the page is still added.
        while (c.moveToNext()) {
            try {
                View v = inflater.inflate(R.layout.pokemon_list_item, null);
                String formIdentifier = c.getString(c.getColumnIndex("form_identifier"));
                String pokemonId = c.getString(c.getColumnIndex("pokemon_id"));
                v.setBackgroundResource(R.color.list_item);
                v.setClickable(true);
                v.setOnClickListener(new MoveDetailPokemonClickListener(this,pokemonId));
    
                String dexNumber = c.getString(c.getColumnIndex("pokedex_number"));
                AssetImageView pic = (AssetImageView) v
                        .findViewById(R.id.AIVPicture);
                // The image path is the dex number plus "-form" only when form_identifier is
                // non-null and non-empty; for example, dex 25 with form "alola" gives
                // imgs/pokemon/main/25-alola.png.
                pic.loadAsset("imgs/pokemon/main/" + dexNumber
                        + ((formIdentifier==null || formIdentifier.equals(""))?"":"-"+formIdentifier)
                        + ".png",R.drawable.unknown);
                TextView name = (TextView) v.findViewById(R.id.TVName);
                name.setText(c.getString(c.getColumnIndex("name")));
    
                DisplayUtils.addTypeViews(pokemonId, database, (LinearLayout) v.findViewById(R.id.LLItemList));
    
                // Only the level-up tab fills and shows the right-hand level text; other methods
                // leave TVRightText as inflated.
                if (type.equals("level-up")) {
                    TextView level = (TextView) v.findViewById(R.id.TVRightText);
                    level.setText(getString(R.string.lv)+" "+c.getString(c.getColumnIndex("level")));
                    level.setVisibility(View.VISIBLE);
                }
    
                TextView description = (TextView) v.findViewById(R.id.TVDescription);
                description.setText(DisplayUtils.formatDexNumber(dexNumber));
    
                layout.addView(v);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        c.close();
        
        return layout;
        
    }
    
    /**
     * Creates three tabs, each with its own inflated copy of the same content layout. The tag
     * strings are read back by loadTabPage as the learn method in the SQL.
     */
    private void setupTabs() {
        LayoutInflater inflater = LayoutInflater.from(this);
        
        tabContainer = (RelativeLayout)findViewById(R.id.RLTabContainer);
        tabLayout = (TabLayout)findViewById(R.id.TabLayout);
        tabLayout.addTab(new TabItem(getString(R.string.by_level_up),inflater.inflate(R.layout.move_detail_tab_content, null)).setTag("level-up"));
        tabLayout.addTab(new TabItem(getString(R.string.by_tm),inflater.inflate(R.layout.move_detail_tab_content, null)).setTag("machine"));
        tabLayout.addTab(new TabItem(getString(R.string.by_breeding),inflater.inflate(R.layout.move_detail_tab_content, null)).setTag("egg"));
        tabLayout.setOnPageChangeListener(new MoveDetailPageChangeListener(this,inflater));
        tabLayout.setVisibility(LinearLayout.VISIBLE);
        tabLayout.buildTabs();
        tabLayout.setCurrentPosition(0);

    }
    
    /**
     * Shows one page of a tab. It hides the page bar, gets the cached or freshly counted total,
     * clears the old rows, and starts the page load on a new thread behind a loading dialog.
     */
    void loadTabPage(TabItem tab,int page) {

        findViewById(R.id.HSVPageBar).setVisibility(View.GONE);

        String type = tab.getTag().toString();
        String rowCountKey = type+"-"+versionGroup+"-"+moveId;
        
        // The count query runs on the calling thread only the first time a key is seen; later
        // visits with the same method, game and move reuse the cached value.
        if (!rowCounts.containsKey(rowCountKey)) {
            //get the count to calculate the number of pages
            Cursor c = database.rawQuery(
                MainActivity.gsv(283) + MainActivity.gsv(284) + MainActivity.gsv(285) + MainActivity.gsv(286)
                + MainActivity.gsv(287) + MainActivity.gsv(288) + MainActivity.gsv(289) + MainActivity.gsv(290)
                + MainActivity.gsv(291) + type + MainActivity.gsv(292)
                + moveId
                + " and "+PokemonMoves.buildVersionFilter(versionGroup)
                , null);
            // Stays 0 when the count query returns no row, and that 0 is cached like any other
            // count.
            int rowCount = 0;
            if (c.moveToFirst()) {
                rowCount = c.getInt(c.getColumnIndex("row_count"));
            }
            rowCounts.put(rowCountKey, rowCount);
            c.close();
        }
        int rowCount = (Integer)rowCounts.get(rowCountKey);
        
        // Float division followed by a ceiling gives whole pages: 250 rows give 3 pages, 200 give
        // 2, and 0 rows give 0.
        int pageCount = (int)Math.ceil((float)rowCount/pageSize);        
        
        View content = (View)tab.content;
        
        LinearLayout llContent = (LinearLayout)content.findViewById(R.id.LLContent);
        // Rows from an earlier page or filter are removed before the new page is loaded into the
        // same container.
        llContent.removeAllViews();
        
        View emptyView = (View)content.findViewById(R.id.TVEmptyListView);
        // The empty-list view is hidden up front and its reference is passed to the loader task
        // along with the row count.
        emptyView.setVisibility(View.GONE);

        LoadingDialog.showLoading(this);
        
        //run the query in a separate thread
        Thread t = new Thread(new MoveDetailLoaderTask(this,rowCount,tab,page,emptyView,llContent,pageCount));
        t.start();

        //replace the only child view of the tab container with the current tab content view
        tabContainer.removeAllViews();
        tabContainer.addView(content,new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }
    
    /**
     * Fills the Z-power section from a query that binds moveId as its only argument. onCreate
     * calls it only when the move row's is_z_move is 1.
     */
    private void loadZPowerMoves(String name) {
        
        Cursor c = database.rawQuery(
            MainActivity.gsv(293) + MainActivity.gsv(294) + MainActivity.gsv(295)
        , new String[]{moveId});

        // getCount is checked first, so the heading and list are made visible only when at least
        // one row exists.
        if (c.getCount()>0) {
            LayoutInflater inflater = LayoutInflater.from(this);

            TextView tvZPowerMoves = (TextView)findViewById(R.id.TVZPowerMoves);
            tvZPowerMoves.setText(getString(R.string.moves_that_turn_into)+" "+name);
            tvZPowerMoves.setVisibility(View.VISIBLE);

            LinearLayout llZPowerMoves = (LinearLayout)findViewById(R.id.LLZPowerMoves);
            llZPowerMoves.setVisibility(View.VISIBLE);
            
            while (c.moveToNext()) {
                String powerMoveId = c.getString(c.getColumnIndex("move_id"));

                //inflate the move list item layout
                View v = inflater.inflate(R.layout.moves_list_item, null);
                v.setBackgroundResource(R.color.list_item);
                v.setClickable(true);
                v.setOnClickListener(new MoveDetailMoveClickListener(this,powerMoveId));
    
                //set its value
                TextView moveName = (TextView)v.findViewById(R.id.TVTitle);
                moveName.setText(c.getString(c.getColumnIndex("name")));
                
                // The type badge is hidden for these rows, leaving the name and the class icon.
                v.findViewById(R.id.RLType).setVisibility(View.GONE);
                
                DisplayUtils.setClassIcon(c.getString(c.getColumnIndex("class")), v);
                
                llZPowerMoves.addView(v);                
            }
        }

        c.close();
        
    }
    
        /**
         * Fills the game filter dialog with one radio entry per row, each ListEntry holding a
         * display name and a version group key. It must run before setupTabs, because the tab
         * queries read versionGroup.
         */
        private void loadVersionGroups() {
		
		ArrayList items = new ArrayList();

		Cursor c = database.rawQuery(
            MainActivity.gsv(311) + MainActivity.gsv(312) + MainActivity.gsv(313) + MainActivity.gsv(314)
            + MainActivity.gsv(315)
		, null);
		
		while (c.moveToNext()) {
			int gvgIndex = c.getColumnIndex(MainActivity.gsv(316));
			items.add(new ListEntry(c.getString(c.getColumnIndex("name")),0,(c.getString(gvgIndex))));
			// Only the first row seeds the default, since later rows fail the null check; query
			// order therefore decides the default game.
			if (versionGroup==null) {
				versionGroup = c.getString(gvgIndex);
			}
		}
		
		c.close();
		
        filterDialog = new ListDialog(this);
        filterDialog.setItems(items);
        filterDialog.setTitle(getString(R.string.game));
        filterDialog.setShowRadioButtons(true);
        filterDialog.setOnItemClickListener(new MoveDetailFilterListener(this));
		filterDialog.build();
		
	}
	
	public void onBTBackClick(View v) {
		finish();
	}
	
	/**
	 * Opens the game picker built in loadVersionGroups.
	 */
	public void onBTMenuClick(View v) {
		filterDialog.show();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.move_detail);
	    
	    new AdBanner(this,R.id.LLAdMob,getString(R.string.admob_unit_id)).loadAd();
	    
		Intent i = getIntent();
		// moveId is bound as the argument of the detail and Z-power queries, and is concatenated
		// into the tab queries.
		moveId = i.getStringExtra("move_id");
	    
		database = DatabaseHelper.getDatabase(this);
		
        //move details
        Cursor c = database.rawQuery(
            MainActivity.gsv(272) + MainActivity.gsv(273) + MainActivity.gsv(274) + MainActivity.gsv(275)
            + MainActivity.gsv(276) + MainActivity.gsv(277) + MainActivity.gsv(278) + MainActivity.gsv(279)
            + MainActivity.gsv(280) + MainActivity.gsv(281)
		, new String[]{moveId});
		
		// When no row matches the id, only the cursor is closed, and the screen keeps its layout
		// defaults with no tabs or filter built.
		if (c.moveToFirst()) {
		    String moveName = c.getString(c.getColumnIndex("name"));
		
		    ((TextView)findViewById(R.id.TVName)).setText(moveName);
	        ((TextView)findViewById(R.id.TVGeneration)).setText(c.getString(c.getColumnIndex("generation")));
	        ((TextView)findViewById(R.id.TVPower)).setText(c.getString(c.getColumnIndex("power")));
	        ((TextView)findViewById(R.id.TVAccuracy)).setText(c.getString(c.getColumnIndex("accuracy")));
	        ((TextView)findViewById(R.id.TVPP)).setText(c.getString(c.getColumnIndex("pp")));
	        ((TextView)findViewById(R.id.TVPriority)).setText(c.getString(c.getColumnIndex("priority")));

	        String zMoveId = c.getString(c.getColumnIndex("z_move_id"));
	        // The Z-move name lookup runs only for a non-empty z_move_id, and LLZMove is shown
	        // only when that lookup finds a row.
	        if (zMoveId!=null && !zMoveId.equals("")) {
                Cursor c2 = database.rawQuery(MainActivity.gsv(282), new String[]{zMoveId});
                if (c2.moveToFirst()) {
                    ((TextView)findViewById(R.id.TVZMove)).setText(c2.getString(c2.getColumnIndex("name")));
                    findViewById(R.id.LLZMove).setVisibility(View.VISIBLE);
                }
                c2.close();
	        }

            String zMovePower = c.getString(c.getColumnIndex("z_move_power"));
            // Like the Z-move name, the power and effect rows appear only when their text is
            // non-null and non-empty.
            if (zMovePower != null && !zMovePower.equals("")) {
                ((TextView)findViewById(R.id.TVZMovePower)).setText(zMovePower);
                findViewById(R.id.LLZMovePower).setVisibility(View.VISIBLE);
            }

            String zMoveEffect = c.getString(c.getColumnIndex("z_move_effect"));
            if (zMoveEffect != null && !zMoveEffect.equals("")) {
                ((TextView)findViewById(R.id.TVZMoveEffect)).setText(zMoveEffect);
                findViewById(R.id.LLZMoveEffect).setVisibility(View.VISIBLE);
            }

	        boolean isZMove = (c.getInt(c.getColumnIndex("is_z_move")) == 1);
	        if (isZMove) {
	            loadZPowerMoves(moveName);
            }

	        String moveDescription = c.getString(c.getColumnIndex("description"));
            int effectChanceColumn = c.getColumnIndex("effect_chance");
            // A NULL effect_chance reads as 0, and the placeholder is replaced only for positive
            // values; for example, 30 turns "$effect_chance% chance" into "30% chance". Otherwise
            // the text is shown as stored.
            int effectChance = c.isNull(effectChanceColumn) ? 0 : c.getInt(effectChanceColumn);
            if (effectChance > 0) {
	            moveDescription = moveDescription.replaceAll("\\$effect_chance",String.valueOf(effectChance));
            }
	        ((TextView)findViewById(R.id.TVDescription)).setText(moveDescription);
	        
	        DisplayUtils.createTypeBadge(this,c.getString(c.getColumnIndex("type_name")),c.getString(c.getColumnIndex("type_identifier")),(findViewById(R.id.RLType)));
            DisplayUtils.setClassIconView(c.getString(c.getColumnIndex("class")),(ImageView)findViewById(R.id.IVClass));
            
            // Closed before loadVersionGroups and setupTabs run their own queries.
            c.close();

            // Order matters: versionGroup has to be set before the tabs are built and their
            // queries run.
            loadVersionGroups();

            //setup the tabs to display
            setupTabs();
            
	    } else {
	        c.close();
	    }
	    
    }

}
