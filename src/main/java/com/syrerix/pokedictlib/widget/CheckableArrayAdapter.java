/*
 * ArrayAdapter over ListEntry items that adds extra parts to each row the base adapter returns. An
 * optional radio button marks checkedPosition, and an optional toggle follows each entry's checked
 * and enabled flags. A subtitle shows the entry's extra text, and an icon appears on the left or
 * the right. The ids for these parts come from setters and stay 0, meaning unused, until set.
 * Because rows are recycled, getView sets the radio, toggle and subtitle state on every call.
 */
package com.syrerix.pokedictlib.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.syrerix.pokedict.R;

public class CheckableArrayAdapter extends ArrayAdapter {
    private Context context;
    private int subtitleId;
    private int titleId;
    private int toggleButtonId;
    /**
     * 1 picks IVIconLeft and 2 picks IVIconRight; any other value shows no icon.
     */
    private int iconPosition = 1;
    /**
     * Starts at 0, so the first row's radio button is checked until another position is set.
     */
    private int checkedPosition = 0;
    private boolean singleLine = false;
    /**
     * The same array backs the base adapter, so flag changes made here appear when rows are next
     * bound.
     */
    private ListEntry[] items;
    private int radioButtonId;

    public CheckableArrayAdapter(Context ctx, int resource, int textViewResourceId, int subtextResId, ListEntry[] objects) {
        super(ctx, resource, textViewResourceId, objects);
        this.context = ctx;
        this.titleId = textViewResourceId;
        this.subtitleId = subtextResId;
        this.items = objects;
    }

    /**
     * This constructor has no subtitle id, so subtitleId stays 0.
     */
    public CheckableArrayAdapter(Context ctx, int resource, int textViewResourceId, ListEntry[] objects) {
        super(ctx, resource, textViewResourceId, objects);
        this.context = ctx;
        this.titleId = textViewResourceId;
        this.items = objects;
    }

    /**
     * Does not refresh the list; the new side applies when rows are next bound.
     */
    public void setIconPosition(int position) {
        this.iconPosition = position;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        notifyDataSetChanged();
    }

    public void setRadioButtonId(int radioButtonId) {
        this.radioButtonId = radioButtonId;
    }

    /**
     * Moves the radio mark and flips that entry's checked flag. Two calls on one position leave
     * its toggle as it began, while the radio stays there.
     */
    public void setCheckedPosition(int position) {
        this.checkedPosition = position;
        this.items[position].checked = !this.items[position].checked;
        notifyDataSetChanged();
    }

    public void setToggleButtonId(int toggleButtonId) {
        this.toggleButtonId = toggleButtonId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        ImageView icon = null;
        if (this.radioButtonId > 0) {
            // When this id is set, the row layout must contain that RadioButton.
            RadioButton rb = (RadioButton) v.findViewById(this.radioButtonId);
            rb.setVisibility(View.VISIBLE);
            rb.setChecked(position == this.checkedPosition);
        }
        if (this.toggleButtonId > 0) {
            // Disabled entries hide the toggle.
            if (this.items[position].enabled) {
                ToggleButton tb = (ToggleButton) v.findViewById(this.toggleButtonId);
                tb.setVisibility(View.VISIBLE);
                // The toggle state is set on every bind because a recycled row may still hold
                // another entry's state.
                tb.setChecked(this.items[position].checked);
            } else {
                v.findViewById(this.toggleButtonId).setVisibility(View.GONE);
            }
        }
        TextView subtitle = (TextView) v.findViewById(this.subtitleId);
        if (subtitle != null) {
            // Null or empty extra hides the subtitle. Otherwise it follows the title's setting:
            // one line cut at the end, or several lines with MIDDLE ellipsizing.
            if (this.items[position].extra == null || this.items[position].extra.equals("")) {
                subtitle.setVisibility(View.GONE);
            } else {
                subtitle.setText(this.items[position].extra);
                subtitle.setSingleLine(this.singleLine);
                subtitle.setEllipsize(this.singleLine ? TextUtils.TruncateAt.END : TextUtils.TruncateAt.MIDDLE);
                subtitle.setVisibility(View.VISIBLE);
            }
        }
        TextView title = (TextView) v.findViewById(this.titleId);
        title.setSingleLine(this.singleLine);
        title.setEllipsize(this.singleLine ? TextUtils.TruncateAt.END : TextUtils.TruncateAt.MIDDLE);
        // iconResId is used as a drawable resource id; 0 or less hides both icons.
        if (this.items[position].iconResId > 0) {
            switch (this.iconPosition) {
                case 1:
                    icon = (ImageView) v.findViewById(R.id.IVIconLeft);
                    break;
                case 2:
                    icon = (ImageView) v.findViewById(R.id.IVIconRight);
                    break;
            }
            // icon is null when iconPosition is not 1 or 2, or when the layout lacks that view;
            // then no icon is shown.
            if (icon != null) {
                icon.setImageDrawable(ContextCompat.getDrawable(this.context, this.items[position].iconResId));
                icon.setVisibility(View.VISIBLE);
            }
        } else {
            // The layout must contain both icon views here.
            v.findViewById(R.id.IVIconLeft).setVisibility(View.GONE);
            v.findViewById(R.id.IVIconRight).setVisibility(View.GONE);
        }
        return v;
    }
}
