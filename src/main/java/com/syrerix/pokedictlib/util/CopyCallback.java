/*
 * Receives whether a FileCopyTask copy finished without an IOException.
 */
package com.syrerix.pokedictlib.util;

public interface CopyCallback {
    void onResult(boolean success);
}
