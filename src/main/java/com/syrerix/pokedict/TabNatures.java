/*
 * Shows every nature in a ListView built on the first call and returned again on later calls. The
 * rows come from Tools.loadNatureSpinner, and a DecoratingAdapter binds each row's name, increased
 * stat and decreased stat to the three text views of a list item.
 */
package com.syrerix.pokedict;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syrerix.pokedictlib.widget.DecoratingAdapter;

import java.util.ArrayList;

public class TabNatures extends Fragment {
	private Tools tools;
	private ListView natureList;

	public TabNatures setTools(Tools toolsInstance) {
		tools = toolsInstance;
		return this;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The existing list is reused, so the natures are loaded only once.
		if (natureList != null)
			return natureList;
		
		natureList = new ListView(tools);
		natureList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// Called with null for the spinner; only the returned list of rows is used here.
		ArrayList natures = tools.loadNatureSpinner(null);
		// The keys and view ids pair up by position: name goes to TVName, increased_stat to
		// TVIncreasedStat and decreased_stat to TVDecreasedStat.
		DecoratingAdapter adapter = new DecoratingAdapter(tools, natures, R.layout.nature_list_item, 
				new String[] {"name", "increased_stat", "decreased_stat"}, 
				new int[] {R.id.TVName, R.id.TVIncreasedStat, R.id.TVDecreasedStat});
		
		natureList.setAdapter(adapter);
		return natureList;
	}
}
