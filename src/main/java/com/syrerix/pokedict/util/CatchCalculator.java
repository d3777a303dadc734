package com.syrerix.pokedict.util;

import com.syrerix.pokedict.PokemonInfo;

import java.util.ArrayList;

/**
 * Utility class for calculating chances of catching a Pokemon with
 * a given ball and status. Class is comprised of Strings, floats, and
 * other primitives, plus instances of PokemonInfo for trainer and Pokemon.
 * Use standard setter methods for all values, then call getCatchChance()
 * to receive the value as a float. The string value of the CatchCalculator
 * will yield a string with the percentage.
 *
 *
 */
public class CatchCalculator {
    // Status effects with their catch rate multipliers
    public static ArrayList statusEffects = new StatusEffectList();

    /**
     * pokemon must be set before getCatchChance or getBallMultiplier, and trainer must also be set
     * for love-ball, or a NullPointerException follows.
     */
    private PokemonInfo pokemon;
    private PokemonInfo trainer;
    private int level = 1;
    /**
     * The value 1 is read as exactly 1 HP left, not as 1 percent; see getCatchChance.
     */
    private int hpPercent = 1;
    /**
     * The default of 0 reduces every result except always-catch balls to 1/(3·maxHP) before
     * scaling, so set a rate first.
     */
    private float statusRate = 0.0f;
    private String ballName = "";
    private boolean caughtBefore = false;
    private boolean lureActive = false;
    private int trainerLevel = 1;
    private String targetGender = "unknown";
    private int turn = 1;
    private String userGender = "unknown";
    private boolean nightActive = false;
    private boolean underwater = false;

    /**
     * Sets the turn to that specified.
     *
     * @param turn the turn, starting at one
     */
    public void setTurn(int turn) {
        this.turn = turn;
    }

    /**
     * Set whether this ball was used on the same species before.
     *
     * @param caughtBefore whether the ball was used before
     */
    public void setCaughtBefore(boolean caughtBefore) {
        this.caughtBefore = caughtBefore;
    }

    /**
     * Sets the current level of the trainer.
     *
     * @param trainerLevel
     */
    public void setTrainerLevel(int trainerLevel) {
        this.trainerLevel = trainerLevel;
    }

    /**
     * Sets whether the lure is active on this route.
     *
     * @param lureActive whether the lure is active
     */
    public void setLureActive(boolean lureActive) {
        this.lureActive = lureActive;
    }

    /**
     * Sets this Pokemon's HP percent.
     *
     * @param hpPercent what percent of total HP this Pokemon currently has
     */
    public void setHpPercent(int hpPercent) {
        this.hpPercent = hpPercent;
    }

    /**
     * Sets whether this happens at night or in a cave.
     *
     * @param nightActive whether its nighttime
     */
    public void setNightActive(boolean nightActive) {
        this.nightActive = nightActive;
    }

    /**
     * Sets the level of the current Pokemon.
     *
     * @param level the level of this Pokemon
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Sets the PokemonInfo object for this calculation.
     *
     * @param pokemon the target Pokemon, with status effects set
     */
    public void setPokemon(PokemonInfo pokemon) {
        this.pokemon = pokemon;
    }

    /**
     * Sets the status rate (multiple of 1) of the current status.
     *
     * @param statusRate status rate float value; should be one of the
     * 6 values equal to/greater than 1
     */
    public void setStatusRate(float statusRate) {
        this.statusRate = statusRate;
    }

    /**
     * Sets the gender of the user's Pokemon; for the Love Ball's
     * other-gender condition.
     *
     * @param userGender gender of the user's Pokemon
     */
    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    /**
     * Sets the gender of the target Pokemon; for the Love Ball's
     * other-gender condition.
     *
     * @param targetGender gender of the Pokemon
     */
    public void setTargetGender(String targetGender) {
        this.targetGender = targetGender;
    }

    /**
     * Sets whether the user is standing underwater.
     *
     * @param underwater whether we're underwater
     */
    public void setUnderwater(boolean underwater) {
        this.underwater = underwater;
    }

    /**
     * Sets the trainer for this calculation.
     *
     * @param trainer PokemonInfo object for trainer, matching ID for first Pokemon
     */
    public void setTrainer(PokemonInfo trainer) {
        this.trainer = trainer;
    }

    /**
     * Sets the name of the current ball used.
     *
     * @param ballName name of ball used
     */
    public void setBallName(String ballName) {
        this.ballName = ballName;
    }

    /**
     * @return the calculated catch chance as a percentage
     */
    public float getCatchChance() {
        // With an HP stat of 45 at level 50, floor(45·2·0.5 + 50 + 10) gives 105.
        int maxHP = (int) Math.floor( (pokemon.getHpStat() * 2 * (this.level / 100f)) + this.level + 10);
        int currentHP = 1;
        // Any other value is a percent of maxHP, rounded and kept at least 1; for example, 50% of
        // 105 gives 53.
        if (hpPercent != 1) {
            currentHP = Math.round(hpPercent * maxHP / 100.0f);
            currentHP = Math.max(1, currentHP);
        }

        float ballValue = getBallMultiplier(ballName);
        float catchChance;
        // -1 marks balls that always catch.
        if(ballValue == -1) {
            catchChance = 100f;
        } else {
        	// With maxHP 105, currentHP 53, a ball value of 45 and status 1, this gives (1 +
        	// 209·45) / 315 ≈ 29.9, which is about 11.7%. The cap at 255 keeps the result at most
        	// 100%.
        	float catchValue = Math.min(255, (1 + (maxHP * 3 - currentHP * 2) * ballValue * statusRate) / (maxHP * 3));
            catchChance = catchValue / 255;
            catchChance *= 100;
        }
        return catchChance;
    }
    
