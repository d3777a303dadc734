/*
 * Shows a region map and walks through its locations one at a time. onCreate reads the region from
 * the intent and, while one database handle is open, runs loadSubregions and then loadLocations,
 * which fill the subregion and location spinners. showLocation then marks locations[locationIndex]
 * on the map. When the location lies in another subregion, it switches selectedSubregionId and
 * calls updateMap, which swaps the drawable and filters the markers. The next and previous buttons
 * move locationIndex with wraparound, and the zoom buttons shift the map scale by zoomStep.
 */
package com.syrerix.pokedict;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.syrerix.pokedict.database.DatabaseHelper;
import com.syrerix.pokedict.widget.GroupedSpinnerAdapter;
import com.syrerix.pokedict.widget.MapImageView;
import com.syrerix.pokedict.widget.MapLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import net.sqlcipher.database.SQLiteDatabase;

public class RegionMap extends Activity {
	private MapImageView mapView;
	/**
	 * MapLocation entries in query order; loadLocations fills this list and the location spinner
	 * in the same loop, so spinner position i always matches locations index i.
	 */
	ArrayList locations = new ArrayList();
	private String regionId;
	private String regionName = "";
	/**
	 * Null when the region has no subregions; otherwise it names the subregion whose image and
	 * markers are shown.
	 */
	String selectedSubregionId;
	/**
	 * Index into locations of the marked location; defaults to 0 when the intent's location_id
	 * matches no row.
	 */
	int locationIndex = 0;
	private MapLocation selectedLocation;
	ImageView zoomMinusButton;
	ImageView zoomPlusButton;
	private SQLiteDatabase database;
	private Spinner locationSpinner;
	private Spinner subregionSpinner;
	/**
	 * Added to or subtracted from the current map scale, e.g. 1.5 becomes 1.0 on zoom minus.
	 */
	private final float zoomStep = 0.5f;
	/**
	 * Maps subregion_id to the identifier used as the drawable-name suffix; stays null for regions
	 * without subregions, which is how later code detects that case.
	 */
	private LinkedHashMap subregionIdentifiers;
	/**
	 * Stays false until the first updateMap, so the first showLocation always loads an image.
	 */
	private boolean mapLoaded = false;

	
	// Updates the map image based on selected subregion
	private void updateMap() {
		// Retrieve the subregion identifier
		String subregionIdentifier = null;
		// Builds "map_" plus the lowercased region name, adding "_identifier" when a subregion is
		// known, e.g. region "Kanto" with identifier "north" gives "map_kanto_north", and without
		// one "map_kanto".
		if (subregionIdentifiers != null)
			subregionIdentifier = (String)subregionIdentifiers.get(selectedSubregionId);
		
		// Create image filename
		String resourceName = "map_"+regionName.toLowerCase()+((subregionIdentifier != null)?"_"+subregionIdentifier:"");
		
		// Find image resource
		int imageResourceId = getResources().getIdentifier(resourceName, "drawable", getPackageName());
		
		// Replace map image
		mapView.setImageResource(imageResourceId);
		
		// Load locations
		if (selectedSubregionId != null) {
			// Only locations of the selected subregion go on this map image.
			ArrayList locations_subset = new ArrayList();
	
			// Keeps only locations whose subregionId equals the selected one, comparing strings
			// with equals.
			for (int i = 0; i < locations.size(); i++)
				if (((MapLocation)locations.get(i)).subregionId.equals(selectedSubregionId))
					locations_subset.add(locations.get(i));
			
			mapView.setLocations(locations_subset);
		}
		else {
			// Without a subregion, every location gets a marker.
			mapView.setLocations(locations);
		}
		mapLoaded = true;
	}

	
	/**
	 * Mark the current given location on the map.
	 */
	final void showLocation(Boolean updateSpinner) {	
		// locations must hold at least one entry, since get(locationIndex) throws on an empty
		// list.
		selectedLocation = (MapLocation)locations.get(locationIndex);
		
		// onCreate and both step buttons pass true so the location spinner follows the index they
		// changed.
		if (updateSpinner)
			locationSpinner.setSelection(locationIndex);
		
		// The map has to change if there are subregions
		if (!mapLoaded || (selectedSubregionId != null && !selectedSubregionId.equals(selectedLocation.subregionId))) {
			// The location's subregionId becomes the current subregion, so updateMap filters by it.
			selectedSubregionId = selectedLocation.subregionId;
			
			// Empty or null subregion ids skip the spinner sync but still reload the map below.
			if (selectedSubregionId != null && !selectedSubregionId.equals("")) {
				// Select the required subregion
				SpinnerAdapter spinnerAdapter = subregionSpinner.getAdapter();
				
				// Searches the subregion spinner's HashMap items, built in loadSubregions, for the
				// matching subregion_id and selects that position.
				for (int i = 0; i < spinnerAdapter.getCount(); i++) {
					HashMap item = (HashMap)spinnerAdapter.getItem(i);
					String subregionId = (String)item.get("subregion_id");
					Log.d("reaper", subregionId);
					if (subregionId.equals(selectedSubregionId)) {
						subregionSpinner.setSelection(i);
						break;
					}
				}
			}
			
			// Runs after selectedSubregionId has been updated so that the filter and the image
			// name use the new subregion.
			updateMap();
		}
		
		// Opens a fresh handle because onCreate closed its own after loading; this one is closed
		// again at the end of the method.
		SQLiteDatabase database = DatabaseHelper.getDatabase(this);
		// The location's code is the only bound parameter, and the first column of the first row
		// is shown as the count on the button.
		Cursor pokeCountCursor = database.rawQuery(MainActivity.gsv(109) + MainActivity.gsv(110) + MainActivity.gsv(111),
				new String[] { selectedLocation.code });
		pokeCountCursor.moveToFirst();
		Button button = (Button) this.findViewById(R.id.BTPokemonLocation);
		// Construct Button text (Pokemon + count)
		String buttonText = getString(R.string.pokemon) + " ("+ pokeCountCursor.getString(0)+ ")";
		// The button label becomes the localized "pokemon" string followed by the count in
		// parentheses.
		button.setText(buttonText);
		pokeCountCursor.close();
		database.close();
		
		// Select the location marker on the map
		mapView.setSelectedLocation(selectedLocation);
	}

