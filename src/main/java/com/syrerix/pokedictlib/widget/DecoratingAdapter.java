/*
 * SimpleAdapter that binds each map row to its views as usual and then passes the bound row to the
 * ViewDecorator, if one is set.
 */
package com.syrerix.pokedictlib.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;

public class DecoratingAdapter extends SimpleAdapter {
    private List items = null;
    private ViewDecorator viewDecorator = null;

    public DecoratingAdapter(Context context, List data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.items = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        if (this.viewDecorator != null) {
            // The list shows whatever the decorator returns, so it must return the row view or a
            // replacement.
            return this.viewDecorator.decorateView(position, v);
        }
        return v;
    }
}
