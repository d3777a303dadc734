/*
 * Static stat formulas that share one multiplier, which setMultiplier changes for every later
 * call. Example for calcStat with base 100, IV 31, EV 252 and level 50: 200 + 31 + 63 = 294,
 * scaled to 147, plus 5 gives 152. calcHp adds 100 before scaling and 10 after, giving 207.
 */
package com.syrerix.pokedict.util;

/**
 * Class for Calculating Certain Stats
 *
 */
public class StatCalculator {
    private static float multiplier = 1f;

    public static int calcStat(int base, int iv, int ev, int level) {
        return (int) Math.floor(Math.floor((((base * 2) + iv + (ev / 4f)) * level / 100f) + 5) * multiplier);
    }

    public static void setMultiplier(float multiplier) {
        StatCalculator.multiplier = multiplier;
    }

    public static int calcHp(int base, int iv, int ev, int level) {
        return (int) Math.floor(Math.floor((((base * 2) + iv + (ev / 4f) + 100) * level / 100f) + 10) * multiplier);
    }
}
