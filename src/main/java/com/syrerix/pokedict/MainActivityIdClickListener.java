/*
 * Stores the clicked view's id as MainActivity's selected menu id, then calls showAdOrOpen on that
 * activity.
 */
package com.syrerix.pokedict;

import android.view.View;

class MainActivityIdClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainActivityIdClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    public void onClick(View view) {
        this.mainActivity.selectedMenuId = view.getId();
        this.mainActivity.showAdOrOpen();
    }
}
