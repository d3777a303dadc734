/*
 * Hosts the calculator tabs and holds what they share: the database opened in onCreate, the
 * default preferences, a pokemon list loaded once from the database, and one callback for activity
 * results. onCreate sets the preferences and the database before creating the six tab fragments,
 * hands this activity to each through setTools, then restores the saved tab. findPokemonById and
 * findPokemonByName only scan the cached list, so loadPokemon must run first. The other helpers
 * parse and clamp input, search IVs for a target stat, and fill a nature spinner from a query.
 */
package com.syrerix.pokedict;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import com.syrerix.pokedict.database.DatabaseHelper;
import com.syrerix.pokedict.util.StatCalculator;
import com.syrerix.pokedictlib.util.AdBanner;
import com.syrerix.pokedictlib.db.DbQuery;
import com.syrerix.pokedictlib.widget.TabItem;
import com.syrerix.pokedictlib.widget.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;

import net.sqlcipher.database.SQLiteDatabase;

public class Tools extends Activity
{
  private SQLiteDatabase database;
  private ActivityResultCallback resultCallback;
  /**
   * Cache of PokemonInfo entries; empty until the first loadPokemon call.
   */
  private ArrayList pokemonList = new ArrayList();
  SharedPreferences preferences;
  
  /**
   * Parses in base 10 and clamps to min..max; for example "300" with 0..252 gives 252. Unparsable
   * text counts as 0 and is clamped as well, so "" with 1..100 gives 1. If min exceeds max, the
   * result is always min.
   */
  public int clampParsedInt(Editable text, int min, int max)
  {
    int i;
    try {
    	i = Math.max(min, Math.min(max, Integer.parseInt(text.toString(), 10)));
    } catch (NumberFormatException numberFormatException) {
    	numberFormatException.printStackTrace();
    	i = Math.max(min, Math.min(max, 0));
    }
    return i;
  }
  
  /**
   * Linear scan for an exact id match; a null id or an empty cache gives null.
   */
  public PokemonInfo findPokemonById(String pokemonId)
  {
    if (pokemonId != null)
    {
      Iterator iterator = pokemonList.iterator();
      while (iterator.hasNext())
      {
        PokemonInfo pokemonInfo = (PokemonInfo)iterator.next();
        if (pokemonInfo.pokemonId.equals(pokemonId)) {
          return pokemonInfo;
        }
      }
    }
    return null;
  }
  
  /**
   * Computes the stat for each IV from 0 to 31 at the given base, level and EV. It reports the
   * lowest and highest IV whose stat equals target as "min-max", for example "10-13"; IVs between
   * the two are not checked. If no IV matches, "Invalid Value" is returned.
   */
  public String findStatRange(int base, int level, int ev, int target, Boolean isHp)
  {
    int minIv = -1;
    for (int iv = 0; iv <= 31; iv++)
    {
      int stat = isHp.booleanValue() ? StatCalculator.calcHp(base, iv, ev, level) : StatCalculator.calcStat(base, iv, ev, level);
      if (stat == target)
      {
        minIv = iv;
        break;
      }
    }
    int maxIv = -1;
    // The downward search starts at 31, the highest IV.
    for (int iv = 31; iv >= 0; iv--)
    {
      int stat = isHp.booleanValue() ? StatCalculator.calcHp(base, iv, ev, level) : StatCalculator.calcStat(base, iv, ev, level);
      if (stat == target)
      {
        maxIv = iv;
        break;
      }
    }
    if ((minIv != -1) && (maxIv != -1)) {
      return String.valueOf(minIv) + "-" + String.valueOf(maxIv);
    }
    return "Invalid Value";
  }
  
  /**
   * The localized neutral label is joined into the query text twice. The adapter serves as both
   * adapter and selection listener, and the rows are returned even when no spinner is given.
   */
  public ArrayList loadNatureSpinner(Spinner spinner)
  {
    String neutral = getString(R.string.neutral);
    String query = 
      MainActivity.gsv(42) + 
      MainActivity.gsv(43) + 
      MainActivity.gsv(44) + 
      neutral + 
      MainActivity.gsv(45) + 
      MainActivity.gsv(46) + 
      MainActivity.gsv(47) + 
      MainActivity.gsv(48) + 
      MainActivity.gsv(49) + 
      neutral + 
      MainActivity.gsv(50);
    
    ArrayList list = DbQuery.queryRows(query, database);
    if (spinner != null)
    {
      NatureSpinnerAdapter natureSpinnerAdapter = new NatureSpinnerAdapter(this, list);
      spinner.setAdapter(natureSpinnerAdapter);
      spinner.setOnItemSelectedListener(natureSpinnerAdapter);
    }
    return list;
  }
  
