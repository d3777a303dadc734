/*
 * Robolectric tests for FavoritesStore and DisplayUtils. FavoritesStore keeps favorites as a
 * comma-separated list and reports "-1" when it is empty. DisplayUtils maps a damage percentage to
 * a label, colours and wording, splits a gender rate given in eighths into two percentages, and
 * formats height and weight.
 */
package com.syrerix.pokedict;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import com.syrerix.pokedict.util.DisplayUtils;
import com.syrerix.pokedict.util.FavoritesStore;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PokedexTest {
    /**
     * A single application context serves both the store and the resource lookups.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void emptyFavoritesGiveSentinelAndNoEntries() {
        FavoritesStore store = new FavoritesStore(context);
        // An empty store reports "-1" from toString, zero from count and false for any id.
        assertEquals("-1", store.toString());
        assertEquals(0, store.count());
        assertFalse(store.isFavorite("25"));
    }

    @Test
    public void favoritesAreAddedOnceAndRemoved() {
        FavoritesStore store = new FavoritesStore(context);
        store.setFavorite("25", true);
        store.setFavorite("4", true);
        // Adding 25 again leaves one copy, and the first-added order 25 then 4 is kept.
        store.setFavorite("25", true);
        assertEquals("25,4", store.toString());

        store.setFavorite("25", false);
        assertFalse(store.isFavorite("25"));
        assertEquals(Arrays.asList("4"), store.getFavorites());

        // Removing the last one stores an empty string, which reads as no favorites.
        store.setFavorite("4", false);
        assertEquals("-1", store.toString());
        assertEquals(0, store.count());
    }

    @Test
    public void effectivenessGivesLabelAndColour() {
        // Damage is given as a percentage, so 25 is a quarter and is shown as the one-quarter sign
        // with the not-very-effective colour and wording. 400 is shown as "4".
        ContentValues quarter = DisplayUtils.getEffectivenessValues(context, 25);
        assertEquals("\u00BC", quarter.getAsString("text"));
        assertEquals(context.getColor(R.color.damage_taken_25), (int) quarter.getAsInteger("bgColor"));
        assertEquals(context.getString(R.string.not_very_effective), quarter.getAsString("effectiveness"));

        ContentValues fourfold = DisplayUtils.getEffectivenessValues(context, 400);
        assertEquals("4", fourfold.getAsString("text"));
        assertEquals(context.getColor(R.color.damage_taken_400), (int) fourfold.getAsInteger("bgColor"));
        assertEquals(context.getString(R.string.super_effective), fourfold.getAsString("effectiveness"));

        // 100 percent is neutral: grey text, a zero background colour and the normal wording.
        ContentValues neutral = DisplayUtils.getEffectivenessValues(context, 100);
        assertEquals(0xFFA0A0A0, (int) neutral.getAsInteger("textColor"));
        assertEquals(0, (int) neutral.getAsInteger("bgColor"));
        assertEquals(context.getString(R.string.normal), neutral.getAsString("effectiveness"));
    }

    @Test
    public void genderRateCountsEighthsFemale() {
        // The rate counts eighths female, with the male share first: rate 1 gives 87.5% and 12.5%,
        // and rate 8 gives 0% and 100%.
        assertArrayEquals(new String[]{"87.5%", "12.5%"}, DisplayUtils.getGenderPercentages(1));
        assertArrayEquals(new String[]{"0%", "100%"}, DisplayUtils.getGenderPercentages(8));
    }

    @Test
    public void heightAndWeightAreFormatted() {
        // Inputs are in tenths: height 17 is 1.70 m, or 66.9 inches, shown as 5 ft 6.9 in. Weight
        // 69 is 6.9 kg, shown as 15.2 lbs.
        assertEquals("5'6.9\" (1.70 m)", DisplayUtils.formatHeight(17));
        assertEquals("15.2 lbs (6.9 kg)", DisplayUtils.formatWeight(69));
    }
}
