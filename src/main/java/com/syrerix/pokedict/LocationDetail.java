/*
 * Shows one location, taken from the "location_id" extra. onCreate reads the location row, sets
 * name and region, remembers regionId and shows the map button when coords is non-null. When that
 * row exists, it shows a loading dialog and starts a thread running LocationDetailLoader.
 * buildPokemonLocations and buildItemLocations each return a new vertical LinearLayout of rows, or
 * null when their query has none; both look up game names through getGameName, which caches them
 * by version id. onBTHelpClick shows a legend of rarity and condition icons, and
 * onBTRegionMapClick opens RegionMap.
 */
package com.syrerix.pokedict;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syrerix.pokedict.database.DatabaseHelper;
import com.syrerix.pokedict.util.DisplayUtils;
import com.syrerix.pokedictlib.dialogs.DialogBuilder;
import com.syrerix.pokedictlib.dialogs.LoadingDialog;
import com.syrerix.pokedictlib.widget.AssetImageView;
import com.syrerix.pokedictlib.widget.CheckableArrayAdapter;
import com.syrerix.pokedictlib.widget.ListEntry;

import java.util.ArrayList;
import java.util.HashMap;

import net.sqlcipher.database.SQLiteDatabase;

public class LocationDetail extends Activity {
	private SQLiteDatabase database;
	private String locationId;
	private String regionId;
	/**
	 * Maps a version id string to its game name; only names that were found are stored, so an id
	 * with no matching row is queried again on each call.
	 */
	private HashMap gameNameCache = new HashMap();
	
	/**
	 * A null or empty id returns "" without touching the database; otherwise the cache is checked
	 * first and the query runs only on a miss.
	 */
	private String getGameName(String versionId) {
		String game = "";
		
		if (versionId != null && !versionId.equals(""))
			if (gameNameCache.containsKey(versionId)) {
				game = (String)gameNameCache.get(versionId);
			} else {
				Cursor c = database.rawQuery(MainActivity.gsv(355) + versionId + ")", null);
				
				if (c.moveToFirst()) {
					game = c.getString(c.getColumnIndex("game"));
					gameNameCache.put(versionId, game);
				}
				
				c.close();
			}
		
		return game;
	}
	
