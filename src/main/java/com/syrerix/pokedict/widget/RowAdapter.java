/*
 * Lists KeyValueStore rows with two layouts. Header rows show the sectionKey value in
 * sectionViewId, and other rows copy each fromKeys value into the matching toViewIds view. Rows
 * are appended with addRow, and getView inflates a new view on every call.
 */
package com.syrerix.pokedict.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows are KeyValueStore entries. isHeader chooses the layout and how the row is filled.
 */
public class RowAdapter extends BaseAdapter {
  private ArrayList rows = new ArrayList();
  private LayoutInflater inflater;
  private int headerLayoutId;
  private int itemLayoutId;
  private String[] fromKeys;
  private int[] toViewIds;
  private String sectionKey;
  private int sectionViewId;

  public RowAdapter(Context context, int itemLayoutId, int headerLayoutId, String[] fromKeys, int[] toViewIds, String sectionKey, int sectionViewId) {
    this.headerLayoutId = headerLayoutId;
    this.itemLayoutId = itemLayoutId;
    this.fromKeys = fromKeys;
    this.toViewIds = toViewIds;
    this.sectionKey = sectionKey;
    this.sectionViewId = sectionViewId;
    inflater = LayoutInflater.from(context);
  }

  public KeyValueStore getRow(int position) {
    return (KeyValueStore) rows.get(position);
  }

  public void addRow(KeyValueStore row) {
    // No change notification is sent here, so an attached list sees the row only after
    // notifyDataSetChanged runs or the adapter is set again.
    rows.add(row);
  }

  @Override
  public int getCount() {
    return rows.size();
  }

  @Override
  public Object getItem(int position) {
    return getRow(position);
  }

  @Override
  public long getItemId(int position) {
    // Item ids come from each row's getLastUpdated value, not from its position.
    return ((KeyValueStore)rows.get(position)).getLastUpdated();
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    KeyValueStore row = (KeyValueStore) rows.get(position);

    // convertView is never reused and the layout is inflated without a parent, so every call
    // builds a fresh view.
    View view = inflater.inflate(row.isHeader() ? headerLayoutId : itemLayoutId, null);
    // Header rows fill only sectionViewId from sectionKey. Other rows fill each toViewIds[i] from
    // fromKeys[i], so toViewIds needs at least as many entries as fromKeys.
    if (row.isHeader()) {
      TextView textView = (TextView)view.findViewById(sectionViewId);
      textView.setText(row.getValue(sectionKey));
    } else {
      for (int i = 0; i < fromKeys.length; i++) {
        TextView textView = (TextView) view.findViewById(toViewIds[i]);
        textView.setText(row.getValue(fromKeys[i]));
      }
    }
    return view;
  }
}
