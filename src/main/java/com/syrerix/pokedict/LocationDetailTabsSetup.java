/*
 * Attaches the location sections built by LocationDetailLoader to the screen once it runs on the
 * UI thread. It inflates one tab page for Pokémon and one for items, adds both to the TabLayout,
 * links the tabs to the ViewPager and makes them visible. Each page then receives either its built
 * list inside LLContent or, when that list is null, an empty-state message. The loading dialog is
 * dismissed last, after both pages are filled.
 */
package com.syrerix.pokedict;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrerix.pokedictlib.dialogs.LoadingDialog;
import com.syrerix.pokedictlib.widget.TabItem;
import com.syrerix.pokedictlib.widget.TabLayout;

class LocationDetailTabsSetup implements Runnable {

    private final LinearLayout pokemonList;
    private final LinearLayout itemList;
    final LocationDetailLoader task;

    LocationDetailTabsSetup(LocationDetailLoader task, LinearLayout pokemonList, LinearLayout itemList) {
        this.task = task;
        this.pokemonList = pokemonList;
        this.itemList = itemList;
    }

    @Override
    public void run() {
        LayoutInflater inflater = LayoutInflater.from(task.screen);
        // The same layout is inflated twice so each tab owns a separate page view. Neither view is
        // given a parent here; TabItem carries them into the tab layout.
        View pokemonView = inflater.inflate(R.layout.location_detail_tab_content, null);
        View itemView = inflater.inflate(R.layout.location_detail_tab_content, null);

        TabLayout tabLayout = (TabLayout)task.screen.findViewById(R.id.TabLayout);
        tabLayout.addTab(new TabItem(task.screen.getString(R.string.pokemon), pokemonView));
        tabLayout.addTab(new TabItem(task.screen.getString(R.string.items), itemView));
        tabLayout.setViewPager((ViewPager)task.screen.findViewById(R.id.ViewPager));
        tabLayout.setVisibility(View.VISIBLE);

        LinearLayout content = null;
        // A null section is shown as the page's empty-list text, with a message specific to
        // Pokémon or, further down, to items.
        if (pokemonList == null) {
            TextView emptyListView = (TextView)pokemonView.findViewById(R.id.TVEmptyListView);
            emptyListView.setVisibility(View.VISIBLE);
            emptyListView.setText(R.string.no_pokemon_found_location);
        } else {
            content = (LinearLayout)pokemonView.findViewById(R.id.LLContent);
            content.addView(pokemonList);
        }

        if (itemList == null) {
            TextView emptyListView = (TextView)itemView.findViewById(R.id.TVEmptyListView);
            emptyListView.setVisibility(View.VISIBLE);
            emptyListView.setText(R.string.no_item_found_location);
        } else {
            content = (LinearLayout)itemView.findViewById(R.id.LLContent);
            content.addView(itemList);
        }

        // Dismissing only at the end keeps the loading dialog up until both tabs hold their
        // content.
        LoadingDialog.dismissCurrent();
    }
}
