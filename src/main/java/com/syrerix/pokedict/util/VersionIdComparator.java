/*
 * Orders Integer version IDs ascending for populateVersionList's TreeSet; non-Integer arguments
 * make compare throw ClassCastException.
 */
package com.syrerix.pokedict.util;

import java.util.Comparator;

class VersionIdComparator implements Comparator{
    public int compareVersions(Integer v1, Integer v2) {
        return v1.compareTo(v2);
    }

    @Override
    public int compare(Object v1, Object v2) {
        return compareVersions((Integer) v1, (Integer) v2);
    }
}
