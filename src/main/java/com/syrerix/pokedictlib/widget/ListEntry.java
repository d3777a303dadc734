/*
 * Plain mutable holder for one list row: a label, an icon resource id, checked and enabled flags
 * that start false, and optional attached data and extra text. All of these are public fields, set
 * through one of four constructors.
 */
package com.syrerix.pokedictlib.widget;

public class ListEntry {
    public String label;
    public int iconResId;
    public boolean checked = false;
    public boolean enabled = false;
    public Object data;
    public String extra;

    public ListEntry(String label) {
        this.label = label;
    }

    public ListEntry(String label, int iconResId) {
        this.label = label;
        this.iconResId = iconResId;
    }

    public ListEntry(String label, int iconResId, Object data) {
        this.label = label;
        this.iconResId = iconResId;
        this.data = data;
    }

    public ListEntry(String label, int iconResId, Object data, String extra) {
        this.label = label;
        this.iconResId = iconResId;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return label;
    }
}
