/*
 * Computes a low and high damage estimate for one move between an attacker and a defender. The
 * constructor loads a type-matchup table from the database into effectivenessMap, keyed
 * "attackType/defendType". Callers then set the move data, both sides, both ability strings,
 * attack, defense and level through the setters before calling calculateDamage. calculateDamage
 * may rewrite the move type in its private copy of the move data, multiplies getTypeEffectiveness
 * over the defender's types, applies ability-based immunities and multipliers, and returns a
 * two-element array of risk and reward values. isBallMove, isSoundMove and isDefenseTargetingMove
 * all match the name in that same move data.
 */
package com.syrerix.pokedict.util;

import android.content.Context;
import android.database.Cursor;

import com.syrerix.pokedict.MainActivity;
import com.syrerix.pokedict.PokemonInfo;
import com.syrerix.pokedict.database.DatabaseHelper;

import java.util.HashMap;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Class to calculate extended damage 
 *
 */
public class DamageCalculator {

    /**
     * Private copy made by setMoveData, read by the keys "name", "type", "power" and "class", all
     * as strings.
     */
    private HashMap moveData;
    private int attack;
    private int defense;
    private String ability;
    private String defenderAbility;
    private PokemonInfo defender;
    private PokemonInfo attacker;

    /**
     * Multiplier for each "attackType/defenderType" key, filled once by the constructor and read
     * by getTypeEffectiveness.
     */
    private HashMap effectivenessMap = new HashMap();
    /**
     * Stays 0 until setLevel is called; at 0 the level term of the formula is 2, and Seismic Toss
     * or Night Shade deal 0.
     */
    private int level = 0;

    public DamageCalculator(Context context) {
        SQLiteDatabase db = DatabaseHelper.getDatabase(context);
        // The query text is the concatenation of MainActivity.gsv results; the loop below needs
        // its rows to have "key" and "value" columns.
        String query = MainActivity.gsv(4) + MainActivity.gsv(5) + MainActivity.gsv(6) + MainActivity.gsv(7)
                + MainActivity.gsv(8) + MainActivity.gsv(9);
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            effectivenessMap.put(
                    cursor.getString(cursor.getColumnIndex("key")),
                    cursor.getFloat(cursor.getColumnIndex("value")));
        }
        // Closing both here leaves effectivenessMap as the only source of matchups for the rest of
        // the object's life.
        cursor.close();
        db.close();
    }

//    Rounds to the nearest whole number, with .5 rounding down
    private float roundValue(double num) {
        // Example: 2.5 gives 2 because the fraction must exceed 0.5 to round up, while 2.6 gives
        // 3.
        return (float) (num % 1.0 > 0.5 ? Math.ceil(num) : Math.floor(num));
    }

