/*
 * Adapter for the nature spinner. The closed spinner shows each item's "name", and drop-down rows
 * show name, description and a radio button. As its own selection listener, it records the picked
 * position so the matching drop-down row is checked.
 */
package com.syrerix.pokedict;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

class NatureSpinnerAdapter extends SimpleAdapter implements AdapterView.OnItemSelectedListener {
	
	private ArrayList items;
	/**
	 * Starts at 0, so the first row is checked before any selection arrives.
	 */
	private int selectedIndex = 0;
	final Tools tools;
	
	public NatureSpinnerAdapter(Tools tools, ArrayList items) {
		super(tools, items, R.layout.simple_spinner_item, new String[] { "name" }, new int[] { R.id.TVText });
		this.tools = tools;
		this.items = items;
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A row is inflated only when no recycled view is given; every field is rewritten below,
		// so a reused view keeps nothing stale.
		if (view == null) {
			view = LayoutInflater.from(tools).inflate(R.layout.nature_spinner_dropdown_item, parent, false);
		}
		((TextView)view.findViewById(R.id.TVName)).setText((CharSequence) ((HashMap) items.get(position)).get("name"));
		((TextView)view.findViewById(R.id.TVDescription)).setText((CharSequence) ((HashMap) items.get(position)).get("description"));
		// Example: with selectedIndex 2, only the row at position 2 has its radio button checked.
		boolean checked = (position == selectedIndex);
		((RadioButton)view.findViewById(R.id.RBCheckItem)).setChecked(checked);
		return view;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		selectedIndex = position;
	}

	@Override
	public void onNothingSelected(AdapterView parent) {}
}
