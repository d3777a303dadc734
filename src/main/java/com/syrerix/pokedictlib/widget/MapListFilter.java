/*
 * Filters a MapListAdapter's full item list by comparing one string field of each map against a
 * search term, using one of five modes chosen with setMatchMode. filterBy sets the key and starts
 * Filter.filter, which runs performFiltering off the UI thread and then publishResults on it.
 * publishResults swaps the adapter's visible list and notifies the adapter. While caseSensitive is
 * false, both sides are lowercased before matching.
 */
package com.syrerix.pokedictlib.widget;

import android.annotation.SuppressLint;
import android.widget.Filter;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class MapListFilter extends Filter {
    final MapListAdapter adapter;
    private boolean caseSensitive = false;
    private int matchMode = 2;
    /**
     * Stays empty until filterBy sets it; every map needs a string value under this key.
     */
    private String filterKey = "";

    public MapListFilter(MapListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 设置匹配模式
     *
     * @param mode
     *            <b>1</b> 完全匹配<br />
     *            <b>2</b> 包含，默认<br />
     *            <b>3</b> 单词匹配<br />
     *            <b>4</b> 多关键字(空格分隔)，有一个匹配即认为成功<br />
     *            <b>5</b> 多关键字(空格分隔)全部都包含即认为成功<br />
     * @return 当前过滤器
     */
    public MapListFilter setMatchMode(int mode) {
        matchMode = mode;
        return this;
    }

    // decomposes accented characters and drops everything non-ASCII
    @SuppressLint("NewApi")
    public String stripAccents(String s) {
        // NFD splits a letter such as "é" into "e" plus a combining accent, which the next step
        // removes, leaving "e". On an exception, the string is returned as it stands.
        try {
            s = Normalizer.normalize(s, Normalizer.Form.NFD);
            return s.replaceAll("[^\\p{ASCII}]", "");
        } catch (Exception e) {
            e.printStackTrace();
            return s;
        }
    }

    /**
     *
     * @param constraint 过滤文本
     * @param key Map中要过滤的键
     */
    public void filterBy(String constraint, String key) {
        // The key is set before filtering starts because performFiltering reads it. Trimming keeps
        // leading or trailing spaces from producing empty keywords.
        filterKey = key;
        filter(constraint.trim());
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String searchTerm = caseSensitive ? constraint.toString()
                : constraint.toString().toLowerCase();
        FilterResults results = new FilterResults();
        ArrayList<HashMap> allList = adapter.allItems;
        ArrayList<HashMap> filteredList = new ArrayList<HashMap>();
        String[] cons = null;
        String fieldVal;
        boolean isAllFound = false;
        // Only modes 4 and 5 strip accents from the term and the values and split the term on
        // single spaces.
        // Consecutive spaces give empty keywords, and in mode 5 an empty keyword is contained in
        // every value.
        if (matchMode == 4 || matchMode == 5) {
            searchTerm = stripAccents(searchTerm);
            cons = searchTerm.split(" ");
        }

        // A mode outside 1 to 5 matches nothing, so the visible list becomes empty.
        for (int i = 0, n = allList.size(); i < n; i++) {
            fieldVal = (String) allList.get(i).get(filterKey);
            if (!caseSensitive)
                fieldVal = fieldVal.toLowerCase();
            if (matchMode == 4 || matchMode == 5)
                fieldVal = stripAccents(fieldVal);

            switch (matchMode) {
                case 1:
                    if (fieldVal.equals(searchTerm))
                        filteredList.add(allList.get(i));
                    break;
                case 2:// 包含
                    if (fieldVal.contains(searchTerm))
                        filteredList.add(allList.get(i));
                    break;
                case 3:// 单词
                    // matches needs the whole value, hence the lazy wildcards; \b requires word
                    // boundaries, so "mr" matches "mr. mime" but not "mrs". Pattern.quote keeps
                    // regex characters in the term literal.
                    if (fieldVal.matches(".*?\\b(" + Pattern.quote(searchTerm) + ")\\b.*?"))
                        filteredList.add(allList.get(i));
                    break;
                case 4:// 多词任一
                    // Each keyword must be a whole word: "pika chu" does not match "pikachu",
                    // since neither part sits on word boundaries.
                    int foundCnt = 0;
                    for (String con : cons) {
                        if (fieldVal.matches(".*?\\b(" + Pattern.quote(con) + ")\\b.*?")) {
                            foundCnt++;
                        }
                    }
                    if (foundCnt > 0)
                        filteredList.add(allList.get(i));
                    break;
                case 5:// 多词全部
                    // Reset for each item; these are plain substring checks, so "pika chu" does
                    // match "pikachu".
                    isAllFound = true;
                    for (String con : cons) {
                        if (!fieldVal.contains(con)) {
                            isAllFound = false;
                            break;
                        }
                    }
                    if (isAllFound) {
                        filteredList.add(allList.get(i));
                    }
                    break;
            }
        }
        results.values = filteredList;
        results.count = filteredList.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // From here until the next filter, the adapter serves only the matches.
        adapter.visibleItems = (ArrayList<HashMap>) results.values;
        adapter.notifyDataSetChanged();
    }

}
