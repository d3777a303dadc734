/*
 * Shows one gym leader with name, badge, specialty type, gym position, game, rematch details,
 * pictures and team. onCreate reads the leader id from the intent, runs a query bound to it and
 * fills the header views from the first row. loadPokemon runs only when that row exists, and it
 * fills the team list from a second query bound to the same id. Each team row is a clickable list
 * item with picture, name, type views, level and formatted dex number. An empty team result shows
 * a no-information text instead.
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
import com.syrerix.pokedictlib.widget.AssetImageView;

import net.sqlcipher.database.SQLiteDatabase;

public class GymLeaderDetail extends Activity {

	private SQLiteDatabase mDb;
	private String gymLeaderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gym_leader_detail);

        Intent intent = getIntent();
        // The id from the intent is the only bind argument of both queries on this screen.
        gymLeaderId = intent.getStringExtra("gym_leader_id");

        mDb = DatabaseHelper.getDatabase(this);
        // Nine gsv fragments make up the query, and only its first row is read.
        String sql = new StringBuilder().append(gsv(427)).append(gsv(428)).append(gsv(429)).append(gsv(430)).append(gsv(431)).append(gsv(432)).append(gsv(433)).append(gsv(434)).append(gsv(435)).toString();
        Cursor info = mDb.rawQuery(sql, new String[] { gymLeaderId });
        if (info.moveToFirst()){
            ((TextView)findViewById(R.id.TVName)).setText(info.getString(info.getColumnIndex("name")));
            ((TextView)findViewById(R.id.TVBadge)).setText(info.getString(info.getColumnIndex("badge")));
            ((TextView)findViewById(R.id.TVSpecialty)).setText(new StringBuilder().append(info.getString(info.getColumnIndex("type"))).append("-").append(getString(R.string.type_pokemon)).toString());
            ((TextView)findViewById(R.id.TVPosition)).setText(new StringBuilder().append(getString(R.string.gym)).append(" #").append(info.getString(info.getColumnIndex("position"))).toString());
            ((TextView)findViewById(R.id.TVGame)).setText(info.getString(info.getColumnIndex("game")));
            
            // The call-day block is made visible and filled only when the value is neither null
            // nor empty; otherwise it keeps its layout visibility.
            String rematchCallDay = info.getString(info.getColumnIndex("rematch_call_day"));
            if (rematchCallDay != null && !rematchCallDay.equals("")) {
            	findViewById(R.id.LLCallDay).setVisibility(View.VISIBLE);
            	((TextView)findViewById(R.id.TVCallDay)).setText(rematchCallDay);
            }
            
            // The rematch location is used when present; a null or empty value falls back to the
            // location column.
            String rematchLocation = info.getString(info.getColumnIndex("rematch_location"));
            ((TextView)findViewById(R.id.TVLocation)).setText(rematchLocation != null && !rematchLocation.equals("") ? rematchLocation : info.getString(info.getColumnIndex("location")));
            
            // Picture and badge paths join a fixed asset folder with the file name stored in the
            // row, so an image value a.png gives imgs/gym_leader/a.png.
            String imgFileName = "imgs/gym_leader/" + info.getString(info.getColumnIndex("image"));
            AssetImageView AIVPicture = (AssetImageView)findViewById(R.id.AIVPicture); 
            AIVPicture.loadAsset(imgFileName, R.drawable.unknown);
            
            String imgFileBadge = "imgs/badges/" + info.getString(info.getColumnIndex("badge_image"));
            AssetImageView AIVBadge = (AssetImageView)findViewById(R.id.AIVBadge); 
            AIVBadge.loadAsset(imgFileBadge, R.drawable.unknown);
            
            loadPokemon();
        }
        // The cursor is closed on both paths, after loadPokemon when the row existed.
        info.close();
    }

	public void onBTBackClick(View v) {
		finish();
	}

    private void loadPokemon() {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout llPokemon = (LinearLayout) findViewById(R.id.LLPokemon);

        // Query
        String sql = new StringBuilder().append(gsv(418)).append(gsv(419)).append(gsv(420))
        								.append(gsv(421)).append(gsv(422)).append(gsv(423))
        								.append(gsv(424)).append(gsv(425)).append("?").append(gsv(426)).toString();
        Cursor cursor = mDb.rawQuery(sql, new String[] { gymLeaderId });

        // Without rows the loop is skipped and the no-information text is shown.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // Errors are caught per row: the stack trace is printed, the half-built row is
                // never added, and the next row is processed.
                try {
                    View row = inflater.inflate(R.layout.pokemon_list_item, null);

                    String pokemonId = cursor.getString(cursor.getColumnIndex("pokemon_id"));

                    //Row click
                    row.setBackgroundResource(R.color.list_item);
                    row.setClickable(true);
                    // The click listener receives the pokemon_id read from this row.
                    row.setOnClickListener(new GymLeaderPokemonClickListener(this, pokemonId));

                    // Picture
                    String dexNumber = cursor.getString(cursor.getColumnIndex("pokedex_number"));
                    String imgFileName = new StringBuilder().append("imgs/pokemon/main/").append(dexNumber).append(".png").toString();
                    AssetImageView AIVPicture = (AssetImageView) row.findViewById(R.id.AIVPicture);
                    AIVPicture.loadAsset(imgFileName, R.drawable.unknown);

                    // Name
                    ((TextView) row.findViewById(R.id.TVName)).setText(cursor.getString(cursor.getColumnIndex("name")));

                    // Types
                    DisplayUtils.addTypeViews(pokemonId, mDb, (LinearLayout) row.findViewById(R.id.LLItemList));

                    // Level
                    TextView rightText = (TextView) row.findViewById(R.id.TVRightText);
                    // Shows the lv string, a space and the level column value.
                    rightText.setText(getString(R.string.lv) + " " + cursor.getString(cursor.getColumnIndex("level")));
                    rightText.setVisibility(View.VISIBLE);

                    // Description
                    String description = DisplayUtils.formatDexNumber(dexNumber);
                    ((TextView) row.findViewById(R.id.TVDescription)).setText(description);

                    // Added last, so only fully built rows reach the list.
                    llPokemon.addView(row);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            findViewById(R.id.TVNoInformation).setVisibility(View.VISIBLE);
        }
        cursor.close();
    }



}