	/**
	 * Builds a three-level tree: the outer container holds one section per generation and area,
	 * each section holds one group per encounter method, and each group holds the Pokémon rows.
	 * Returns null when the location has no encounters, with the cursor closed either way.
	 */
	final LinearLayout buildPokemonLocations() {
		LinearLayout container = null;
		
		Cursor pokemon = database.rawQuery(MainActivity.gsv(327) +
									       MainActivity.gsv(328) +
									       MainActivity.gsv(329) +
									       MainActivity.gsv(330) +
									       MainActivity.gsv(331) +
									       MainActivity.gsv(332) +
									       MainActivity.gsv(333) +
									       MainActivity.gsv(334) +
									       MainActivity.gsv(335) +
									       MainActivity.gsv(336) +
									       MainActivity.gsv(337) +
									       MainActivity.gsv(338) +
									       MainActivity.gsv(339) +
									       MainActivity.gsv(340) +
									       MainActivity.gsv(341),
									       new String[] { locationId });
		
		if (pokemon.getCount() > 0) {
			LayoutInflater inf = LayoutInflater.from(this);
			// Shared by the container, sections and method groups: full width, height fitted to
			// content.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			
			container = new LinearLayout(this);
		    container.setLayoutParams(lp);
		    container.setOrientation(LinearLayout.VERTICAL);

		    LinearLayout scont, pcont;
		    TextView tv;
		    View v;
		    // Layout for the condition icons
		    LinearLayout.LayoutParams conditionLp = new LinearLayout.LayoutParams(
				 	 LinearLayout.LayoutParams.WRAP_CONTENT,
				 	 LinearLayout.LayoutParams.WRAP_CONTENT);
		    // Gives each condition icon a 3-pixel right margin.
		    conditionLp.setMargins(0, 0, 3, 0);
			
			while (pokemon.moveToNext()) {
				String area = pokemon.getString(pokemon.getColumnIndex("area"));
				// A null area becomes "", which gives tags like "<generation>-" and keeps the
				// subtitle hidden.
				if (area == null)
					area = "";
				
				String generation = pokemon.getString(pokemon.getColumnIndex("generation"));
				String method = pokemon.getString(pokemon.getColumnIndex("method"));
				
				// Sections are found again by tag, so rows of one section need not be adjacent in
				// the cursor. For generation "G" and area "A", the section tag is "G-A" and the
				// method tag below is "G-A-M" for method "M"; the first row with a new tag creates
				// the view, later rows reuse it.
				String subTag = generation + "-" + area;
				scont = (LinearLayout)container.findViewWithTag(subTag);
				
				// Check each section is available
				if (scont == null) {
					// Location/sub-region
					scont = new LinearLayout(this);
				    scont.setLayoutParams(lp);
				    scont.setOrientation(LinearLayout.VERTICAL);
				    scont.setTag(subTag);
				    
				    v = inf.inflate(R.layout.category_bar, null);
				    
				    tv = (TextView)v.findViewById(R.id.TVTitle);
				    tv.setText(generation);
				    
				    // The subtitle is only made visible for a non-empty area.
				    if (!area.equals("")) {
				    	tv = (TextView)v.findViewById(R.id.TVSubtitle);
				    	tv.setVisibility(View.VISIBLE);
				    	tv.setText(area);
				    }
				    
				    scont.addView(v);
				    container.addView(scont);
				}
				
				subTag = generation + "-" + area + '-' + method;
				// Searched only inside the current section, so the same method under another area
				// gets its own group.
				pcont = (LinearLayout)scont.findViewWithTag(subTag);
				
				if (pcont == null) {
					// Encounter method
					pcont = new LinearLayout(this);
				    pcont.setLayoutParams(lp);
				    pcont.setOrientation(LinearLayout.VERTICAL);
				    pcont.setTag(subTag);
				    
				    v = inf.inflate(R.layout.pokemon_location_method_bar, null);
				    
				    tv = (TextView)v.findViewById(R.id.TVTitle);
				    tv.setText(method);
				    
				    tv = (TextView)v.findViewById(R.id.TVSubtitle);
				    tv.setText(pokemon.getString(pokemon.getColumnIndex("method_description")));
				    
				    pcont.addView(v);
				    scont.addView(pcont);
				}
				
				// Add Pokemon
				v = inf.inflate(R.layout.pokemon_location_list_item, null);
				// Clickable with the list_item background; the listener carries this row's
				// pokemon_id.
				v.setClickable(true);
				
				String pokeId = pokemon.getString(pokemon.getColumnIndex("pokemon_id"));
				
				v.setBackgroundResource(R.color.list_item);
				v.setOnClickListener(new LocationPokemonClickListener(this, pokeId));
				
				((TextView)v.findViewById(R.id.TVName)).setText(
						pokemon.getString(pokemon.getColumnIndex("name")));
				((TextView)v.findViewById(R.id.TVGame)).setText(
						getGameName(pokemon.getString(pokemon.getColumnIndex("version_id"))));
				
				ImageView img = (ImageView)v.findViewById(R.id.IVRarity);
				// Looks up icon_rarity_<rarity>; getIdentifier gives 0 when no such drawable
				// exists.
				int resId = getResources().getIdentifier("icon_rarity_" +
						pokemon.getString(pokemon.getColumnIndex("rarity")),
						"drawable", getPackageName());
				img.setImageResource(resId);
				
				String conditionIds = pokemon.getString(pokemon.getColumnIndex(MainActivity.gsv(342)));
				
				// A non-empty id string is placed straight into the text of two queries: the first
				// fills TVConditions from its "names" column, the second adds one icon per row,
				// named icon_condition_<name>, to LLConditions.
				if (!conditionIds.equals("")) {
					Cursor c = database.rawQuery(MainActivity.gsv(343) +
												 MainActivity.gsv(344) +
												 MainActivity.gsv(345) +
												 MainActivity.gsv(346) +
												 MainActivity.gsv(347) +
												 conditionIds + MainActivity.gsv(348), null);
					
					if (c.moveToFirst()) {
						tv = (TextView)v.findViewById(R.id.TVConditions);
						tv.setText(c.getString(c.getColumnIndex("names")));
						tv.setVisibility(View.VISIBLE);
					}
					
					c.close();
					
					LinearLayout l = (LinearLayout)v.findViewById(R.id.LLConditions);
					
					c = database.rawQuery(MainActivity.gsv(349) +
									 	  MainActivity.gsv(350) +
									 	  MainActivity.gsv(351) +
									 	  MainActivity.gsv(352) +
									 	  MainActivity.gsv(353) +
									 	  conditionIds + MainActivity.gsv(354), null);
					
					while (c.moveToNext()) {
						img = new ImageView(this);
						img.setLayoutParams(conditionLp);
						resId = getResources().getIdentifier("icon_condition_" +
								c.getString(c.getColumnIndex("name")), "drawable", getPackageName());
						img.setImageResource(resId);
						l.addView(img);
					}
					
					c.close();
				}
				
				// Level
				int minLevel = pokemon.getInt(pokemon.getColumnIndex("min_level")),
					maxLevel = pokemon.getInt(pokemon.getColumnIndex("max_level"));
				// Worked case: min 5 and max 8 show the lv string, then "5-8"; min and max both 5
				// show it, then "5". If either is 0 or less, TVLevel keeps its layout visibility.
				if (minLevel > 0 && maxLevel > 0) {
					tv = (TextView)v.findViewById(R.id.TVLevel);
					tv.setText(getString(R.string.lv) + " " + (maxLevel > minLevel ?
							(minLevel + "-" + maxLevel) : minLevel));
					tv.setVisibility(View.VISIBLE);
				}
				
				// Picture
				String pnum = pokemon.getString(pokemon.getColumnIndex("pokedex_number"));
				// The picture path uses the pokedex_number column, e.g.
				// imgs/pokemon/main/<number>.png.
				String imageFileName = "imgs/pokemon/main/" + pnum + ".png";
				AssetImageView aiv = (AssetImageView)v.findViewById(R.id.AIVPicture);
				aiv.loadAsset(imageFileName, R.drawable.unknown);
				
				pcont.addView(v);
			}
		}
		pokemon.close();
		
		return container;
	}
	
