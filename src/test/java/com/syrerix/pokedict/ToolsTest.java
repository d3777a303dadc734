/*
 * Robolectric tests for the tools screen and its helpers. They cover the stat and catch-rate
 * formulas, the IV range search and clamped number parsing. They also check the grouped spinner's
 * separators, TeamStore's create, fill and delete with a confirmation dialog, and that the chosen
 * pager tab is remembered across starts.
 */
package com.syrerix.pokedict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;

import com.syrerix.pokedict.util.CatchCalculator;
import com.syrerix.pokedict.util.StatCalculator;
import com.syrerix.pokedict.util.TeamStore;
import com.syrerix.pokedict.widget.GroupedSpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /**
     * The multiplier is static and shared across tests. Leaving 1.1 or 0.9 set would change the
     * calcStat results of any later test.
     */
    @After
    public void resetMultiplier() {
        StatCalculator.setMultiplier(1f);
    }

    /**
     * The native library is loaded through a MainActivity instance before Tools is created. The
     * Tools activity is only created, not started or resumed.
     */
    private static Tools createTools() {
        new MainActivity().loadNativeLibrary();
        return Robolectric.buildActivity(Tools.class).create().get();
    }

    @Test
    public void statCalculatorAppliesNature() {
        // Base 100, IV 31 and EV 252 give 2*100 + 31 + 252/4 = 294. At level 50, HP is 294*50/100
        // = 147, plus 60, which is 207. Another stat is 147 + 5 = 152; times 1.1 that is 167.2 and
        // times 0.9 it is 136.8. The expected 167 and 136 show the fraction is dropped.
        assertEquals(207, StatCalculator.calcHp(100, 31, 252, 50));
        StatCalculator.setMultiplier(1.1f);
        assertEquals(167, StatCalculator.calcStat(100, 31, 252, 50));
        StatCalculator.setMultiplier(0.9f);
        assertEquals(136, StatCalculator.calcStat(100, 31, 252, 50));
    }

    @Test
    public void findStatRangeGivesIvRangeOrInvalid() {
        Tools tools = new Tools();
        // Read as base 100, level 10 and no EVs, a non-HP stat is (200 + IV) * 10 / 100 + 5. A
        // value of 28 then needs IVs 30 to 39, cut to 30-31. As HP the formula adds 10 + level
        // instead, so 40 needs IVs 0 to 9. A non-HP 40 would need an IV of 150 or more, hence
        // "Invalid Value".
        assertEquals("30-31", tools.findStatRange(100, 10, 0, 28, false));
        assertEquals("0-9", tools.findStatRange(100, 10, 0, 40, true));
        assertEquals("Invalid Value", tools.findStatRange(100, 10, 0, 40, false));
    }

    @Test
    public void clampParsedIntClampsAndFallsBack() {
        Tools tools = new Tools();
        // Parsed text is clamped into the given range, so 250 becomes 31, and text that is not a
        // number gives the minimum, here 1.
        assertEquals(12, tools.clampParsedInt(new SpannableStringBuilder("12"), 0, 31));
        assertEquals(31, tools.clampParsedInt(new SpannableStringBuilder("250"), 0, 31));
        assertEquals(1, tools.clampParsedInt(new SpannableStringBuilder("abc"), 1, 100));
    }

    @Test
    public void catchCalculatorBallBonuses() {
        PokemonInfo wild = new PokemonInfo(null);
        wild.pokemonId = "25";
        wild.captureRate = 45;
        wild.weight = 3500;
        CatchCalculator calc = new CatchCalculator();
        calc.setPokemon(wild);
        calc.setLevel(15);
        calc.setTrainerLevel(40);
        // Each multiplier comes back already applied to the capture rate of 45. Level, quick and
        // timer balls give 180, four times the rate. The heavy ball adds 30 for weight 3500,
        // giving 75. The friend ball leaves 45 unchanged. Quick drops to 45 by turn 11, and dusk
        // at night gives 157.5, which is 3.5 times.
        assertEquals(180f, calc.getBallMultiplier("level-ball"), 0f);
        assertEquals(45f, calc.getBallMultiplier("friend-ball"), 0f);
        assertEquals(75f, calc.getBallMultiplier("heavy-ball"), 0f);
        assertEquals(180f, calc.getBallMultiplier("quick-ball"), 0f);
        calc.setTurn(11);
        assertEquals(45f, calc.getBallMultiplier("quick-ball"), 0f);
        assertEquals(180f, calc.getBallMultiplier("timer-ball"), 0f);
        calc.setNightActive(true);
        assertEquals(157.5f, calc.getBallMultiplier("dusk-ball"), 0f);
    }

    @Test
    public void loveBallNeedsSameSpeciesOfOtherGender() {
        PokemonInfo wild = new PokemonInfo(null);
        wild.pokemonId = "25";
        wild.captureRate = 45;
        PokemonInfo own = new PokemonInfo(null);
        own.pokemonId = "25";
        CatchCalculator calc = new CatchCalculator();
        calc.setPokemon(wild);
        calc.setTrainer(own);
        calc.setUserGender("male");
        calc.setTargetGender("male");
        // The love ball needs the same species id and different genders. Both male leaves 45; a
        // female target gives 360, eight times the rate.
        assertEquals(45f, calc.getBallMultiplier("love-ball"), 0f);
        calc.setTargetGender("female");
        assertEquals(360f, calc.getBallMultiplier("love-ball"), 0f);
    }

    @Test
    public void groupedSpinnerMarksGroupAfterARowWithoutGroup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The first row has no "group" key. The row after it, the first with group "0", shows its
        // separator, while the next row in the same group hides it.
        HashMap ignore = new HashMap();
        ignore.put("name", "-- Ignore ability --");
        HashMap own = new HashMap();
        own.put("name", "Static");
        own.put("group", "0");
        HashMap other = new HashMap();
        other.put("name", "Blaze");
        other.put("group", "0");
        GroupedSpinnerAdapter adapter = new GroupedSpinnerAdapter(activity, new ArrayList(Arrays.asList(ignore, own, other)), "name");
        LinearLayout parent = new LinearLayout(activity);
        assertEquals(View.VISIBLE, adapter.getDropDownView(1, null, parent).findViewById(R.id.VSeparator).getVisibility());
        assertEquals(View.GONE, adapter.getDropDownView(2, null, parent).findViewById(R.id.VSeparator).getVisibility());
    }

    @Test
    public void teamStoreCreatesFillsAndDeletesTeams() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TeamStore store = new TeamStore(activity);
        store.createTeam("Rain");
        store.createTeam("Sun");
        store.setTeamPokemon(2, "25", "1");

        // Deleting "-1" only shows the no-team toast. Deleting "0" opens a confirmation dialog and
        // runs the callback only once its positive button is clicked.
        store.deleteTeam("-1", null);
        assertEquals(activity.getString(R.string.no_team_selected), ShadowToast.getTextOfLatestToast());

        boolean[] deleted = {false};
        store.deleteTeam("0", () -> deleted[0] = true);
        ShadowDialog.getLatestDialog().findViewById(R.id.BTPositive).performClick();
        assertTrue(deleted[0]);

        // A new store on the application context reads back what was saved. After the deletion the
        // list holds two rows, the second is Sun, and its pokemon array still has 25 at index 2.
        TeamStore reread = new TeamStore(activity.getApplicationContext());
        assertEquals(2, reread.getTeamList().size());
        HashMap team = (HashMap) reread.getTeamList().get(1);
        assertEquals("Sun", team.get("text"));
        assertEquals("25", reread.getTeamPokemon((String) team.get("value"))[2]);
    }

    @Test
    public void chosenTabIsRestoredOnNextStart() {
        // Moving to page 4 makes ToolsPageChangeListener save the index in preferences. The second
        // Tools instance reads it back when it is created.
        Tools tools = createTools();
        ((ViewPager) tools.findViewById(R.id.ViewPager)).setCurrentItem(4);
        Tools next = createTools();
        assertEquals(4, ((ViewPager) next.findViewById(R.id.ViewPager)).getCurrentItem());
    }
}
