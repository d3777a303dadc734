/*
 * Robolectric tests that start MainActivity and check its home menu. They cover the menu label,
 * the database copy done behind a loading dialog, that each menu entry starts its own screen, and
 * that the ad-gated entry opens whether or not an interstitial is loaded. They also check the
 * about dialog's texts. StartApp reuses the start and collectTexts helpers.
 */
package com.syrerix.pokedict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs create, start and resume, so the returned activity is already showing its menu.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Depth-first walk that records the text of every TextView under view. Views that are neither
     * a TextView nor a ViewGroup are skipped, and a TextView's children are never visited.
     */
    static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void startShowsMenuAndCopiesDatabase() throws Exception {
        MainActivity activity = start();
        assertEquals("Pokédex", ((TextView) activity.findViewById(R.id.m_pokedex)).getText().toString());
        // The latest dialog right after start is taken to be the loading dialog for the database
        // copy.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(ShadowDialog.getShownDialogs().contains(loading));

        File copy = activity.getDatabasePath("PokeDict.sqlite");
        // Polls at most 100 times at 20 ms, about two seconds in all. Each pass runs queued
        // main-looper tasks so the dialog can be dismissed once the copy finishes.
        for (int i = 0; i < 100 && loading.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(loading.isShowing());
        // A copy with the same byte count as the bundled asset is taken as complete.
        try (InputStream in = activity.getAssets().open("PokeDict.sqlite")) {
            assertEquals(in.readAllBytes().length, copy.length());
        }
    }

    @Test
    public void eachMenuEntryStartsItsScreen() {
        MainActivity activity = start();
        int[] ids = {R.id.m_pokedex, R.id.m_items, R.id.m_moves, R.id.m_abilities, R.id.m_type_chart,
                R.id.m_gym_leaders_elite_four, R.id.m_locations, R.id.m_tools};
        Class<?>[] screens = {Pokemon.class, Items.class, Moves.class, Abilities.class, TypeChart.class,
                GymLeaderEliteFour.class, Locations.class, Tools.class};
        // ids and screens are paired by index: each click must start the activity at the same
        // index, read from the shadow's queue of started intents.
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void adGatedButtonOpensWithAndWithoutLoadedInterstitial() {
        MainActivity activity = start();
        // The first click finds an ad loaded and must leave none loaded. The second click, with no
        // ad, must still open Moves and end with a fresh ad loaded.
        assertTrue(activity.interstitialAd.isLoaded());
        activity.findViewById(R.id.m_moves).performClick();
        assertEquals(Moves.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        assertFalse(activity.interstitialAd.isLoaded());
        activity.findViewById(R.id.m_moves).performClick();
        assertEquals(Moves.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.interstitialAd.isLoaded());
    }

    @Test
    public void aboutShowsNameVersionAndCopyrightYear() {
        MainActivity activity = start();
        activity.findViewById(R.id.m_about).performClick();
        List<String> texts = new ArrayList<>();
        collectTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("PokeDict"));
        assertTrue(texts.toString(), texts.contains("Version 1.0"));
        assertTrue(texts.toString(), texts.contains("Copyright © " + Calendar.getInstance().get(Calendar.YEAR) + " Syrerix"));
    }
}
