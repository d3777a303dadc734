/*
 * Lists moves in a ListView backed by a ListQuery adapter, narrowed by a category chosen in a
 * radio-button dialog. loadMoves rebuilds the WHERE clause from filter, reruns the query and
 * attaches MoveItemBinder for the rows. onCreate wires the keyword box, item clicks and the filter
 * button to listener classes that are each handed this activity.
 */
package com.syrerix.pokedict;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.syrerix.pokedict.database.DatabaseHelper;
import com.syrerix.pokedictlib.util.AdBanner;
import com.syrerix.pokedictlib.dialogs.ListDialog;
import com.syrerix.pokedictlib.widget.CheckableArrayAdapter;
import com.syrerix.pokedictlib.widget.ListQuery;

import net.sqlcipher.database.SQLiteDatabase;

public class Moves extends Activity {

	/**
	 * "all-moves" adds nothing to the base WHERE, "z-move" appends one extra fragment, and
	 * "damage_class-X" restricts dc.name to X.
	 */
	String filter = "all-moves";
	ListView moveList;
    private ListQuery moveAdapter;

    private ListDialog filterDialog;

    private SQLiteDatabase database = null;

    EditText keywordInput;
    
    private void setupFilterDialog() {

        MovesFilterList items = new MovesFilterList(this);
		
		filterDialog = new ListDialog(this);
        filterDialog.setItems(items);
        filterDialog.setTitle(getString(R.string.category));
        filterDialog.setShowRadioButtons(true);
        filterDialog.setOnItemClickListener(new MovesFilterListener(this));
        // build() returns the dialog, whose adapter is then set to icon position 2 with
        // single-line rows.
        CheckableArrayAdapter adapter = filterDialog.build().getAdapter();
        adapter.setIconPosition(2);
        adapter.setSingleLine(true);
	}

	/**
	 * Splitting on "-" takes index 1, so "damage_class-special" appends " and dc.name =
	 * 'special'"; results are always ordered by m.name.
	 */
	final void loadMoves() {

        String where = MainActivity.gsv(266);
        if (filter.equals("z-move")) {
            where += MainActivity.gsv(267);
        } else if (filter.startsWith("damage_class-")) {
            where += " and dc.name = '"+filter.split("\\-")[1]+"'";
        }

        moveAdapter.runQuery(
            MainActivity.gsv(268) + MainActivity.gsv(269)
            + MainActivity.gsv(270) + MainActivity.gsv(271)
            + where+" order by m.name"
        , null)
        .setViewCallback(new MoveItemBinder(this));

	}

	public void showFilterDialog() {
		filterDialog.show();
	}

    public void onBTBackClick(View v) {
        finish();
    }

    /**
     * The hidden keyword box is shown and focused before the soft keyboard is requested, so that
     * the keyboard opens on that field.
     */
    public void onShowMoveSearchClick(View v) {
        keywordInput.setVisibility(View.VISIBLE);
        keywordInput.requestFocus();
        InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mgr.showSoftInput(keywordInput,InputMethodManager.SHOW_IMPLICIT);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.moves);

        new AdBanner(this,R.id.LLAdMob,getString(R.string.admob_unit_id)).loadAd();

		database = DatabaseHelper.getDatabase(this);
		
		keywordInput = (EditText)findViewById(R.id.ETKeyword);
        keywordInput.addTextChangedListener(new MovesTextWatcher(this));

        moveList = (ListView)findViewById(R.id.ListView);
        moveList.setEmptyView(findViewById(R.id.TVEmptyListView));
        moveList.setOnItemClickListener(new MovesItemClickListener(this));

        // The database is set on ListQuery statically before the adapter is created, and the
        // adapter must exist before loadMoves runs its first query.
        ListQuery.setDatabase(database);
        moveAdapter = new ListQuery(moveList,R.layout.moves_list_item,new String[]{"name"},new int[]{R.id.TVTitle});

		setupFilterDialog();

		loadMoves();
		
		((Button)findViewById(R.id.show_move_filter)).setOnClickListener(new MovesFilterClickListener(this));
	}
}
