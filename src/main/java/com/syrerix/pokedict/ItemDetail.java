/*
 * Shows one item whose id arrives as the "item_id" intent extra. onCreate reads the item row and
 * fills the name, category, cost, pocket label with its icon, and the picture. It then picks the
 * description from one of two queries, depending on whether the identifier looks like a TM or HM.
 * Only when that row exists does it call loadLocations and loadShoppingDetails; each fills its
 * list, or hides its toggle button when its query returns nothing. showSection and hideSection
 * share visibleSection, which holds the button view id of the section last shown.
 */
package com.syrerix.pokedict;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerix.pokedict.util.DisplayUtils;
import com.syrerix.pokedict.database.DatabaseHelper;
import com.syrerix.pokedictlib.util.AdBanner;
import com.syrerix.pokedictlib.widget.AssetImageView;

import net.sqlcipher.database.SQLiteDatabase;

public class ItemDetail extends Activity {
	private SQLiteDatabase database;
	private String itemId;
	private Button showShoppingButton;
	private Button showLocationsButton;
	/**
	 * Holds a view id (R.id.show_item_locations or R.id.show_shopping_detail), not an index; 0
	 * means no section has been shown yet, which is why hideSection skips its switch for 0.
	 */
	private int visibleSection = 0;
	
	/**
	 * The id is stored before the switch so hideSection later knows which text/list pair to hide;
	 * an id matching neither case is still stored but makes nothing visible.
	 */
	final void showSection(int section) {
		visibleSection = section;
		
		switch (visibleSection) {
		case R.id.show_item_locations:
			((TextView)findViewById(R.id.locationtxt)).setVisibility(View.VISIBLE);
			((LinearLayout)findViewById(R.id.LLLocations)).setVisibility(View.VISIBLE);
			break;
		case R.id.show_shopping_detail:
			((TextView)findViewById(R.id.shopdetailtxt)).setVisibility(View.VISIBLE);
			((LinearLayout)findViewById(R.id.LLShoppingDetails)).setVisibility(View.VISIBLE);
			break;
		}
	}
	