  public SQLiteDatabase getDatabase()
  {
    return database;
  }
  
  public void loadPokemon(AutoCompleteTextView autoCompleteTextView){
  
    // The query runs only while the cache is empty; every later call reuses the same list.
    if (pokemonList.size() == 0)
    {
      Cursor cursor = database.rawQuery(MainActivity.gsv(51) + 
    		  MainActivity.gsv(52) + 
    		  MainActivity.gsv(53) + 
    		  MainActivity.gsv(54) + 
    		  MainActivity.gsv(55) + 
    		  MainActivity.gsv(56) + 
    		  MainActivity.gsv(57) + 
    		  MainActivity.gsv(58) + 
    		  MainActivity.gsv(59) + 
    		  MainActivity.gsv(60), null);
      while (cursor.moveToNext())
      {
        PokemonInfo info = new PokemonInfo(this);
        info.pokemonId = cursor.getString(cursor.getColumnIndex("pokemon_id"));
        info.formName = cursor.getString(cursor.getColumnIndex("form_identifier"));
        // A missing form identifier becomes an empty string, so formName is never left null here.
        if (info.formName == null) {
          info.formName = "";
        }
        info.name = cursor.getString(cursor.getColumnIndex("name"));
        info.weight = cursor.getInt(cursor.getColumnIndex("weight"));
        info.captureRate = cursor.getInt(cursor.getColumnIndex("capture_rate"));
        info.pokedexNumber = cursor.getString(cursor.getColumnIndex("pokedex_number"));
        pokemonList.add(info);
      }
      cursor.close();
    }
    if (autoCompleteTextView != null)
    {
      // The adapter receives the cached list itself.
      autoCompleteTextView.setAdapter(new PokemonIconAdapter(this, this, R.layout.auto_complete_text_view, pokemonList));
    }
  }
  
  /**
   * Only one callback is held; a later call replaces the earlier one.
   */
  public void setResultHandler(ActivityResultCallback activityResultCallback){
    resultCallback = activityResultCallback;
  }
  
  public SharedPreferences getPreferences()
  {
    return preferences;
  }

  /**
   * Both sides are lowercased and trimmed, so " Name " matches "name"; the first match in list
   * order is returned.
   */
  public PokemonInfo findPokemonByName(String name){
    if (name != null)
    {
      name = name.toLowerCase().trim();
      Iterator iterator = pokemonList.iterator();
      while (iterator.hasNext())
      {
        PokemonInfo pokemonInfo = (PokemonInfo)iterator.next();
        if (pokemonInfo.name.toLowerCase().trim().equals(name)) {
          return pokemonInfo;
        }
      }
    }
    return null;
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only request code 1 with RESULT_OK reaches the callback; anything else is dropped.
    if ((requestCode == 1) && 
      (resultCode == RESULT_OK) && 
      (resultCallback != null)) {
      resultCallback.handleResult(data);
    }
  }
  
  public void onBTBackClick(View view)
  {
    finish();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tools);

    new AdBanner(this, R.id.LLAdMob, getString(R.string.admob_unit_id)).loadAd();
    // Preferences and database are set before the tabs are created, because the fragments read
    // them through getPreferences and getDatabase.
    preferences = PreferenceManager.getDefaultSharedPreferences(this);
    database = DatabaseHelper.getDatabase(this);
    TabLayout tabLayout = (TabLayout)findViewById(R.id.TabLayout);
    // The order of addTab calls sets each tab's index; the team builder ends up at position 4.
    TabItem tabItem = new TabItem(getString(R.string.stat_calculator), new TabStatCalculator().setTools(this));
    		tabLayout.addTab(tabItem);
    tabItem = new TabItem(getString(R.string.damage_calculator), new TabDamageCalculator().setTools(this)); 
    tabLayout.addTab(tabItem);
    tabItem = new TabItem(getString(R.string.iv_calculator), new TabIVCalculator().setTools(this));    
    tabLayout.addTab(tabItem);
    tabItem = new TabItem(getString(R.string.catch_rate_calculator), new TabCatchRateCalculator().setTools(this));
    tabLayout.addTab(tabItem);
    tabItem = new TabItem(getString(R.string.team_builder), new TabTeamBuilder().setTools(this));
    tabLayout.addTab(tabItem);
    
    tabItem = new TabItem(getString(R.string.natures), new TabNatures().setTools(this));
    tabLayout.addTab(tabItem);
    tabLayout.setViewPager((ViewPager)findViewById(R.id.ViewPager));
    tabLayout.setOnPageChangeListener(new ToolsPageChangeListener(this));
    
    // Restores the saved tab index, defaulting to the first tab.
    tabLayout.setCurrentPosition(preferences.getInt("default_tab_tools", 0));
  }
}
