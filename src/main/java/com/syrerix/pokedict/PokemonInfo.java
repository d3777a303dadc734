package com.syrerix.pokedict;

import android.database.Cursor;

import com.syrerix.pokedict.database.DatabaseHelper;

import net.sqlcipher.database.SQLiteDatabase;

public class PokemonInfo {
	
	public int weight;
	public int captureRate;
	public String pokemonId;
	public String name;
	public String pokedexNumber;
	public String formName;
	
	final Tools tools;
		
	public PokemonInfo(Tools tools) {
		this.tools = tools;
	}
	
	/**
	 * Consulta un parametro base del pokemon
	 * @param statId - El parametro que se consultara
	 */
	private int queryBaseStat(String statId) {		
		// The database is opened for each call and closed together with the cursor.
		SQLiteDatabase database = DatabaseHelper.getDatabase(tools);
		// Arguments are bound in order: statId first, then pokemonId.
		Cursor baseStat = database.rawQuery(
				MainActivity.gsv(61) +
				MainActivity.gsv(62),
				new String[] {
					statId,
					pokemonId
				});
		// Returns 0 when the pokemon has no row for this stat.
		int baseValue = 0;
		if (baseStat.moveToFirst()) {
			baseValue = baseStat.getInt(baseStat.getColumnIndex("base_value"));
		}
		baseStat.close();
		database.close();
		return baseValue;
	}
	
	/**
	 * Devuelve <code>true</code> si el pokemon es de una familia que evoluciona con la Piedra Lunar.
	 */
	public boolean isMoonStoneFamily() {
		// Throws NumberFormatException if pokemonId is not a number. Returns true for ids 29–36,
		// 39, 40, 300 and 301.
		int id = Integer.parseInt(pokemonId);
		return (id >= 29 && id <= 36) || (id == 39) || (id == 40) || (id == 300) || (id == 301);
	}
	
	/**
	 * Devuelve <code>true</code> si el pokemon tiene el tipo especificado
	 * @param typeIdentifier
	 */
	public boolean hasType(String typeIdentifier) {
		boolean result = false;
		SQLiteDatabase database = DatabaseHelper.getDatabase(tools);
		Cursor variant = database.rawQuery(
				MainActivity.gsv(63) +
				MainActivity.gsv(64) +
				MainActivity.gsv(65) +
				MainActivity.gsv(66), 
				new String[] { 
					pokemonId, 
					typeIdentifier 
				});
		if (variant.moveToFirst()) {
			// True only when the first column of the first row is above 0. No row gives false.
			result = variant.getInt(0) > 0;
		}
		variant.close();
		database.close();
		return result;
	}
	
	/**
	 * Devuelve el parametro HP
	 */
	public int getHpStat() {
		// Stat id "1"; getSpeedStat uses "6".
		return queryBaseStat("1");
	}
	
	/*
	 * Devuelve el parametro speed
	 */
	public int getSpeedStat() {
		return queryBaseStat("6");
	}
	
	/**
	 * Devuelve la ruta relativa de la imagen.
	 */
	public String getImagePath() {
		// Example: pokedexNumber "k" with formName "f" gives "imgs/pokemon/main/k-f.png"; without a
		// form it gives "imgs/pokemon/main/k.png".
		return "imgs/pokemon/main/" + pokedexNumber + (formName.equals("") ? "" : "-" + formName) + ".png";
	}
	
	/**
	 * Recupera los nombres de los tipos de Pokemon
	 */
	public String[] getTypeNames() {
		String[] typeNames;
		SQLiteDatabase database = DatabaseHelper.getDatabase(tools);
		Cursor types = database.rawQuery(
				MainActivity.gsv(67) +
				MainActivity.gsv(68) + 
				MainActivity.gsv(69) +
				MainActivity.gsv(70), 
				new String[] { 
					pokemonId 
				});
		// The first column is a comma-separated list of names. No row gives two empty names.
		typeNames = 
			types.moveToFirst() ? 
				types.getString(0).split(",") : 
					new String[] { "", "" };
		types.close();
		database.close();
		// Always returns at least two entries: "a" becomes {"a", ""}, while "a,b" is returned as
		// split.
		return typeNames.length == 1 ? 
				new String[] { typeNames[0], "" } : 
					typeNames;
	}
	
	@Override
	public String toString() {
		return name;
	}
	
}
