/*
 * Dropdown adapter for move maps, built on GroupedSpinnerAdapter keyed by "name". Each dropdown
 * row shows the name, the power, the move class icon through DisplayUtils.setClassIcon, a radio
 * button for selectedPosition, and a separator wherever the "group" value differs from the row
 * above. selectedPosition follows the spinner only when this adapter is its
 * OnItemSelectedListener.
 */
package com.syrerix.pokedict.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syrerix.pokedict.R;
import com.syrerix.pokedict.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MovesSpinnerAdapter extends GroupedSpinnerAdapter implements AdapterView.OnItemSelectedListener {
	
	private int selectedPosition = 0;
	private Context context;
	private ArrayList items;
	public MovesSpinnerAdapter(Context context, ArrayList items) {
		super(context, items, "name");
		this.items = items;
		this.context = context;
	}
	
	@Override
	public ArrayList getItems() {
		return items;
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			LayoutInflater itemInflater =
					LayoutInflater.from(context);
			view = itemInflater.inflate(
					R.layout.moves_spinner_dropdown_item, parent, false);
		}
		HashMap item = (HashMap)items.get(position);

		// Populate TVText with the move name
		TextView itemView = (TextView)view.findViewById(R.id.TVText);
		itemView.setText((CharSequence)item.get("name"));
		
		// Populate TVPower with the move power
		String power = (String)item.get("power");
		// "power" must be present as a String; "0" is shown as an em dash.
		if (power.equals("0")) power = "\u2014";
		itemView = (TextView)view.findViewById(R.id.TVPower);
		itemView.setText(power);
		
		// Select the proper radio button
		RadioButton checkbox = (RadioButton)view.findViewById(R.id.RBCheckItem);
		checkbox.setChecked(position == selectedPosition);
		
		// Display the move class icon
		DisplayUtils.setClassIcon((String)item.get("class"), view);
		
		// Display a separator if needed
		View separator = view.findViewById(R.id.VSeparator);
		// Hidden first, because a recycled row may still have a visible separator.
		separator.setVisibility(View.GONE);
		if (item.containsKey("group")) {
			// The first row never gets a separator, and a grouped row expects the row above it to
			// have a "group" value too.
			if (position > 0) {
				HashMap previousItem = (HashMap)items.get(position-1);
				if (!((String)previousItem.get("group")).equals(item.get("group"))) {
					separator.setVisibility(View.VISIBLE);
				}
			}
		}
		
		return view;
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		selectedPosition = position;
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
