/*
 * Adapts a list of HashMap rows for a spinner and shows each row's value under the given key. In
 * the drop-down it checks a radio button on the selected row and shows a separator where the
 * "group" value changes. When registered as the spinner's selection listener, it records the
 * chosen position so the next drop-down marks that row.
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

import java.util.ArrayList;
import java.util.HashMap;

public class GroupedSpinnerAdapter extends SimpleAdapter implements AdapterView.OnItemSelectedListener {
    private ArrayList items;
    private Context context;
    private String key;
    /**
     * Row whose radio button is checked in the drop-down. It starts at the first row and changes
     * only through onItemSelected.
     */
    private int selectedPosition = 0;

    public GroupedSpinnerAdapter(Context context, ArrayList items, String key) {
        // The closed spinner uses the plain item layout and binds the value under key in each row
        // map to TVText.
        super(context, items, R.layout.simple_spinner_item, new String[]{key}, new int[]{R.id.TVText});

        this.items = items;
        this.context = context;
        this.key = key;
    }

    public ArrayList getItems() {
        return items;
    }

    @Override
    public View getDropDownView(int pos, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are, so every piece of view state below is set again
        // on each call.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.simple_spinner_dropdown_item, parent, false);

        HashMap row = (HashMap) items.get(pos);
        TextView tv = (TextView) convertView.findViewById(R.id.TVText);
        tv.setText((CharSequence) ((HashMap) items.get(pos)).get(key));

        RadioButton rb = (RadioButton) convertView.findViewById(R.id.RBCheckItem);
        rb.setChecked(pos == selectedPosition);

        // The separator is shown where a new group starts
        View separator = convertView.findViewById(R.id.VSeparator);
        // Reset first, because a recycled row may still show the separator from an earlier
        // position.
        separator.setVisibility(View.GONE);
        // The first row never gets a separator. A row is marked only when its group differs from
        // the row above, or when the row above has none.
        if (row.containsKey("group") && pos > 0 && !row.get("group").equals(((HashMap) items.get(pos - 1)).get("group"))) {
            separator.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Only records the position; the check appears the next time the drop-down rows are bound.
        selectedPosition = position;
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }
}