	/**
     * Returns the added catch rate value of this ball for this Pokemon.
     *
     * @param ballName name of the ball used
     * @return the ball's catch rate value, -1 for balls that always catch,
     * 0 for unknown balls
     */
    public float getBallMultiplier(String ballName) {
        float ballBonus = 1;
        // Every factor below scales pokemon.captureRate, which Tools.loadPokemon fills with the
        // species' capture rate.
        int baseCatch = pokemon.captureRate;
        if(ballName.equals("poke-ball")) ballBonus = baseCatch;
        else if(ballName.equals("great-ball")) ballBonus = baseCatch * 1.5f;
        else if(ballName.equals("ultra-ball")) ballBonus = baseCatch * 2.0f;
        else if(ballName.equals("master-ball")) ballBonus = -1;
        else if(ballName.equals("safari-ball")) ballBonus = baseCatch * 1.5f;
        else if(ballName.equals("level-ball")) {
            // Thresholds are checked from the largest down. For trainer level 40 against level 15,
            // floor(10) is not above 15 but floor(20) is, so the factor is ×4.
            if(Math.floor(trainerLevel / 4.0f) > level) ballBonus = baseCatch * 8.0f;
            else if(Math.floor(trainerLevel / 2.0f) > level) ballBonus = baseCatch * 4.0f;
            else if(trainerLevel > level) ballBonus = baseCatch * 2.0f;
            else ballBonus = baseCatch;
        }
        else if(ballName.equals("lure-ball")) {
            if(lureActive) ballBonus = baseCatch * 3.0f;
            else ballBonus = baseCatch;
        }
        else if(ballName.equals("moon-ball")) {
            if(pokemon.isMoonStoneFamily()) ballBonus = baseCatch * 4.0f;
            else ballBonus = baseCatch;
        }
        else if(ballName.equals("friend-ball")) {
            ballBonus = baseCatch;
        }
        else if(ballName.equals("love-ball")) {
            // This requires equal pokemonId values and different genders. It throws if
            // trainer.pokemonId is null.
            if(trainer.pokemonId.equals(pokemon.pokemonId) && !(userGender.equals(targetGender)) ) {
                ballBonus = baseCatch * 8.0f;
            } else ballBonus = baseCatch;
        }
        else if(ballName.equals("heavy-ball")) {
            int weight = pokemon.weight;
            // For example, a weight of 3500 adds 30, and 2048 or less subtracts 20.
            if(weight > 4096) ballBonus = baseCatch + 40;
            else if(weight > 3072) ballBonus = baseCatch + 30;
            else if(weight > 2048) ballBonus = baseCatch + 20;
            else ballBonus = baseCatch - 20;
        }
        else if(ballName.equals("fast-ball")) {
            int speedStat = pokemon.getSpeedStat();
            if(speedStat >= 100) ballBonus = baseCatch * 4.0f;
            else ballBonus = baseCatch;
        }
        else if(ballName.equals("sport-ball")) {
            ballBonus = baseCatch * 1.5f;
        }
        else if(ballName.equals("net-ball")) {
            if(pokemon.hasType("bug") || pokemon.hasType("water")) {
                ballBonus = baseCatch * 3.0f;
            } else ballBonus = baseCatch;
        }
        else if(ballName.equals("nest-ball")) {
            // Level 10 gives ×3, and level 30 or above gives ×1 because of the floor.
            ballBonus = Math.max(1, (40 - level) / 10.0f) * baseCatch;
        }
        else if(ballName.equals("repeat-ball")) {
            if(caughtBefore) ballBonus = baseCatch * 3.0f;
            else ballBonus = baseCatch;
        }
        else if(ballName.equals("timer-ball")) {
            // Each turn after the first adds 1229/4096 (about 0.3). Turn 4 gives about ×1.9, and
            // turn 11 reaches the ×4 cap.
            ballBonus = Math.min(4.0f, 1 + ((turn - 1) * 1229.0f) / 4096.0f) * baseCatch;
        }
        else if(ballName.equals("premier-ball")) {
            ballBonus = baseCatch;
        }
        else if(ballName.equals("luxury-ball")) {
            ballBonus = baseCatch;
        }
        else if(ballName.equals("dive-ball")) {
            if(underwater) ballBonus = baseCatch * 3.5f;
            else ballBonus = baseCatch;
        }
        else if(ballName.equals("dusk-ball")) {
            if(nightActive) ballBonus = baseCatch * 3.5f;
            else ballBonus = baseCatch;
        }
        else if(ballName.equals("quick-ball")) {
            // The bonus applies only on the first turn, since turn counts from one.
            if(turn == 1) ballBonus = baseCatch * 4.0f;
            else ballBonus = baseCatch;
        }
        else if(ballName.equals("heal-ball")) {
            ballBonus = baseCatch;
        }
        else if(ballName.equals("cherish-ball")) {
            ballBonus = baseCatch;
        }
        else if(ballName.equals("park-ball")) {
            // Park and dream balls return -1, the same as master-ball.
            ballBonus = -1;
        } else if(ballName.equals("dream-ball")) {
            ballBonus = -1;
        } else {
            // Unknown ball
            ballBonus = 0;
        }

        return ballBonus;
    }

    /**
     * Returns a String for this CatchCalculator;
     * overridden for general use.
     *
     * @return the catch chance as a percentage string
     */
    @Override
    public String toString() {
        float chance = getCatchChance();
        // The decimal separator follows the default locale, so commas are turned into dots.
        // "100.0" becomes "100%", and "11.7" stays as it is.
        return String.format("%.1f", chance).replace(",", ".").replace(".0", "") + "%";
    }
}