	/**
	 * The dialog is shown on the calling thread before the loader thread starts; the loader
	 * receives this activity.
	 */
	@SuppressLint("NewApi")
	private void startLoading() {
		LoadingDialog.showLoading(this);
		(new Thread(new LocationDetailLoader(this))).start();
	}
	
	/**
	 * A flat list with no grouping; unlike the Pokémon container, its width wraps content. Returns
	 * null when the location has no items, and closes its cursor either way.
	 */
	public LinearLayout buildItemLocations() {
		LinearLayout container = null;
		
		Cursor items = database.rawQuery(MainActivity.gsv(356) +
										 MainActivity.gsv(357) +
										 MainActivity.gsv(358) +
				                  	     MainActivity.gsv(359) +
				                  	     MainActivity.gsv(360) +
				                  	     MainActivity.gsv(361),
				                  	     new String[] { locationId });
		
		if (items.getCount() > 0) {
			LayoutInflater inf = LayoutInflater.from(this);
			TextView tv;
			
			container = new LinearLayout(this);
		    container.setLayoutParams(new LinearLayout.LayoutParams(
		    		LinearLayout.LayoutParams.WRAP_CONTENT,
		    		LinearLayout.LayoutParams.WRAP_CONTENT));
		    container.setOrientation(LinearLayout.VERTICAL);
		    
		    View v;
		    
			while (items.moveToNext()) {
				// Item
				v = inf.inflate(R.layout.items_location_list_item, null);
				
				tv = (TextView)v.findViewById(R.id.TVGame);
				// Game names come through the shared cache, so repeated version ids cost one query
				// in total.
				tv.setText(getGameName(items.getString(items.getColumnIndex("version_id"))));
				
				tv = (TextView)v.findViewById(R.id.TVName);
				tv.setText(items.getString(items.getColumnIndex("name")));
				
				v.setClickable(true);
				
				String itemId = items.getString(items.getColumnIndex("item_id"));
				
				v.setBackgroundResource(R.color.list_item);
				// Each row opens its own item through a listener that holds the item_id.
				v.setOnClickListener(new LocationItemClickListener(this, itemId));
				
				String method = items.getString(items.getColumnIndex("location_method"));
				// A null or empty method leaves TVLocationMethod as the layout sets it.
				if (method != null && !method.equals("")) {
					tv = (TextView)v.findViewById(R.id.TVLocationMethod);
					tv.setVisibility(View.VISIBLE);
					tv.setText(method);
				}
				
				// Only the exact value 1 shows the shop label.
				int isShop = items.getInt(items.getColumnIndex("is_shop"));
				if (isShop == 1)
					((TextView)v.findViewById(R.id.TVShop)).setVisibility(View.VISIBLE);
				
				// Resolved the same way as the picture in the item detail screen, from item_id and
				// identifier.
				String imageFileName = "imgs/items/" +
									   DisplayUtils.resolveItemImageName(itemId,
							  				    items.getString(items.getColumnIndex("identifier")),
									   			database) + ".png";
				AssetImageView aiv = (AssetImageView)v.findViewById(R.id.AIVPicture);
				aiv.loadAsset(imageFileName, R.drawable.unknown);
				
				container.addView(v);
			}
		}
		items.close();
		
		return container;
	}
	
