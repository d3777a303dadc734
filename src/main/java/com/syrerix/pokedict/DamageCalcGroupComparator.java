/*
 * Orders map rows by the string under their group key using String.compareTo, a case-sensitive
 * lexicographic order, so every compared map must hold a String there. compare casts both objects
 * to HashMap and delegates.
 */
package com.syrerix.pokedict;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Compares two maps by their group value.
 */
class DamageCalcGroupComparator implements Comparator {
    final TabDamageCalculator calculator;

    DamageCalcGroupComparator(TabDamageCalculator parent) {
        this.calculator = parent;
    }

    public int compareByGroup(HashMap map1, HashMap map2) {
        return ((String) map1.get("group")).compareTo((String) map2.get("group"));
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareByGroup((HashMap) obj1, (HashMap) obj2);
    }
}
