/*
 * Shows one ability and the pokemon entries that have it, split into a normal and a hidden
 * section. onCreate reads the ability id from the launching intent and fills name, generation and
 * description from the first row of a query bound to that id. Only then does it call loadPokemon,
 * which runs a second query bound to the same id. Each result row inflates a list item with
 * picture, name, type views and formatted dex number, and its is_hidden flag picks the section.
 * Each section's tag records whether it received a row, so empty sections can show their
 * no-information text afterwards.
 */
package com.syrerix.pokedict;

import static com.syrerix.pokedict.MainActivity.gsv;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerix.pokedict.database.DatabaseHelper;
import com.syrerix.pokedict.util.DisplayUtils;
import com.syrerix.pokedictlib.util.AdBanner;
import com.syrerix.pokedictlib.widget.AssetImageView;

import net.sqlcipher.database.SQLiteDatabase;

public class AbilityDetail extends Activity {
	
	private SQLiteDatabase mDb;
	private String abilityId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ability_detail);
		
		// Show banner ad
		new AdBanner(this, R.id.LLAdMob, getString(R.string.admob_unit_id)).loadAd();
		
		Intent intent = getIntent();
		// getStringExtra gives null when the extra is absent; this id is the only bind argument of
		// both queries.
		abilityId = intent.getStringExtra("ability_id");
		
		mDb = DatabaseHelper.getDatabase(this);
		
		String sql = new StringBuilder().append(gsv(463)).append(gsv(464)).append(gsv(465)).toString();
		Cursor cursor = mDb.rawQuery(sql, new String[]{abilityId});
		if (cursor.moveToFirst()) {
			((TextView)findViewById(R.id.TVName)).setText(cursor.getString(cursor.getColumnIndex("name")));
			((TextView)findViewById(R.id.TVGeneration)).setText(cursor.getString(cursor.getColumnIndex("generation")));
			((TextView)findViewById(R.id.TVDescription)).setText(cursor.getString(cursor.getColumnIndex("description")));
			cursor.close();
			
			// Entries are loaded only when the ability row exists.
			loadPokemon();
		}
	}
	
	public void onBTBackClick(View v) {
		finish();
	}
	
	private void loadPokemon() {
		LayoutInflater inflater = LayoutInflater.from(this);
		
		LinearLayout normalAbilityLayout = (LinearLayout)findViewById(R.id.LLPokemonN);
		LinearLayout hiddenAbilityLayout = (LinearLayout)findViewById(R.id.LLPokemonH);
		
		// The tags act as flags: they stay false until a row is added to that section, then become
		// true.
		normalAbilityLayout.setTag(new Boolean(false));
		hiddenAbilityLayout.setTag(new Boolean(false));
		
		// Query
		String sql = new StringBuilder().append(gsv(452)).append(gsv(453)).append(gsv(454))
										.append(gsv(455)).append(gsv(456)).append(gsv(457))
										.append(gsv(458)).append(gsv(459)).append(gsv(460))
										.append(gsv(461)).append(gsv(426)).toString();
		Cursor cursor = mDb.rawQuery(sql, new String[] { abilityId });
		
		while (cursor.moveToNext()) {
			View row = inflater.inflate(R.layout.pokemon_list_item, null);
			
			String formIdentifier = cursor.getString(cursor.getColumnIndex("form_identifier"));
			String pokemonId = cursor.getString(cursor.getColumnIndex("pokemon_id"));
			
			// Row click
			row.setBackgroundResource(R.color.list_item);
			row.setClickable(true);
			row.setOnClickListener(new AbilityPokemonClickListener(this, pokemonId, formIdentifier));
			
			// Picture
			String dexNumber = cursor.getString(cursor.getColumnIndex("pokedex_number"));
			// A null or empty form identifier adds no suffix: dex number 25 with form alola gives
			// imgs/pokemon/main/25-alola.png, and without a form it gives
			// imgs/pokemon/main/25.png.
			String formImage = formIdentifier != null && !formIdentifier.equals("") ? "-" + formIdentifier : "";
			String imgFileName = new StringBuilder().append("imgs/pokemon/main/").append(dexNumber).append(formImage).append(".png").toString();
			AssetImageView AIVPicture = (AssetImageView)row.findViewById(R.id.AIVPicture);
			AIVPicture.loadAsset(imgFileName, R.drawable.unknown);
			
			// Name
			((TextView)row.findViewById(R.id.TVName)).setText(cursor.getString(cursor.getColumnIndex("name")));
			
			// Types
			DisplayUtils.addTypeViews(pokemonId, mDb, (LinearLayout)row.findViewById(R.id.LLItemList));
			
			// Description
			String description = DisplayUtils.formatDexNumber(dexNumber);
			((TextView)row.findViewById(R.id.TVDescription)).setText(description);
			
			// Only the value 1 counts as hidden; any other value puts the row in the normal
			// section.
			boolean isHidden = cursor.getInt(cursor.getColumnIndex("is_hidden")) == 1;
			if (isHidden){
				hiddenAbilityLayout.addView(row);
				hiddenAbilityLayout.setTag(new Boolean(true));
			} else {
				normalAbilityLayout.addView(row);
				normalAbilityLayout.setTag(new Boolean(true));
			}
			
		}
		cursor.close();
		
		// A section whose tag is still false received no rows, so its no-information text is made
		// visible.
		if (!(Boolean)normalAbilityLayout.getTag()) findViewById(R.id.TVNoInformationN).setVisibility(View.VISIBLE);
		if (!(Boolean)hiddenAbilityLayout.getTag()) findViewById(R.id.TVNoInformationH).setVisibility(View.VISIBLE);
		
	}
	
}
