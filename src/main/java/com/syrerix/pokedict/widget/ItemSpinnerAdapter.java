/*
 * Spinner adapter for item maps. The closed spinner shows the "name" value through SimpleAdapter,
 * while dropdown rows are built here with the name, the item picture and a radio button marking
 * selectedPosition. The radio mark stays in step only when this adapter is the spinner's
 * OnItemSelectedListener or setSelectedPosition is called.
 */
package com.syrerix.pokedict.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.syrerix.pokedict.R;
import com.syrerix.pokedictlib.widget.AssetImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemSpinnerAdapter extends SimpleAdapter implements AdapterView.OnItemSelectedListener {
	
	private int selectedPosition = 0;
	private Context context;
	private ArrayList items;
	public ItemSpinnerAdapter(Context context, ArrayList items) {
		super(context, items, R.layout.simple_spinner_item, 
				new String[] { "name" }, new int[] { R.id.TVText });
		this.items = items;
		this.context = context;
	}
	
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled row is reused when given, so every field below is set again on each call.
		if (view == null) {
			LayoutInflater itemInflater =
					LayoutInflater.from(context);
			view = itemInflater.inflate(
					R.layout.items_spinner_dropdown_item, parent, false);
		}
		HashMap item = (HashMap)items.get(position);
		TextView itemView = (TextView)view.findViewById(R.id.TVText);
		itemView.setText((CharSequence)item.get("name"));
		RadioButton checkbox = (RadioButton)view.findViewById(R.id.RBCheckItem);
		checkbox.setChecked(position == selectedPosition);
		
		// Load item picture.
		AssetImageView picture = (AssetImageView)view.findViewById(R.id.AIVPicture);
		// The picture path is built from the item's "identifier" value, and R.drawable.unknown is
		// passed to loadAsset along with it.
		String path = "imgs/items/"+(String)item.get("identifier") + ".png";
		picture.loadAsset(path, R.drawable.unknown);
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
