/*
 * Keeps the application context in a static field once the Application is created.
 */
package com.syrerix.pokedict;

import android.app.Application;
import android.content.Context;

public class MainGameApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
