/*
 * Wraps a StyledDialog that holds a ListView of ListEntry rows, shown through a
 * CheckableArrayAdapter. The items, title and radio-button choice are read when build runs. show
 * builds only if build has not run yet, and later calls reuse that dialog. So setters called
 * afterwards change nothing, except the click listener, which ItemClickHandler reads on every
 * click.
 */
package com.syrerix.pokedictlib.dialogs;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syrerix.pokedict.R;
import com.syrerix.pokedictlib.widget.CheckableArrayAdapter;
import com.syrerix.pokedictlib.widget.ListEntry;

import java.util.ArrayList;

public class ListDialog {
    StyledDialog dialog = null;
    CheckableArrayAdapter adapter;

    ListEntry[] items = null;
    private Context context;
    private boolean built = false;
    private String title;
    ItemChosenListener itemClickListener = null;
    private boolean showRadioButtons = false;

    public ListDialog(Context context) {
        this.context = context;
    }

    public ListDialog build() {
        // Uses the items array exactly as it stands at this point.
        adapter = new CheckableArrayAdapter(context, R.layout.menu_dialog_list_item, R.id.TVText, R.id.TVDescription, items);

        DialogBuilder builder = new DialogBuilder(context);
        ListView lv = new ListView(context);

        // Every row gets a toggle button; the radio button is wired up only when requested.
        adapter.setToggleButtonId(R.id.ToggleButton);
        if (showRadioButtons) {
            adapter.setRadioButtonId(R.id.RadioButton);
        }

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new ItemClickHandler(this));
        lv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        builder.setCustomView(lv);
        builder.setTitle(title);

        dialog = builder.create();
        built = true;

        return this;
    }

    public void setOnItemClickListener(ItemChosenListener listener) {
        itemClickListener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(ArrayList items) {
        // Each element must be a ListEntry, or toArray throws ArrayStoreException.
        this.items = (ListEntry[]) items.toArray(new ListEntry[items.size()]);
    }

    public void setShowRadioButtons(boolean show) {
        showRadioButtons = show;
    }

    public CheckableArrayAdapter getAdapter() {
        return adapter;
    }

    public void show() {
        if (!built) build();
        dialog.show();
    }
}
