/*
 * Builds and shows a six-slot team screen. onCreateView builds the view once: the slot views, one
 * damage-taken row per type and one row per stat from database queries. It then fills the team
 * spinner and restores the saved selection. showSelectedTeam reads the selected team's pokemon ids
 * from TeamStore and resolves each through Tools.findPokemonById. For slot j it writes the
 * picture, the name, the damage-taken cells and the base stats into column j+1 of each row, then
 * averages each stat row. clearSlots resets the same views before every refill. Rows are found
 * later by the tags rowType_<identifier> and rowStat_<stat_id> given when they are built, so those
 * tags must match the query columns.
 */
package com.syrerix.pokedict;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.syrerix.pokedict.util.DisplayUtils;
import com.syrerix.pokedict.util.TeamStore;
import com.syrerix.pokedict.widget.GroupedSpinnerAdapter;
import com.syrerix.pokedictlib.widget.AssetImageView;
import com.syrerix.pokedictlib.widget.StrokedTextView;

import java.util.HashMap;

import net.sqlcipher.database.SQLiteDatabase;

public class TabTeamBuilder
  extends Fragment {
 /**
  * Slot views indexed by team position 0 to 5; they stay null until onCreateView creates them, and
  * clearSlots skips null entries.
  */
 private View[] slots = new View[6];
 
 /**
  * The hosting activity, set through setTools before the view is created; it supplies the
  * database, the preferences and the pokemon cache.
  */
 Tools tools;
 
 TeamStore teamStore;
 Spinner teamSpinner;
 /**
  * Built on the first onCreateView call and returned again on later calls, so the rows and
  * listeners are not rebuilt.
  */
 private View rootView;
 
 /**
  * Puts each existing slot back to its empty look: picture hidden, choose prompt shown, name
  * blank, header icons set to the unknown drawable. rootView must already be set, since the tables
  * are looked up before the loop.
  */
 private void clearSlots() {
  LinearLayout damageTakenHead = (LinearLayout)rootView.findViewById(R.id.LLDamageTakenHead);
  LinearLayout damageTakenBody = (LinearLayout)rootView.findViewById(R.id.LLDamageTakenBody);
  LinearLayout statsHead = (LinearLayout)rootView.findViewById(R.id.LLStatsHead);
  LinearLayout statsBody = (LinearLayout)rootView.findViewById(R.id.LLStatsBody);
  int i = 0;
  
  while (i < slots.length) {
   if (slots[i] != null) {
    AssetImageView picture = (AssetImageView)slots[i].findViewById(R.id.AIVPicture);
    picture.clearImage();
    picture.setVisibility(View.GONE);
    slots[i].findViewById(R.id.STVChoosePokemon).setVisibility(View.VISIBLE);
    
    StrokedTextView nameView = (StrokedTextView)slots[i].findViewById(R.id.STVName);
    nameView.setText("");
    nameView.setVisibility(View.GONE);
    
    ((AssetImageView)((RelativeLayout)damageTakenHead.getChildAt(i)).getChildAt(0)).setImageResource(R.drawable.unknown);
    
    // The table rows are emptied inside the slot loop, so every value column is cleared whenever
    // at least one slot exists, not only the column of slot i.
    int j = 0;
    while (j < damageTakenBody.getChildCount()) {
     LinearLayout typeRow = (LinearLayout)damageTakenBody.getChildAt(j);
     // Child 0 of each type row is the label cell, so clearing starts at 1 and covers every value
     // cell.
     int k = 1;
     while (k < typeRow.getChildCount()) {
      TextView valueView = (TextView)typeRow.getChildAt(k).findViewById(R.id.TVValue);
      valueView.setText("");
      valueView.setBackgroundColor(Color.TRANSPARENT);
      // A transparent background and black text are the cell's default look.
      valueView.setTextColor(Color.BLACK);
      // The emptied cell loses the hint of the pokemon it showed.
      typeRow.getChildAt(k).setOnClickListener(null);
      typeRow.getChildAt(k).setClickable(false);
      k += 1;
     }
     j += 1;
    }
    
    ((AssetImageView)((RelativeLayout)statsHead.getChildAt(i)).getChildAt(0)).setImageResource(R.drawable.unknown);
    
    j = 0;
    while (j < statsBody.getChildCount()) {
     LinearLayout statRow = (LinearLayout)statsBody.getChildAt(j);
     // Child 0 of a stat row is the stat name; every child from 1 on is blanked.
     int k = 1;
     while (k < statRow.getChildCount()) {
      ((TextView)statRow.getChildAt(k)).setText("");
      k += 1;
     }
     j += 1;
    }
   }
   i += 1;
  }
 }
 
 /**
  * Always clears the slots before rebuilding the list. With selectLast true, the last team entry
  * is selected.
  */
 void populateTeamSpinner(boolean selectLast) {
  clearSlots();
  // The team list from TeamStore is handed to the adapter with "text" as the key to display;
  // showSelectedTeam later reads the "value" key of the selected entry.
  GroupedSpinnerAdapter teamAdapter = 
   new GroupedSpinnerAdapter(tools, teamStore.getTeamList(), "text");
  teamSpinner.setAdapter(teamAdapter);
  if (selectLast)
   teamSpinner.setSelection(teamSpinner.getCount() - 1);
 }
 
 /**
  * Clearing first means a team with fewer pokemon leaves no stale pictures, cells or stats from
  * the previous team. A missing "value" is treated as "-1", the id for which nothing is drawn and
  * the slots stay cleared.
  */
 final void showSelectedTeam() {
  clearSlots();
  
  String teamId = (String)((HashMap)teamSpinner.getSelectedItem()).get("value");
  if (teamId == null)
   teamId = "-1";
  if (!teamId.equals("-1")) {
   // Entry j of the returned array fills slot j; a null entry, or an id that findPokemonById
   // cannot resolve, leaves that slot empty.
   String[] pokemonIds = teamStore.getTeamPokemon(teamId);
   LinearLayout damageTakenHead = (LinearLayout)rootView.findViewById(R.id.LLDamageTakenHead);
   LinearLayout damageTakenBody = (LinearLayout)rootView.findViewById(R.id.LLDamageTakenBody);
   LinearLayout statsHead = (LinearLayout)rootView.findViewById(R.id.LLStatsHead);
   LinearLayout statsBody = (LinearLayout)rootView.findViewById(R.id.LLStatsBody);
   SQLiteDatabase database = tools.getDatabase();
   int j = 0;
   while (j < pokemonIds.length) {
    if (pokemonIds[j] != null) {
     // findPokemonById only scans the list that Tools.loadPokemon fills, so that list must be
     // loaded first or every slot stays empty.
     PokemonInfo pokemon = tools.findPokemonById(pokemonIds[j]);
     if (pokemon != null) {
      AssetImageView picture = (AssetImageView)slots[j].findViewById(R.id.AIVPicture);
      picture.loadAsset(pokemon.getImagePath(), R.drawable.unknown_large);
      picture.setVisibility(View.VISIBLE);
      slots[j].findViewById(R.id.STVChoosePokemon).setVisibility(View.GONE);
      
      StrokedTextView nameView = (StrokedTextView)slots[j].findViewById(R.id.STVName);
      nameView.setVisibility(View.VISIBLE);
      nameView.setText(pokemon.name);
      
      ((AssetImageView)((RelativeLayout)damageTakenHead.getChildAt(j)).getChildAt(0)).loadAsset(pokemon.getImagePath(), R.drawable.unknown);
      
      // The query yields one row per type with identifier, name and total_damage for this pokemon;
      // the id is joined into the query text.
      Cursor typeCursor = database.rawQuery(
        MainActivity.gsv(71) + 
        MainActivity.gsv(72) + 
        MainActivity.gsv(73) + 
        MainActivity.gsv(74) + 
        MainActivity.gsv(75) + 
        MainActivity.gsv(76) + 
        pokemon.pokemonId + 
        MainActivity.gsv(77) + 
        MainActivity.gsv(78) + 
        MainActivity.gsv(79), null);
      while (typeCursor.moveToNext()) {
       // The row is found by the tag set in onCreateView, and child j+1 is this slot's column
       // because child 0 is the label.
       LinearLayout typeRow = (LinearLayout)damageTakenBody.findViewWithTag("rowType_" + typeCursor.getString(typeCursor.getColumnIndex("identifier")));
       View cell = typeRow.getChildAt(j + 1);
       String typeName = typeCursor.getString(typeCursor.getColumnIndex("name"));
       int totalDamage = typeCursor.getInt(typeCursor.getColumnIndex("total_damage"));
       // The returned values give the cell text, background and text colours and the effectiveness
       // word used in the hint.
       ContentValues values = DisplayUtils.getEffectivenessValues(tools, totalDamage);
       
       TextView valueView = (TextView)cell.findViewById(R.id.TVValue);
       valueView.setText(values.getAsString("text"));
       valueView.setBackgroundColor(values.getAsInteger("bgColor").intValue());
       valueView.setTextColor(values.getAsInteger("textColor").intValue());
       
       // The hint reads "<type name> -> <pokemon name> = <effectiveness>" and is passed to the
       // cell's click listener.
       String hint = typeName + " -> " + pokemon.name + " = " + values.getAsString("effectiveness");
       cell.setClickable(true);
       cell.setOnClickListener(new TeamCellClickListener(this, hint));
      }
      // Each cursor is closed after its loop; the database itself comes from Tools and is left
      // open.
      typeCursor.close();
      
      ((AssetImageView)((RelativeLayout)statsHead.getChildAt(j)).getChildAt(0)).loadAsset(pokemon.getImagePath(), R.drawable.unknown);
      
      // Here the pokemon id is passed as a bound argument. Each row's stat_id selects the row
      // tagged rowStat_<stat_id>, and column j+1 receives the base value.
      Cursor statCursor = database.rawQuery(MainActivity.gsv(80) + MainActivity.gsv(81), new String[] { pokemon.pokemonId });
      while (statCursor.moveToNext()) {
       String statId = statCursor.getString(statCursor.getColumnIndex("stat_id"));
       String baseValue = statCursor.getString(statCursor.getColumnIndex("base_value"));
       ((TextView)((LinearLayout)statsBody.findViewWithTag("rowStat_" + statId)).getChildAt(j + 1)).setText(baseValue);
      }
      statCursor.close();
     }
    }
    j += 1;
   }
   // average of the filled-in base stats of each stat row
   j = 0;
   // Only non-empty cells count, so empty slots don't pull the average down. Example: 45, 60 and
   // four blanks give sum 105 and count 2, so 52.5 rounds to 53. A row with no values is skipped.
   while (j < statsBody.getChildCount()) {
    LinearLayout statRow = (LinearLayout)statsBody.getChildAt(j);
    int sum = 0;
    int count = 0;
    int k = 0;
    while (k < 6) {
     // Text that isn't a number is logged and skipped, and the loop goes on with the next cell.
     try {
      String value = ((TextView)statRow.getChildAt(k + 1)).getText().toString();
      if (!value.equals("")) {
       sum += Integer.parseInt(value);
       count += 1;
      }
     } catch (NumberFormatException numberFormatException) {
      numberFormatException.printStackTrace();
     }
     k += 1;
    }
    if (count > 0) {
     int average = Math.round((float)sum / count);
     ((TextView)statRow.findViewById(R.id.TVAvg)).setText(String.valueOf(average));
    }
    j += 1;
   }
  }
 }
 
 /**
  * Returns this so Tools.onCreate can create the fragment and attach the activity in one
  * expression; it must be called before onCreateView, which uses tools at once.
  */
 public TabTeamBuilder setTools(Tools toolsActivity) {
  tools = toolsActivity;
  return this;
 }
 
 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
 {
  // The view is built only on the first call; later calls return the cached rootView unchanged.
  if (rootView == null) {
   // teamStore must exist before populateTeamSpinner below reads the team list.
   teamStore = new TeamStore(tools);
   
   rootView = inflater.inflate(R.layout.tools_tab_team_builder, container, false);
   SQLiteDatabase database = tools.getDatabase();
   teamSpinner = ((Spinner)rootView.findViewById(R.id.STeams));
   // This runs before the slots are created; clearSlots copes because it skips null slots.
   populateTeamSpinner(false);
   SharedPreferences preferences = tools.getPreferences();
   teamSpinner.setOnItemSelectedListener(new TeamSpinnerListener(this, preferences));
   
   // One new-team listener is shared by the add button and every slot's click listener.
   NewTeamClickListener newTeamClickListener = new NewTeamClickListener(this);
   ((ImageButton)rootView.findViewById(R.id.BTAdd)).setOnClickListener(newTeamClickListener);
   
   ((ImageButton)rootView.findViewById(R.id.BTDelete)).setOnClickListener(new TeamDeleteClickListener(this));
   
   LinearLayout pokemonLayout = (LinearLayout)rootView.findViewById(R.id.LLPokemon);
   LinearLayout slotRow = null;
   for (int i = 0; i < 6; i++) {
    // three slots per row
    if (i % 3 == 0) {
     slotRow = new LinearLayout(tools);
     slotRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
     slotRow.setOrientation(LinearLayout.HORIZONTAL);
     pokemonLayout.addView(slotRow);
    }
    // Inflated with no parent; the width of 0 with weight 1 below splits each row of three into
    // equal widths.
    View slot = inflater.inflate(R.layout.team_builder_slot, null);
    slot.setClickable(true);
    slot.setOnClickListener(new PokemonSlotClickListener(this, newTeamClickListener, i));
    
    ((TextView)slot.findViewById(R.id.TVPosition)).setText(String.valueOf(i + 1));
    slotRow.addView(slot, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
    
    slots[i] = slot;
   }
   
   // These two parameter objects are reused for every type row and every badge.
   LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
   LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
   
   LinearLayout damageTakenBody = (LinearLayout)rootView.findViewById(R.id.LLDamageTakenBody);
   
   Cursor typeCursor = database.rawQuery(
     MainActivity.gsv(82) + 
     MainActivity.gsv(83) + 
     MainActivity.gsv(84), null);
   
   // Each type row is a label cell followed by six value cells, so slot j maps to child j+1, as
   // showSelectedTeam and clearSlots expect.
   while (typeCursor.moveToNext()) {
    LinearLayout typeRow = new LinearLayout(tools);
    typeRow.setOrientation(LinearLayout.HORIZONTAL);
    typeRow.setLayoutParams(rowParams);
    typeRow.setTag("rowType_" + typeCursor.getString(typeCursor.getColumnIndex("identifier")));
    
    View labelCell = inflater.inflate(R.layout.type_chart_cell_label, null);
    
    TextView typeBadge = DisplayUtils.createTypeBadge(tools, 
      typeCursor.getString(typeCursor.getColumnIndex("name")), 
      typeCursor.getString(typeCursor.getColumnIndex("identifier")), null);
    
    typeBadge.setLayoutParams(badgeParams);
    
    RelativeLayout leftBarCell = (RelativeLayout)labelCell.findViewById(R.id.RLLeftBarCell);
    leftBarCell.setVisibility(View.VISIBLE);
    leftBarCell.addView(typeBadge);
    
    typeRow.addView(labelCell);
    
    int i = 0;
    while (i < 6) {
     typeRow.addView(inflater.inflate(R.layout.type_chart_cell_value, null));
     i += 1;
    }
    damageTakenBody.addView(typeRow);
   }
   typeCursor.close();
   
   LinearLayout statsBody = (LinearLayout)rootView.findViewById(R.id.LLStatsBody);
   
   Cursor statCursor = database.rawQuery(
    MainActivity.gsv(85) + 
    MainActivity.gsv(86), null);
   // Each stat row is tagged with its stat_id so showSelectedTeam can find it by tag.
   while (statCursor.moveToNext()) {
    View statRow = inflater.inflate(R.layout.team_builder_stat_row, null);
    statRow.setTag("rowStat_" + statCursor.getString(statCursor.getColumnIndex("stat_id")));
    ((TextView)statRow.findViewById(R.id.TVName)).setText(statCursor.getString(statCursor.getColumnIndex("short_name")));
    statsBody.addView(statRow);
   }
   statCursor.close();
   
   // The saved team index is applied only inside the spinner's range; with five entries, an index
   // of 5 is ignored. loadPokemon(null) fills the pokemon cache, without binding any adapter,
   // before the selection is set.
   int selectedTeam = preferences.getInt("selected_team", 0);
   if ((selectedTeam >= 0) && (selectedTeam < teamSpinner.getCount())) {
    tools.loadPokemon(null);
    teamSpinner.setSelection(selectedTeam);
   }
  }
  return rootView;
 }
}