	/**
	 * Reads every location of the region into locations and the spinner, and records which cursor
	 * row matches the intent's location_id.
	 */
	private void loadLocations() {
		String locationId = getIntent().getStringExtra("location_id");
		
		ArrayList items = new ArrayList();
		
		// The region id is the single bound parameter; the loop below reads the name, location_id,
		// coords and subregion_id columns.
		Cursor cursor = database.rawQuery(MainActivity.gsv(112) + MainActivity.gsv(113) + MainActivity.gsv(114)
										  + MainActivity.gsv(115) + MainActivity.gsv(116) + MainActivity.gsv(117),
										  new String[] { regionId });
			
		while (cursor.moveToNext()) {
			String locationName = cursor.getString(cursor.getColumnIndex("name"));
			String id = cursor.getString(cursor.getColumnIndex("location_id"));
			String coordsTxt = cursor.getString(cursor.getColumnIndex("coords"));
			String subregion = cursor.getString(cursor.getColumnIndex("subregion_id"));
					
			// When no location_id extra was passed, equals never matches and locationIndex keeps
			// its earlier value.
			if (id.equals(locationId)) 
				locationIndex = cursor.getPosition();

			locations.add(new MapLocation(locationName, id, coordsTxt, subregion));
				
			items.add(new LocationNameMap(this, locationName));
		}
		
		cursor.close();
		
		// The spinner shows each item's "name" value.
		GroupedSpinnerAdapter spinnerAdapter = new GroupedSpinnerAdapter(this, items, "name");
		locationSpinner = (Spinner) findViewById(R.id.SLocations);
		locationSpinner.setAdapter(spinnerAdapter);
		locationSpinner.setOnItemSelectedListener(new LocationSpinnerListener(this, spinnerAdapter));
	}
	
