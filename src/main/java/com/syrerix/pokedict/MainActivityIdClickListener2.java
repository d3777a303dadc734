package com.syrerix.pokedict;

import android.view.View;

/**
 * Same behaviour as MainActivityIdClickListener, for another set of menu views.
 */
class MainActivityIdClickListener2 implements View.OnClickListener {
    final MainActivity mainActivity;

    MainActivityIdClickListener2(MainActivity activity) {
        this.mainActivity = activity;
    }

    public void onClick(View view) {
        // Store the tapped id before showAdOrOpen is called.
        this.mainActivity.selectedMenuId = view.getId();
        this.mainActivity.showAdOrOpen();
    }
}
