/*
 * Start screen that prepares shared resources and routes the user to the app's other screens.
 * onCreate loads SQLCipher and the native library behind gsv, copies the database out of the
 * assets, then sizes six menu buttons from the screen's pixel size and density. Menu clicks go
 * through MainActivityIdClickListener; showAdOrOpen either shows a loaded interstitial or opens
 * the screen chosen by selectedMenuId at once. The load steps must come first, because gsv and the
 * database are used by the screens this one opens.
 */
package com.syrerix.pokedict;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.syrerix.pokedict.database.DatabaseHelper;
import com.syrerix.pokedictlib.util.AdBanner;
import com.syrerix.pokedictlib.dialogs.AboutDialog;

import net.sqlcipher.database.SQLiteDatabase;

public class MainActivity extends Activity {
    private Button pokedexButton, movesButton, itemsButton, abilitiesButton, typeChartButton, gymLeadersButton;
    private ImageView logoView;
    float screenDensity;
    /**
     * selectedMenuId holds the view id of the menu button last chosen and stays 0 until one is
     * set.
     */
    int screenWidth = 0, screenHeight = 0, selectedMenuId = 0;
    InterstitialAd interstitialAd;

    /**
     * Maps selectedMenuId to a screen; 0 or any id outside the six menu buttons opens nothing.
     */
    final void openSelectedMenu() {
        switch (selectedMenuId) {
	        case R.id.m_pokedex: {
	            openPokedex();
	            break;
	        }
	        case R.id.m_moves: {
	            openMoves();
	            break;
	        }
	        case R.id.m_items: {
	            openItems();
	            break;
	        }
	        case R.id.m_abilities: {
	            openAbilities();
	            break;
	        }
	        case R.id.m_type_chart: {
	            openTypeChart();
	            break;
	        }
	        case R.id.m_gym_leaders_elite_four: {
	            openGymLeaders();
	            break;
	        }
	        default: {
	            break;
	        }
        }
    }

