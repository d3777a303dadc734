package com.syrerix.pokedict;

import android.content.Intent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PokedexScratchProbe {
    private void probe(Class c, Intent i) {
        ActivityController ac = Robolectric.buildActivity(c, i);
        try { ac.create(); System.out.println("PROBE " + c.getSimpleName() + " created fully"); }
        catch (Throwable t) {
            System.out.println("PROBE " + c.getSimpleName() + " stopped: " + t);
            for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().startsWith("com.syrerix")) System.out.println("   at " + e);
            Throwable c2 = t.getCause(); if (c2 != null) { System.out.println("  cause " + c2); for (StackTraceElement e : c2.getStackTrace()) if (e.getClassName().startsWith("com.syrerix")) System.out.println("   at " + e);}
        }
        android.app.Activity a = (android.app.Activity) ac.get();
        View v = a.findViewById(R.id.LLAdMob);
        System.out.println("PROBE  LLAdMob=" + v + " vis=" + (v == null ? -1 : v.getVisibility()));
    }
    @Test public void run() {
        MainActivityTest.start();
        probe(Pokemon.class, new Intent());
        Intent sel = new Intent(); sel.putExtra("selection_mode", true);
        probe(Pokemon.class, sel);
        Intent d = new Intent(); d.putExtra("pokemon_id", "25");
        probe(PokemonDetail.class, d);
        Intent m = new Intent(); m.putExtra("pokemon_id", "25"); m.putExtra("name", "Pikachu");
        probe(PokemonMoves.class, m);
        // layouts inflate
        android.app.Activity a = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.view.LayoutInflater inf = android.view.LayoutInflater.from(a);
        int[] ls = {R.layout.pokemon, R.layout.pokemon_detail, R.layout.pokemon_moves, R.layout.pokemon_list_item, R.layout.pokemon_grid_cell, R.layout.effort_value_cell, R.layout.damage_taken_cell, R.layout.pokemon_stat, R.layout.pokemon_forms_list_item, R.layout.evolution_list_item, R.layout.simple_list_item_1, R.layout.moves_head_row, R.layout.moves_body_row, R.layout.auto_complete_text_view};
        for (int l : ls) System.out.println("PROBE inflate " + a.getResources().getResourceEntryName(l) + " -> " + inf.inflate(l, null).getClass().getSimpleName());
    }
}