	final void hideSection() {
		if (visibleSection != 0) {
			switch (visibleSection) {
			case R.id.show_item_locations:
				((TextView)findViewById(R.id.locationtxt)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.LLLocations)).setVisibility(View.GONE);
				break;
			case R.id.show_shopping_detail:
				((TextView)findViewById(R.id.shopdetailtxt)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.LLShoppingDetails)).setVisibility(View.GONE);
				break;
			}
		}
	}
	
	/**
	 * itemId is bound as the query's single argument; the cursor is passed whole to
	 * DisplayUtils.populateVersionList, which receives the database too.
	 */
	public void loadLocations() {
		// Find locations this item can be found in
		Cursor c = database.rawQuery(MainActivity.gsv(377) +
									 MainActivity.gsv(378) +
									 MainActivity.gsv(379) +
									 MainActivity.gsv(380),
									 new String[] { itemId });
		
		if (c.getCount() > 0) {
			DisplayUtils.populateVersionList((LinearLayout)findViewById(R.id.LLLocations), c,
					database);
		} else {
			// INVISIBLE rather than GONE, so the button keeps its space in the layout while it can
			// no longer be seen.
			findViewById(R.id.show_item_locations).setVisibility(View.INVISIBLE);
		}
		
		c.close();
	}
	
	/**
	 * Same pattern as loadLocations, filling LLShoppingDetails, or hiding the shopping toggle when
	 * no row comes back.
	 */
	public void loadShoppingDetails() {
		// If item is not available at a shop, hide the shopping button
		Cursor c = database.rawQuery(MainActivity.gsv(381) +
									 MainActivity.gsv(382) +
									 MainActivity.gsv(383),
									 new String[] { itemId });
		
		if (c.getCount() > 0) {
			DisplayUtils.populateVersionList((LinearLayout)findViewById(R.id.LLShoppingDetails), c,
					database);
		} else {
			findViewById(R.id.show_shopping_detail).setVisibility(View.INVISIBLE);
		}
		
		c.close();
	}
	
	public void onBTBackClick(View v) {
    	finish();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_detail);
		
		// The banner is started before the intent extra is read or the database opened.
		new AdBanner(this, R.id.LLAdMob, getString(R.string.admob_unit_id)).loadAd();
		
		// Extract arguments
		itemId = getIntent().getStringExtra("item_id");
		
		// Load database
		database = DatabaseHelper.getDatabase(this);
		
		String iid, imageId;
		
		// Load item
		Cursor c = database.rawQuery(MainActivity.gsv(384) +
									 MainActivity.gsv(385) +
									 MainActivity.gsv(386) +
									 MainActivity.gsv(387) +
									 MainActivity.gsv(388),
									 new String[] { itemId });
		
		// When no row matches itemId, the text views keep their layout contents and neither
		// section loader runs, but the toggle buttons below still get listeners.
		if (c.moveToFirst()) {
			iid = c.getString(c.getColumnIndex("identifier"));
			((TextView)findViewById(R.id.TVName)).setText(c.getString(c.getColumnIndex("name")));
			((TextView)findViewById(R.id.TVCategory)).setText(c.getString(c.getColumnIndex("category")));
			((TextView)findViewById(R.id.TVCost)).setText(c.getString(c.getColumnIndex("cost")));

			// Pocket
			TextView tv;
			tv = (TextView)findViewById(R.id.TVPocket);
			// getIdentifier returns 0 when no drawable named item_pocket_<ip_identifier> exists,
			// and 0 passed to setCompoundDrawablesWithIntrinsicBounds means no drawable, so an
			// unknown pocket shows just its text.
			int icon = getResources().getIdentifier(
					"item_pocket_" + c.getString(c.getColumnIndex("ip_identifier")),
					"drawable", getPackageName());
			tv.setText(c.getString(c.getColumnIndex("pocket")));
			tv.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
			
			// Picture
			imageId = DisplayUtils.resolveItemImageName(itemId, iid, database);
			String imageFileName = "imgs/items/" + imageId + ".png";
			AssetImageView aiv = (AssetImageView)findViewById(R.id.AIVPicture);
			aiv.loadAsset(imageFileName, R.drawable.unknown);
			
			// Closed here because c is reassigned to the description query below.
			c.close();
			
			// Stays empty if the chosen query finds no row, so the check below leaves the layout's
			// TVDescription text untouched. matches needs the whole identifier to fit: "tm01" and
			// "hm05" take the TM/HM branch, while "tm" or "tmx" do not.
			String description = "";
			
			// Description
			if (iid.matches("(tm|hm)[0-9]+")) {
				// TM/HM
				c = database.rawQuery(MainActivity.gsv(389) +
									  MainActivity.gsv(390) +
									  MainActivity.gsv(391) +
									  MainActivity.gsv(392),
									  new String[] { itemId });
				// The "names" column is put into the teaches_move format string.
				if (c.moveToFirst())
					description = String.format(getString(R.string.teaches_move),
											    c.getString(c.getColumnIndex("names")));
				c.close();
			} else {
				// Other
				c = database.rawQuery(MainActivity.gsv(393) +
				  	  			      MainActivity.gsv(394),
									  new String[] { itemId });
				if (c.moveToFirst())
					description = c.getString(c.getColumnIndex("description"));
				c.close();
			}
			
			if (!description.equals(""))
				((TextView)findViewById(R.id.TVDescription)).setText(description);
			// Both loaders need itemId and an open database, and run only in this found-item
			// branch.
			loadLocations();
			loadShoppingDetails();
		} else {
			c.close();
		}
		
		// Initialize view switcher buttons
		showLocationsButton = (Button)findViewById(R.id.show_item_locations);
        // Each button gets its own listener instance, both bound to this activity.
        showLocationsButton.setOnClickListener(new ItemDetailSectionClickListener(this));
        showShoppingButton = (Button)findViewById(R.id.show_shopping_detail);
        showShoppingButton.setOnClickListener(new ItemDetailSectionClickListener(this));
    }
}
