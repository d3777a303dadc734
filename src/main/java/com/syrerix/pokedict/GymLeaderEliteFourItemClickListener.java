/*
 * Opens the detail screen for a tapped row of the gym leader / Elite Four list. It first empties
 * and hides the screen's keyword field if that field is showing. It then reads the row map's
 * "target" value to pick between GymLeaderDetail and EliteFourDetail. The row's "id" value is
 * passed along as the extra that the chosen screen expects.
 */
package com.syrerix.pokedict;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class GymLeaderEliteFourItemClickListener implements AdapterView.OnItemClickListener {

    final GymLeaderEliteFour screen;

    GymLeaderEliteFourItemClickListener(GymLeaderEliteFour screen) {
        this.screen = screen;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Clear and hide the keyword field only while it is visible, so the list is left without a
        // pending search when the detail screen opens.
        if (screen.keywordEdit.isShown()) {
            screen.keywordEdit.setText("");
            screen.keywordEdit.setVisibility(View.INVISIBLE);
        }

        HashMap entry = (HashMap)parent.getItemAtPosition(position);

        Intent intent = null;
        // The "target" value decides both the activity class and the extra key, for example
        // "gym_leaders" gives GymLeaderDetail with "gym_leader_id".
        if (((String)entry.get("target")).equals("gym_leaders")) {
            intent = new Intent(screen, GymLeaderDetail.class);
            intent.putExtra("gym_leader_id", (String)entry.get("id"));
        } else if (((String)entry.get("target")).equals("elite_four")) {
            intent = new Intent(screen, EliteFourDetail.class);
            intent.putExtra("elite_four_id", (String)entry.get("id"));
        }
        screen.startActivity(intent);
    }
}
