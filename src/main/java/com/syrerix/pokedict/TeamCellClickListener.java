package com.syrerix.pokedict;

import android.view.View;

import com.syrerix.pokedict.util.DisplayUtils;

/**
 * Shows the cell's hint as a toast. The clicked view is ignored.
 */
class TeamCellClickListener implements View.OnClickListener {

	final TabTeamBuilder builder;
	private final String hint;
	
	TeamCellClickListener(TabTeamBuilder tabTeamBuilder, String hint) {
		this.builder = tabTeamBuilder;
		this.hint = hint;
	}
	
	@Override
	public void onClick(View v) {
		DisplayUtils.showToast(builder.tools, hint);
	}
}
