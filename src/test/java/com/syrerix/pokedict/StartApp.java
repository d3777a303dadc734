package com.syrerix.pokedict;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: Robolectric plays the host, launches MainActivity and this prints what
 * the menu shows. Not part of the test run (surefire picks only *Test classes).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = MainActivityTest.start();
        List<String> texts = new ArrayList<>();
        MainActivityTest.collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("PokeDict menu: " + String.join(" | ", texts));
    }
}
