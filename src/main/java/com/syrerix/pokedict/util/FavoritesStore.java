/*
 * Keeps favourite entry numbers as one comma-joined string under the "pokemon_favs" preference.
 * toString reads the raw value and substitutes "-1" when it is absent or empty. getFavorites
 * splits that value into a list, and count, isFavorite and setFavorite all work on that list, with
 * setFavorite writing the joined result back.
 */
package com.syrerix.pokedict.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.syrerix.pokedictlib.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Utility class for favorites
 *
 */
public class FavoritesStore {
    private SharedPreferences prefs;

    public FavoritesStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int count() {
        return getFavorites().size();
    }

    /**
     * Matches the exact string, so numbers must be formatted the same way they were stored.
     */
    public Boolean isFavorite(String pokedexNumber) {
        try {
            return getFavorites().contains(pokedexNumber);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setFavorite(String pokedexNumber,
                            Boolean isFavorite) {

        try {

            ArrayList favs = getFavorites();

            // Removal drops only the first matching entry, and adding skips a number already
            // present, so this method never adds a duplicate.
            if (!isFavorite) {
                for (int i = 0; i < favs.size(); i++) {
                    if (((String) favs.get(i)).equals(pokedexNumber)) {
                        favs.remove(i);
                        break;
                    }
                }

            } else {
                if (favs.contains(pokedexNumber)) {
                    return;
                } else {
                    favs.add(pokedexNumber);
                }
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pokemon_favs", StringUtils.join(favs, ","));

            // commit writes synchronously before returning.
            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList getFavorites() {
        String str = this.toString();

        // A stored value of literally "-1" is therefore also read as an empty list.
        if (str.equals("-1")) {
            return new ArrayList();
        } else {
            return new ArrayList<String>(Arrays.asList(str.split(",")));
        }
    }

    @Override
    public String toString() {
        String ret;

        String favs = prefs.getString("pokemon_favs", null);

        if (favs == null || favs.equals("")) {
            ret = "-1";
        } else {
            ret = favs;
        }

        return ret;
    }
}
