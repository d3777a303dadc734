/*
 * Stores teams as a JSON array string under the "teams" preference, each object holding a "name"
 * and a six-slot "pokemon_list". A team's id is its array index as a string. getTeamList hands
 * these ids out after a placeholder whose value is "-1", and setTeamPokemon, getTeamPokemon and
 * deleteTeam take them back. createTeam appends a team, while deleteTeam asks for confirmation and
 * leaves the removal itself to DeleteTeamCallback.
 */
package com.syrerix.pokedict.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.syrerix.pokedict.R;
import com.syrerix.pokedictlib.dialogs.StyledDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to manipulate teams stored on the device
 *
 */
public class TeamStore {
    /**
     * Package-visible so DeleteTeamCallback can write the reduced list.
     */
    SharedPreferences prefs;
    private Context context;

    public TeamStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
    }

    public ArrayList getTeamList() {
        ArrayList teamItems = new ArrayList();

        HashMap<String, String> firstItem = new HashMap<String, String>();
        // Placeholder first entry; its "-1" value is the id deleteTeam rejects.
        firstItem.put("text", "-- " + context.getString(R.string.select_team) + " --");
        firstItem.put("value", "-1");
        teamItems.add(firstItem);

        try {
            String teamsString = prefs
                    .getString("teams", null);

            if (teamsString != null) {
                JSONArray teamsJSON = new JSONArray(teamsString);
                for (int i = 0; i < teamsJSON.length(); i++) {
                    String name = teamsJSON.getJSONObject(i).getString("name");
                    HashMap<String, String> item = new HashMap<String, String>();
                    item.put("text", name);
                    // The id is the team's position in the array, so ids change when an earlier
                    // team is deleted.
                    item.put("value", String.valueOf(i));
                    teamItems.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return teamItems;
    }

    public void setTeamPokemon(int slotNumber, String pokemonName, String teamId) {
        try {
            JSONArray teamsJSON = new JSONArray(prefs
                    .getString("teams", null));

            // teamId must parse to the index of an existing team; a missing team or list throws
            // JSONException, which is only logged, and storage stays unchanged.
            JSONObject team = teamsJSON.getJSONObject(Integer.parseInt(teamId));
            JSONArray pokemonList = team
                    .getJSONArray("pokemon_list");

            // Replaces the slot in place; the list belongs to teamsJSON, so serialising teamsJSON
            // below includes the change.
            pokemonList.put(slotNumber, pokemonName);

            prefs.edit()
                    .putString("teams", teamsJSON.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void deleteTeam(String teamId, final OnTeamDeletedListener onTeamDeletedListener) {
        final String teamsString = prefs.getString("teams", null);

        // A missing id, the placeholder "-1" or an empty store gets a toast instead of a dialog.
        if (teamId != null
                && !teamId.equals("-1")
                && teamsString != null) {

            // Nothing is deleted here; the callback removes the team only when the dialog reports
            // result 2.
            StyledDialog.showQuestionDialog(
                    context,
                    context.getString(R.string.delete_team),
                    context.getString(R.string.do_you_want_to_delete),
                    2,
                    new DeleteTeamCallback(this, teamsString, teamId, onTeamDeletedListener));

        } else {
            Toast.makeText(
                    context,
                    R.string.no_team_selected,
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    public boolean createTeam(String teamName) {
        boolean didCreate = false;

        try {
            String allTeamsString = prefs.getString("teams", null);

            JSONArray teamsJSON;

            if (allTeamsString != null) {
                teamsJSON = new JSONArray(allTeamsString);
            } else {
                teamsJSON = new JSONArray();
            }

            JSONObject newTeam = new JSONObject();
            newTeam.put("name", teamName);

            JSONArray newTeamMembers = new JSONArray();

            // Fills all six slots with null so the list has six entries for getTeamPokemon to read
            // by index.
            for (int j = 0; j < 6; j++) {
                newTeamMembers.put(j, null);
            }

            newTeam.put("pokemon_list", newTeamMembers);

            teamsJSON.put(newTeam);

            prefs.edit()
                    .putString("teams", teamsJSON.toString())
                    .commit();

            // Reached only when every JSON step succeeded; otherwise the method returns false and
            // nothing is written.
            didCreate = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return didCreate;
    }

    public String[] getTeamPokemon(String teamId) {
        // Slots stay null when no teams are stored or reading fails; a failure partway through
        // leaves the earlier slots filled.
        String[] team = new String[6];

        String teamsString = prefs
                .getString("teams", null);

        if (teamsString != null) {
            try {
                JSONArray teamsJSON = new JSONArray(teamsString);

                JSONObject selectedTeam = teamsJSON.getJSONObject(Integer.parseInt(teamId));
                JSONArray pokemonList = selectedTeam
                        .getJSONArray("pokemon_list");

                for (int i = 0; i < 6; i++) {
                    team[i] = pokemonList.getString(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return team;
    }

}
