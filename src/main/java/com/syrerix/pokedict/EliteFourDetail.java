/*
 * Shows one elite four member or champion and their team. onCreate reads the member id from the
 * intent, queries its row, and fills name, specialty, description, game and picture. It calls
 * loadPokemon only when that row exists. loadPokemon runs a second query bound to the same id and
 * adds one clickable row per entry, with picture, name, types, level and formatted dex number.
 * When that query returns nothing it shows a no-information text instead.
 */
package com.syrerix.pokedict;

import static com.syrerix.pokedict.MainActivity.gsv;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerix.pokedict.database.DatabaseHelper;
import com.syrerix.pokedict.util.DisplayUtils;
import com.syrerix.pokedictlib.widget.AssetImageView;

import net.sqlcipher.database.SQLiteDatabase;

public class EliteFourDetail extends Activity {
	
	private SQLiteDatabase mDb;
	private String eliteFourId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.elite_four_detail);
		
		Intent intent = getIntent();
		eliteFourId = intent.getStringExtra("elite_four_id");
		
		mDb = DatabaseHelper.getDatabase(this);
		
		// Five gsv fragments form the query, and the member id is its single bind argument.
		String sql = new StringBuilder().append(gsv(443)).append(gsv(444)).append(gsv(445)).append(gsv(446)).append(gsv(447)).toString();
		Cursor info = mDb.rawQuery(sql, new String[] { eliteFourId });
		
		if (info.moveToFirst()){
			
			((TextView)findViewById(R.id.TVName)).setText(info.getString(info.getColumnIndex("name")));
			((TextView)findViewById(R.id.TVSpecialty)).setText(info.getString(info.getColumnIndex("type")) + "-" + getString(R.string.type_pokemon));
			
			TextView TVDescription = (TextView)findViewById(R.id.TVDescription);
			// Champions get a different action-bar title and show the information column, which is
			// hidden entirely when empty. Other members show their position instead: position 3
			// gives the elite_four string followed by #3.
			boolean isChampion = info.getInt(info.getColumnIndex("is_champion")) == 1;
			if (isChampion) {
				((Button)findViewById(R.id.BTActionBarTitle)).setText(R.string.champion_detail);
				String description = info.getString(info.getColumnIndex("information"));
				if (!description.equals("")) {
					TVDescription.setText(description);
				} else {
					TVDescription.setVisibility(View.GONE);
				}
			} else {
				TVDescription.setText(new StringBuilder().append(getString(R.string.elite_four)).append(" #").append(info.getString(info.getColumnIndex("position"))).toString());
			}
			
			((TextView)findViewById(R.id.TVGame)).setText(info.getString(info.getColumnIndex("game")));
			
			String imgFileName = "imgs/elite_four/" + info.getString(info.getColumnIndex("image"));
			AssetImageView AIVPicture = (AssetImageView)findViewById(R.id.AIVPicture);
			AIVPicture.loadAsset(imgFileName, R.drawable.unknown);
			
			loadPokemon();
		}
		// The info cursor is closed whether or not a row was found.
		info.close();
		
	}
	
	public void onBTBackClick(View v) {
		finish();
	}
	
	private void loadPokemon() {
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout llPokemon = (LinearLayout)findViewById(R.id.LLPokemon);
		
		// The member id fills the ? placeholder, which is appended between the gsv fragments and
		// the closing gsv(426) fragment.
		String sql = new StringBuilder().append(gsv(436)).append(gsv(437)).append(gsv(438)).append(gsv(439)).append(gsv(440)).append(gsv(441)).append("?").append(gsv(426)).toString();
		Cursor cursor = mDb.rawQuery(sql, new String[] { eliteFourId });
		
		// An empty result skips the loop and makes the no-information text visible instead.
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				// A failure while building one row is printed, and that row is never added because
				// addView comes last; the loop continues with the next row.
				try {
					View row = inflater.inflate(R.layout.pokemon_list_item, null);
					
					String pokemonId = cursor.getString(cursor.getColumnIndex("pokemon_id"));
					
					// Row click
					row.setBackgroundResource(R.color.list_item);
					row.setClickable(true);
					row.setOnClickListener(new PokemonDetailClickListener(this, pokemonId));
					
					// Picture
					String dexNumber = cursor.getString(cursor.getColumnIndex("pokedex_number"));
					// No form suffix is used here, so dex number 6 loads imgs/pokemon/main/6.png.
					String imgFileName = new StringBuilder().append("imgs/pokemon/main/").append(dexNumber).append(".png").toString();
					AssetImageView AIVPicture = (AssetImageView)row.findViewById(R.id.AIVPicture);
					AIVPicture.loadAsset(imgFileName, R.drawable.unknown);
					
					// Name
					((TextView)row.findViewById(R.id.TVName)).setText(cursor.getString(cursor.getColumnIndex("name")));
					
					// Types
					DisplayUtils.addTypeViews(pokemonId, mDb, (LinearLayout)row.findViewById(R.id.LLItemList));
					
					// Level
					TextView rightText = (TextView)row.findViewById(R.id.TVRightText);
					// The level text is the lv string, a space and the level column, so level 50
					// shows as that string followed by 50.
					rightText.setText(getString(R.string.lv) + " " + cursor.getString(cursor.getColumnIndex("level")));
					rightText.setVisibility(View.VISIBLE);
					
					// Description
					String description = DisplayUtils.formatDexNumber(dexNumber);
					((TextView)row.findViewById(R.id.TVDescription)).setText(description);
					
					// Added last, so a row that threw part-way through never reaches the list.
					llPokemon.addView(row);
					
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else {
			((TextView)findViewById(R.id.TVNoInformation)).setVisibility(View.VISIBLE);
		}
		cursor.close();
	}
	
}
