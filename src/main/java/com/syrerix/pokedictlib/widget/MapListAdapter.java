/*
 * Feeds a list view from a list of HashMaps. For every row it copies the value under each key in
 * fromKeys into the TextView with the matching id in toViewIds. Filtering is handed to a
 * MapListFilter, which reads allItems and replaces visibleItems, and from then on counts, items
 * and rows all come from the filtered list. An optional RowViewDecorator receives each filled row
 * last and may return a different view.
 */
package com.syrerix.pokedictlib.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class MapListAdapter extends BaseAdapter implements Filterable {
    private MapListFilter listFilter = new MapListFilter(this);
    /**
     * Both start as the same list; filtering only reassigns visibleItems, so allItems keeps the
     * full set that every new filter searches.
     */
    ArrayList visibleItems = null, allItems = null;
    private String[] fromKeys;
    private int[] toViewIds;
    private int layoutRes;
    private LayoutInflater inflater;
    private RowViewDecorator viewCallback = null;

    /**
     * from and to pair up by index; to needs at least from.length ids, and each must exist in
     * layoutId.
     */
    public MapListAdapter(Context context, ArrayList data, int layoutId, String[] from, int[] to) {
        visibleItems = data;
        allItems = data;
        layoutRes = layoutId;
        fromKeys = from;
        toViewIds = to;
        inflater = LayoutInflater.from(context);
    }

    public MapListFilter getListFilter() {
        return listFilter;
    }

    public HashMap getItemMap(int pos) {
        return (HashMap) visibleItems.get(pos);
    }

    public void setViewCallback(RowViewDecorator cb) {
        viewCallback = cb;
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public Filter getFilter() {
        return getListFilter();
    }

    @Override
    public Object getItem(int position) {
        return getItemMap(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the current filtered list, so it changes after each filter.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HashMap item = (HashMap) visibleItems.get(position);

        // A fresh row looks up its TextViews once and stores them as its tag; recycled rows reuse
        // that array instead of searching again.
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, null);
            TextView[] tViews = new TextView[fromKeys.length];
            for (int i = 0; i < fromKeys.length; i++) {
                tViews[i] = (TextView) convertView.findViewById(toViewIds[i]);
                tViews[i].setText((CharSequence) item.get(fromKeys[i]));
            }
            convertView.setTag(tViews);
        } else {
            TextView[] tViews = (TextView[]) convertView.getTag();
            for (int i = 0; i < fromKeys.length; i++) {
                tViews[i].setText((CharSequence) item.get(fromKeys[i]));
            }
        }

        return viewCallback != null ? viewCallback.decorateView(position, convertView, item) : convertView;
    }
}