	/**
	 * Fills the subregion spinner only when the region has subregion rows; with none,
	 * subregionIdentifiers stays null and the spinner's visibility is left unchanged.
	 */
	private void loadSubregions() {
		Cursor cursor = database.rawQuery(MainActivity.gsv(118) + MainActivity.gsv(119),
				  						  new String[] { regionId });
		
		if (cursor.getCount() > 0) {
			subregionIdentifiers = new LinkedHashMap();
			ArrayList subregions = new ArrayList();
			
			while (cursor.moveToNext()) {
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String id = cursor.getString(cursor.getColumnIndex("subregion_id"));
				String ident = cursor.getString(cursor.getColumnIndex("identifier"));
				subregionIdentifiers.put(id, ident);
				
				// The first row's id becomes the starting subregion unless one is already
				// selected.
				if (selectedSubregionId == null)
					selectedSubregionId = id;
				
				HashMap itemMap = new HashMap();
				itemMap.put("name", name);
				itemMap.put("subregion_id", id);
				itemMap.put("identifier", ident);
				subregions.add(itemMap);
			}
			
			GroupedSpinnerAdapter spinnerAdapter = new GroupedSpinnerAdapter(this, subregions, "name");
			// The listener gets the same adapter the spinner uses, and the spinner is made visible
			// only here.
			subregionSpinner.setOnItemSelectedListener(new SubregionSpinnerListener(this, spinnerAdapter));
			subregionSpinner.setVisibility(View.VISIBLE);
			subregionSpinner.setAdapter(spinnerAdapter);
		}
		
		cursor.close();
	}
	
	// Handler for back button
	public void onBTBackClick(View v) {
		finish();
	}
	
	// Handler for next button
	public void onBTNextClick(View v) {
		// Wraps from the last index back to 0, e.g. with 5 locations, 4 goes to 0.
		locationIndex++;
		if (locationIndex >= locations.size())
			locationIndex = 0;
		showLocation(true);
	}

	// Handler for Pokemon button
	public void onBTPokemonLocationClick(View v) {
		// Opens the detail screen for the marked location's code.
		Intent intent = new Intent(this, LocationDetail.class);
		intent.putExtra("location_id", selectedLocation.code);
		startActivity(intent);
	}

	// Handler for previous button
	public void onBTPreviousClick(View v) {
		// Wraps below zero to the last index, e.g. with 5 locations, 0 goes to 4.
		locationIndex--;
		if (locationIndex < 0)
			locationIndex = locations.size() - 1;
		showLocation(true);
	}

	// Initialisation Method
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// subregionSpinner must be looked up before loadSubregions uses it, and the database stays
		// open until both loads finish.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.region_map);
		regionId = this.getIntent().getStringExtra("region_id");
		subregionSpinner = (Spinner)findViewById(R.id.SSubregions);
		database = DatabaseHelper.getDatabase(this);
		// The first column of the first row gives the region name, which is used for the title and
		// for the drawable names.
		Cursor cursor = database.rawQuery(MainActivity.gsv(120), new String[] { regionId });
		cursor.moveToFirst();
		regionName = cursor.getString(0);
		TextView text = (TextView) findViewById(R.id.TVTitle);		
		text.setText(regionName + " "+ getString(R.string.map));
		cursor.close();

		loadSubregions();
		loadLocations();
		database.close();
		
		// Set up Map view
		mapView = (MapImageView) findViewById(R.id.MapView);
		mapView.setMarkerResource(R.drawable.icon_marker);
		
		// Regions with subregions always show location markers on the map.
		if (subregionIdentifiers != null)
			mapView.setAlwaysShowLocations(true);

		// Set up zoom buttons
		zoomPlusButton = (ImageView) findViewById(R.id.IVZoomPlus);
		zoomMinusButton = (ImageView) findViewById(R.id.IVZoomMinus);

		// Zoom listener
		mapView.setOnScaleChangeListener(new ZoomButtonsListener(this));
		// Marker listener
		mapView.setOnLocationClickListener(new RegionMarkerListener(this));

		// Because mapLoaded is still false, this first call always runs updateMap.
		showLocation(true);
	}

	// zoom minus handler
	public void onZoomMinusClick(View v) {
		// Uses the current scale minus zoomStep and keeps the selected marker centred.
		mapView.centerOnSelected(mapView.getCurrentScale() - zoomStep);
	}

	// zoom plus handler
	public void onZoomPlusClick(View v) {
		mapView.centerOnSelected(mapView.getCurrentScale() + zoomStep);
	}
}
