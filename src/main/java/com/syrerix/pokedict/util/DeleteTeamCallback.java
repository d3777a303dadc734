/*
 * Dialog result handler that deletes one stored team. On result 2 it rebuilds the team JSON array
 * from the snapshot given at construction, leaves out the entry at indexText, writes the result
 * under "teams" through the store's preferences, and then notifies the listener if one was given.
 */
package com.syrerix.pokedict.util;

import com.syrerix.pokedictlib.dialogs.ResultListener;

import org.json.JSONArray;
import org.json.JSONException;

class DeleteTeamCallback implements ResultListener {
    /**
     * Snapshot taken when the dialog was shown; deletion rebuilds from this text, not from the
     * preferences at answer time.
     */
    private final String teamsJson;
    final TeamStore store;

    private final String indexText;
    private final OnTeamDeletedListener listener;

    DeleteTeamCallback(TeamStore store, String teamsJson, String indexText, OnTeamDeletedListener listener) {
        this.store = store;
        this.teamsJson = teamsJson;

        this.indexText = indexText;
        this.listener = listener;
    }

    @Override
    public void onResult(int which) {
        try {
            if (which == 2) {
                // Keep every team except the one at the selected index
                JSONArray teamsJSON = new JSONArray(teamsJson);
                JSONArray newTeamsJSON = new JSONArray();

                // Later teams shift down one index, so ids taken from an earlier getTeamList no
                // longer match after this runs.
                for (int j = 0; j < teamsJSON.length(); j++) {
                    if (j != Integer.parseInt(indexText)) {
                        newTeamsJSON.put(teamsJSON.get(j));
                    }
                }

                store.prefs.edit()
                        .putString("teams", newTeamsJSON.toString()).commit();

                if (listener != null) listener.onDeleted();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