    /**
     * When an ad is ready it is shown and nothing here opens the menu. Otherwise a new ad is
     * requested for next time and the chosen screen opens at once.
     */
    final void showAdOrOpen() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd(new AdRequest.Builder().build());
            openSelectedMenu();
        }
    }

    //MENU LISTENERS
    public void openAbilities() {
        startActivity(new Intent(this, Abilities.class));
    }

    public void openGymLeaders() {
        startActivity(new Intent(this, GymLeaderEliteFour.class));
    }

    public void openItems() {
        startActivity(new Intent(this, Items.class));
    }

    public void openMoves() {
        startActivity(new Intent(this, Moves.class));
    }
    
    public void openPokedex() {
        startActivity(new Intent(this, Pokemon.class));
    }

    public void openTypeChart() {
        startActivity(new Intent(this, TypeChart.class));
    }

    /**
     * Loads libpokedic.so; if the library is absent the JVM throws UnsatisfiedLinkError. Being
     * protected, a subclass can replace it.
     */
    protected void loadNativeLibrary() {
        System.loadLibrary("pokedic");
    }

    //ON CLICK EVENTS
    public void onBTAboutClick(View v) {
        AboutDialog.showAboutDialog(this, getString(R.string.copyright_text));
    }

    public void onBTLocationsClick(View v) {
        startActivity(new Intent(this, Locations.class));
    }

    public void onBTToolsClick(View v) {
        startActivity(new Intent(this, Tools.class));
    }

    /**
     * Returns a string for the given index from the native library; calling it before
     * loadNativeLibrary has run throws UnsatisfiedLinkError.
     */
    native public static String gsv(int x);

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // Initialize SQLCipher.
        SQLiteDatabase.loadLibs(this);

        Log.w("DevLog", "load cipher done");
        loadNativeLibrary();
        Log.w("DevLog", "load pokedict lib done");

        // Runs before any menu screen can open, so their database access finds the copied file.
        new DatabaseHelper(this).copyDatabaseFromAssets();

        //Screen information
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // scaledDensity also includes the user's font-size setting, so button text below follows
        // it.
        screenDensity = this.getResources().getDisplayMetrics().scaledDensity;

        //Interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener receives this activity, so ad events can act on its state.
        interstitialAd.setAdListener(new InterstitialAdListener(this));

        //LAYOUT
        //POKEDEX
        pokedexButton = (Button) findViewById(R.id.m_pokedex);
        pokedexButton.setOnClickListener(new MainActivityIdClickListener(this));
        ViewGroup.LayoutParams buttonParams = pokedexButton.getLayoutParams();
        buttonParams.width = screenWidth / 2;
        // Each button is half the screen wide and a fifteenth high; on a 1080x1920 screen that is
        // 540 by 128 pixels.
        buttonParams.height = screenHeight / 15;
        pokedexButton.setLayoutParams(buttonParams);
        pokedexButton.setPadding(10, 10, 10, 10);
        // setTextSize takes sp here. With height 1920 and scaled density 3, 1920 / 15 is 128 by
        // integer division, and 128 / 9 gives about 14.2 sp.
        pokedexButton.setTextSize(screenHeight / 15 / (screenDensity * 3));
        View pokedexPad = findViewById(R.id.pokepad);
        ViewGroup.LayoutParams padParam = pokedexPad.getLayoutParams();
        // Spacer height is one ninetieth of the screen, 21 pixels at 1920 after integer division.
        padParam.height = screenHeight / 90;
        pokedexPad.setLayoutParams(padParam);
        //ITEMS
        itemsButton = (Button) findViewById(R.id.m_items);
        itemsButton.setOnClickListener(new MainActivityIdClickListener(this));
        buttonParams = itemsButton.getLayoutParams();
        buttonParams.width = screenWidth / 2;
        buttonParams.height = screenHeight / 15;
        itemsButton.setLayoutParams(buttonParams);
        itemsButton.setPadding(10, 10, 10, 10);
        itemsButton.setTextSize(screenHeight / 15 / (screenDensity * 3));
        View itemsPad = findViewById(R.id.itemspad);
        padParam = itemsPad.getLayoutParams();
        padParam.height = screenHeight / 90;
        itemsPad.setLayoutParams(padParam);
        //MOVES
        movesButton = (Button) findViewById(R.id.m_moves);
        movesButton.setOnClickListener(new MainActivityIdClickListener(this));
        buttonParams = movesButton.getLayoutParams();
        buttonParams.width = screenWidth / 2;
        buttonParams.height = screenHeight / 15;
        movesButton.setLayoutParams(buttonParams);
        movesButton.setPadding(10, 10, 10, 10);
        movesButton.setTextSize(screenHeight / 15 / (screenDensity * 3));
        View movesPad = findViewById(R.id.movespad);
        padParam = movesPad.getLayoutParams();
        padParam.height = screenHeight / 90;
        movesPad.setLayoutParams(padParam);
        //ABILITIES
        abilitiesButton = (Button) findViewById(R.id.m_abilities);
        abilitiesButton.setOnClickListener(new MainActivityIdClickListener(this));
        buttonParams = abilitiesButton.getLayoutParams();
        buttonParams.width = screenWidth / 2;
        buttonParams.height = screenHeight / 15;
        abilitiesButton.setLayoutParams(buttonParams);
        abilitiesButton.setPadding(10, 10, 10, 10);
        abilitiesButton.setTextSize(screenHeight / 15 / (screenDensity * 3));
        View abilitiesPad = findViewById(R.id.abilitiespad);
        padParam = abilitiesPad.getLayoutParams();
        padParam.height = screenHeight / 90;
        abilitiesPad.setLayoutParams(padParam);
        //TYPECHART
        typeChartButton = (Button) findViewById(R.id.m_type_chart);
        typeChartButton.setOnClickListener(new MainActivityIdClickListener(this));
        buttonParams = typeChartButton.getLayoutParams();
        buttonParams.width = screenWidth / 2;
        buttonParams.height = screenHeight / 15;
        typeChartButton.setLayoutParams(buttonParams);
        typeChartButton.setPadding(10, 10, 10, 10);
        typeChartButton.setTextSize(screenHeight / 15 / (screenDensity * 3));
        View typeChartsPad = findViewById(R.id.type_chartpad);
        padParam = typeChartsPad.getLayoutParams();
        padParam.height = screenHeight / 90;
        typeChartsPad.setLayoutParams(padParam);
        //GYM LEADERS & ELITE FOUR
        gymLeadersButton = (Button) findViewById(R.id.m_gym_leaders_elite_four);
        gymLeadersButton.setOnClickListener(new MainActivityIdClickListener(this));
        buttonParams = gymLeadersButton.getLayoutParams();
        buttonParams.width = screenWidth / 2;
        buttonParams.height = screenHeight / 15;
        gymLeadersButton.setLayoutParams(buttonParams);
        gymLeadersButton.setPadding(10, 10, 10, 10);
        // This button has no spacer view below it, unlike the other five.
        gymLeadersButton.setTextSize(screenHeight / 15 / (screenDensity * 3));

        //LOGO
        logoView = (ImageView) findViewById(R.id.m_logo);
        padParam = logoView.getLayoutParams();
        // Multiplying before dividing keeps the size; 1920 * 3 / 10 is 576, while 3 / 10 first
        // would give 0. The logo stays square.
        padParam.width = screenHeight * 3 / 10;
        padParam.height = screenHeight * 3 / 10;
        logoView.setLayoutParams(padParam);

        //ADS
        new AdBanner(this, R.id.LLAdMob, getString(R.string.admob_unit_id)).loadAd();
    }
}
