package com.syrerix.pokedict.widget;

import java.util.HashMap;

/**
 * Holds string values by key plus a header mark. Nothing in this class changes lastUpdated from its
 * initial -1.
 */
public class KeyValueStore {
    private long lastUpdated = -1;
    private Boolean header = false;
    private HashMap values = new HashMap<String, String>();

    public long getLastUpdated() {
        return lastUpdated;
    }

    public String getValue(String key) {
        // Returns null for a key that was never put.
        return (String) values.get(key);
    }

    public HashMap putValue(String key, String value) {
        values.put(key, value);
        // Returns the live map, so changes made through the result show up in this store.
        return values;
    }

    public void setHeader(Boolean header) {
        this.header = header;
    }

    public Boolean isHeader() {
        return header;
    }
}
