/*
 * String helpers for looking up resource text with a readable fallback, for capitalizing and for
 * joining.
 */
package com.syrerix.pokedictlib.util;

import android.content.Context;

import java.util.ArrayList;

public class StringUtils {
    public static String getStringResource(Context context, String key) {
        String value = null;
        try {
            // An unknown key gives identifier 0, and getString then throws, which leads to the
            // fallback below.
            value = context.getString(context.getResources().getIdentifier(key, "string", context.getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (value == null || value.equals("")) {
            // The fallback builds text from the key, e.g. "copying_files" becomes "Copying files".
            value = key.replaceAll("_+", " ");
            value = Character.toUpperCase(value.charAt(0)) + value.substring(1);
        }
        return value;
    }

    public static String capitalize(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    public static String join(ArrayList list, String separator) {
        // Every element must be a String, or toArray throws ArrayStoreException.
        return join((String[]) list.toArray(new String[list.size()]), separator);
    }

    public static String join(String[] list, String separator) {
        String joined = "";
        for (String s : list) {
            // The separator is added only once joined is non-empty, so leading empty items leave no
            // separator: {"", "x"} joined with "," gives "x".
            if (!joined.equals("")) {
                // Empty items after the first text still add a separator: {"a", "", "b"} gives
                // "a,,b".
                joined = joined + separator;
            }
            joined = joined + s;
        }
        return joined;
    }
}
