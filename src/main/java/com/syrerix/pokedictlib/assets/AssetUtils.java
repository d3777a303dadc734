package com.syrerix.pokedictlib.assets;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {
    /**
     * True when the asset at path can be opened. The stream is closed again at once.
     */
    public static boolean exists(Context context, String path) {
        try {
            InputStream in = context.getAssets().open(path);
            in.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