//    Checks if the first value is equal
//    to any of the array of other values
    private boolean containsAny(String value,
                                String... options) {
        // Comparison is exact and case-sensitive through equals; an empty options list gives
        // false.
        boolean ret = false;
        for (int i = 0; i < options.length; i++) {
            if (options[i].equals(value)) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * Looks up one defender type against the current move type. Every branch except the Ghost and
     * Freeze-Dry overrides needs the map to hold the matching key, because unboxing a missing
     * entry throws NullPointerException.
     */
    public float getTypeEffectiveness(String defenderType, boolean ignoresImmunity) {
        float effectiveness;

//        Account for Scrappy and moves with special type matchups
        if (ignoresImmunity && defenderType.equals("ghost") && ((((String) moveData.get("type")).equals("normal"))
                || ((String) moveData.get("type")).equals("fighting"))) { // Ghost vs. Normal|Fighting
            effectiveness = 1.0f;
        } else if (((String) moveData.get("name")).equals("Freeze-Dry") && defenderType.equals("water")) { // Freeze-Dry vs. Water
            effectiveness = 2.0f;
        } else if (((String) moveData.get("name")).equals("Flying Press")) { // Cross reference both Flying and Fighting for Flying Press
            float fightingEffectiveness = (Float) effectivenessMap.get("fighting/" + defenderType);
            float flyingEffectiveness = (Float) effectivenessMap.get("flying/" + defenderType);
            // Product of the two lookups; for example, entries of 2 and 0.5 give 1.
            effectiveness = fightingEffectiveness * flyingEffectiveness;
        } else {
            effectiveness = (Float) effectivenessMap.get(((String) moveData.get("type")) + "/" + defenderType);
        }
        return effectiveness;
    }

    public void setAttack(int attack) {
        this.attack = attack;
    }
    
    public void setAttacker(PokemonInfo attacker) {
    	this.attacker = attacker;
    }

//    Used to set the ability string that relates
//    to the attacking pokemon for edge cases
    public void setAbility(String ability) {
        // Must be non-null before calculateDamage, which calls equals on it many times.
        this.ability = ability;
    }

//    Sets the name, type, power, and class
//    associated with the move being used
    public void setMoveData(HashMap moveData) {
        // Copies the map so the type rewrite in calculateDamage leaves the caller's map alone; the
        // rewritten type stays in this copy until setMoveData is called again.
        this.moveData = new HashMap(moveData);
    }

//    Calculates the base risk and reward damages for the
//    given inputs, level, and attack / defense stats
//    0: risk, 1: reward
    public int[] calculateDamage() {
        // Stays {0, 0} when the type product is 0 or an ability or move rule below blocks the hit.
        int[] range = new int[2]; //0: risk, 1: reward

        // Power is parsed before the fixed-damage check, so it must be a numeric string even for
        // Seismic Toss and Night Shade.
        int power = Integer.parseInt((String) moveData.get("power"));
        // getTypeNames must give at least two entries, with an empty string for a missing second
        // type, as the index 1 checks below assume.
        String[] attackerTypes = attacker.getTypeNames();
        String[] defenderTypes = defender.getTypeNames();

        boolean aerilate = false;
        boolean pixilate = false;
        boolean refrigerate = false;
        boolean galvanize = false;
        boolean normalize = false;
        
    	aerilate = ability.equals("Aerilate")
    			&& ((String) moveData.get("type")).equals("normal");
    	pixilate = ability.equals("Pixilate")
    			&& ((String) moveData.get("type")).equals("normal");
    	refrigerate = ability.equals("Refrigerate")
    			&& ((String) moveData.get("type")).equals("normal");
    	galvanize = ability.equals("Galvanize")
    			&& ((String) moveData.get("type")).equals("normal");
    	normalize = ability.equals("Normalize");

        // At most one rewrite applies, in this order. Normalize turns any move type into normal,
        // and Liquid Voice affects only the moves isSoundMove lists.
        if (aerilate) {
            moveData.put("type", "flying");
        } else if (pixilate) {
            moveData.put("type", "fairy");
        } else if (refrigerate) {
            moveData.put("type", "ice");
        } else if (galvanize) {
            moveData.put("type", "electric");
        } else if (normalize) {
            moveData.put("type", "normal");
        } else if (ability.equals("Liquid Voice")
                && isSoundMove()) {
            moveData.put("type", "water");
        }

//        Get the type effectiveness for each of the defender's types
        float type1Effectiveness = getTypeEffectiveness(defenderTypes[0], ability.equals("Scrappy"));
        // A missing second type counts as 1. Example: multipliers 2 and 0.5 give 1, and any 0
        // makes the product 0 and skips all damage.
        float type2Effectiveness = !defenderTypes[1].equals("") ? getTypeEffectiveness(defenderTypes[1], ability.equals("Scrappy")) : 1f;
        float typeEffectiveness = type1Effectiveness * type2Effectiveness;

        if (typeEffectiveness != 0) {
            String moveType = (String) moveData.get("type");
            String moveName = (String) moveData.get("name");
            
            // Each clause can block the hit and leave range at zero. Wonder Guard lets only
            // effectiveness above 1 through, absorbing abilities block their move types, Sky Drop
            // fails on flying defenders, and Synchronoise fails when neither attacker type is
            // shared with the defender.
            if ((!defenderAbility.equals("Wonder Guard") || !(typeEffectiveness <= 1f))
                    && !(moveType.equals("grass") && defenderAbility.equals("Sap Sipper"))
                    && !(moveType.equals("fire") && defenderAbility.equals("Flash Fire"))
                    && !(moveType.equals("water") && containsAny(defenderAbility, "Dry Skin", "Storm Drain", "Water Absorb"))
                    && !(moveType.equals("electric") && containsAny(defenderAbility, "Lightning Rod", "Lightning Rod", "Motor Drive", "Volt Absorb"))
                    && !(moveType.equals("ground") && defenderAbility.equals("Levitate"))
                    && !(isBallMove() && defenderAbility.equals("Bulletproof"))
                    && !(isSoundMove() && defenderAbility.equals("Soundproof"))
                    && !(moveName.equals("Sky Drop") && containsAny("flying", defenderTypes[0], defenderTypes[1]))
                    && !(moveName.equals("Synchronoise") 
                    		&& !containsAny(attackerTypes[0], defenderTypes[0], defenderTypes[1])
                    		&& (attackerTypes[1].equals("") || !containsAny(attackerTypes[1], defenderTypes[0], defenderTypes[1])))) {

                float stab;
                // Fixed damage equals the level, doubled by Parental Bond, and ignores attack,
                // defense, STAB and the non-zero type multiplier. For example, level 50 gives 50,
                // or 100 with Parental Bond.
                if (moveName.equals("Seismic Toss") || moveName.equals("Night Shade")) {
                    power = level;

                    if (ability.equals("Parental Bond")) {
                        power *= 2;
                    }

                    range[0] = power;
                    range[1] = power;
                } else {

                    // Base damage with nested floors. Example: level 50, power 80, attack 100 and
                    // defense 100 give floor(22) = 22, then 22 * 80 * 100 / 100 = 1760, then
                    // floor(1760 / 50 + 2) = 37.
                    int damage = (int) Math.floor(
                            Math.floor(
                                    Math.floor(
                                            (level * 2 / 5f) + 2f
                                    ) * power * attack / defense) / 50d + 2d);

                    if (attackerTypes[0].equals(moveType)
                            || attackerTypes[1].equals(moveType)) {
                        // Adaptability raises the same-type bonus to 2, and Protean grants 1.5
                        // even when neither attacker type matches.
                        stab = ability.equals("Adaptability") ? 2f : 1.5f;
                    } else { // No stab
                        stab = ability.equals("Protean") ? 1.5f : 1f;
                    }

                    // Moves listed by isDefenseTargetingMove count as physical for the Fur Coat
                    // halving below.
                    boolean isPhysical = ((String) moveData.get("class")).equals("physical")
                            || isDefenseTargetingMove();

                    // The modifiers multiply. Filter alone gives 0.75, and Tinted Lens plus Fur
                    // Coat gives 1. If none apply, 1 is used.
                    float damageMultiplier = 1f;
                    // Applies only to resisted hits, because effectiveness 0 never reaches this
                    // point.
                    if (ability.equals("Tinted Lens")
                            && typeEffectiveness < 1) {
                        damageMultiplier *= 2f;
                    }
                    // Reduces only super-effective hits, those with effectiveness above 1.
                    if ((defenderAbility.equals("Solid Rock")
                            || defenderAbility.equals("Filter")
                            || defenderAbility.equals("Prism Armor"))
                            && typeEffectiveness > 1) {
                        damageMultiplier *= 0.75f;
                    }
                    if (defenderAbility.equals("Fur Coat")
                            && isPhysical) {
                        damageMultiplier *= 0.5f;
                    }

                    // Riskiest damage calc
                    range[0] = (int) roundValue(
                            Math.floor(
                                    roundValue(
                                            Math.floor(damage * 0.85f)
                                                    * stab)
                                            * typeEffectiveness
                            ) * damageMultiplier
                    );

                    // Max damaging calc
                    range[1] = (int) roundValue(
                            damageMultiplier * (Math.floor(
                                    roundValue(damage * stab) * typeEffectiveness
                            ))
                    );
                }
            }
        }

        // With damage 37, STAB 1.5, effectiveness 2 and multiplier 1, the risk end takes floor(37
        // * 0.85) = 31, then 31 * 1.5 = 46.5 rounds to 46, and doubling gives 92. The reward end
        // rounds 55.5 to 55 and doubles it to 110, so the result is {92, 110}.
        return range;
    }

//    Sets the ability string that relates to the
//    defending pokemon for edge cases
    public void setDefenderAbility(String defenderAbility) {
        // Must be non-null before calculateDamage, which calls equals on it in every immunity and
        // multiplier check.
        this.defenderAbility = defenderAbility;
    }

    public void setDefender(PokemonInfo defender) {
        this.defender = defender;
    }

    public void setLevel(int level) {
        this.level = level;
    }

//    Returns true if it has been recognized to be a Ball Move
    public boolean isBallMove() {
        // Matches the exact move name; a null or empty name gives false.
        boolean isBallMove = false;

        if (moveData.get("name") != null
                && !((String) moveData.get("name")).equals("")) {

            if (containsAny((String) moveData.get("name"),
                    "Shadow Ball",
                    "Sludge Bomb",
                    "Weather Ball",
                    "Aura Sphere",
                    "Energy Ball",
                    "Focus Blast",
                    "Gyro Ball",
                    "Seed Bomb",
                    "Acid Spray",
                    "Bullet Seed",
                    "Electro Ball")) {
                isBallMove = true;
            }
        }

        return isBallMove;
    }

    public void setDefense(int defense) {
        this.defense = defense;
    }

//    Returns true for the moves that are treated
//    as physical here although not in the physical class
    public boolean isDefenseTargetingMove() {
        boolean isDefenseTargetingMove = false;

        if (moveData.get("name") != null
                && !((String) moveData.get("name")).equals("")) {

            isDefenseTargetingMove = containsAny(
                    (String) moveData.get("name"),
                    "Psyshock",
                    "Psystrike",
                    "Secret Sword");

        }

        return isDefenseTargetingMove;
    }

//    Returns true if it has been recognized to be a Sound Move
    public boolean isSoundMove() {
        boolean isSoundMove = false;

        if (moveData.get("name") != null
                && !((String) moveData.get("name")).equals("")) {

            isSoundMove = containsAny(
                    (String) moveData.get("name"),
                    "Hyper Voice",
                    "Bug Buzz",
                    "Chatter",
                    "Relic Song",
                    "Snarl",
                    "Boomburst");

        }

        return isSoundMove;
    }
}
