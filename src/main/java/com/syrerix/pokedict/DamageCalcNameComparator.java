/*
 * Orders map rows by the string under their name key using String.compareTo, a case-sensitive
 * lexicographic order, so every compared map must hold a String there. compare casts both objects
 * to HashMap and delegates.
 */
package com.syrerix.pokedict;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Compares two maps by their name value.
 */
class DamageCalcNameComparator implements Comparator {
    final TabDamageCalculator calculator;

    DamageCalcNameComparator(TabDamageCalculator parent) {
        this.calculator = parent;
    }

    public int compareByName(HashMap map1, HashMap map2) {
        return ((String) map1.get("name")).compareTo((String) map2.get("name"));
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareByName((HashMap) obj1, (HashMap) obj2);
    }
}
