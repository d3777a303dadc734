/*
 * List adapter for PokemonInfo items. ArrayAdapter builds each row with the pokemon's name from
 * toString, and the row's text view then gets the pokemon's asset icon.
 */
package com.syrerix.pokedict;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syrerix.pokedict.util.DisplayUtils;

import java.util.List;

class PokemonIconAdapter extends ArrayAdapter {

	final Tools tools;
	
	public PokemonIconAdapter(Tools tools, Context context, int resource, List objects) {
		super(context, resource, objects);
		this.tools = tools;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		PokemonInfo pinfo = (PokemonInfo) getItem(position);
		TextView tvText = (TextView) v.findViewById(android.R.id.text1);
		// Width and height both come from the pokemon_icon_size dimension, and R.drawable.unknown
		// is passed alongside the path from getImagePath.
		int size = tools.getResources().getDimensionPixelSize(R.dimen.pokemon_icon_size);
		DisplayUtils.setIconFromAssets(tvText, pinfo.getImagePath(), size, size, R.drawable.unknown);
		return v;
	}
}