	public void onBTBackClick(View v) {
    	finish();
    }
    
    /**
     * Rarity entries come first, then conditions, each with a drawable found by the icon_rarity_
     * or icon_condition_ prefix plus its identifier.
     */
    public void onBTHelpClick(View v) {
    	ArrayList<ListEntry> entries = new ArrayList<ListEntry>();
    	
    	// Rarity
    	Cursor c = database.rawQuery(MainActivity.gsv(362) + MainActivity.gsv(363), null);
    	
    	while (c.moveToNext()) {
    		int resId = getResources().getIdentifier(
					"icon_rarity_" + c.getString(c.getColumnIndex("identifier")),
					"drawable", getPackageName());
    	
			entries.add(new ListEntry(c.getString(c.getColumnIndex("name")), resId));
    	}
    	
    	c.close();
    	
    	// Conditions
    	c = database.rawQuery(MainActivity.gsv(364) +
    						  MainActivity.gsv(365) +
    						  MainActivity.gsv(366) +
    						  MainActivity.gsv(367) +
    						  MainActivity.gsv(368) +
    						  MainActivity.gsv(369), null);

    	while (c.moveToNext()) {
    		int resId = getResources().getIdentifier(
					"icon_condition_" + c.getString(c.getColumnIndex("identifier")),
					"drawable", getPackageName());
    	
			entries.add(new ListEntry(c.getString(c.getColumnIndex("name")), resId));
    	}
    	
    	c.close();
    	
    	// The entries are copied into an array for the adapter; icon position 2 matches the pocket
    	// menu in the item list.
    	CheckableArrayAdapter adapter = new CheckableArrayAdapter(this,
    			R.layout.menu_dialog_list_item, R.id.TVText, entries.toArray(
    					new ListEntry[entries.size()]));
		adapter.setIconPosition(2);
		
    	DialogBuilder b = new DialogBuilder(this);
    	ListView list = new ListView(this);
    	list.setAdapter(adapter);
    	list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
    					   ViewGroup.LayoutParams.MATCH_PARENT));
    	b.setCustomView(list);
    	b.setTitle(getString(R.string.legend));
    	// A null listener makes OK just close the dialog.
    	b.setPositiveButtonRes(R.string.ok, null);
    	b.create().show();
    }
    
    /**
     * regionId is set only in the found-location branch of onCreate, the same branch that may make
     * the map button visible.
     */
    public void onBTRegionMapClick(View v) {
    	Intent i = new Intent(this, RegionMap.class);
    	i.putExtra("region_id", regionId);
    	i.putExtra("location_id", locationId);
    	startActivity(i);
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_detail);
		
		// Extract arguments
		locationId = getIntent().getStringExtra("location_id");
		
		// Load database
		database = DatabaseHelper.getDatabase(this);
		
		// Load location
		Cursor c = database.rawQuery(MainActivity.gsv(370) +
									 MainActivity.gsv(371) +
									 MainActivity.gsv(372),
									 new String[] { locationId });
		
		// No matching row: the cursor is closed, and neither the loading dialog nor the loader
		// thread starts.
		if (c.moveToFirst()) {
			regionId = c.getString(c.getColumnIndex("region_id"));
			
			((TextView)findViewById(R.id.TVName)).setText(c.getString(c.getColumnIndex("name")));
			((TextView)findViewById(R.id.TVRegion)).setText(c.getString(c.getColumnIndex("region")));
			
			// Only SQL NULL hides the button; any non-null coords value shows it.
			if (!c.isNull(c.getColumnIndex("coords")))
				((ImageButton)findViewById(R.id.IBRegionMap)).setVisibility(View.VISIBLE);
			
			// Closed before loading starts, since the loader thread is handed the activity and not
			// this cursor.
			c.close();
			
			// Load content
			startLoading();
		} else {
			c.close();
		}
	}
}
