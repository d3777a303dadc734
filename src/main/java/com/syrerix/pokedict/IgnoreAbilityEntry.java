package com.syrerix.pokedict;

import java.util.HashMap;

/**
 * Map entry standing for "ignore ability" in an ability list.
 */
class IgnoreAbilityEntry extends HashMap {
    final TabDamageCalculator calculator;

    IgnoreAbilityEntry(TabDamageCalculator parent) {
        this.calculator = parent;
        // The label is the localized ignore_ability text wrapped as "-- text --". All values are
        // strings, including id "0" and flag "t".
        put("name", "-- " + calculator.tools.getString(R.string.ignore_ability) + " --");
        put("ability_id", "0");
        put("is_default", "t");
    }
}
