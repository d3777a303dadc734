/*
 * Receives the result Intent of an activity started for a result, as PokemonPickResultHandler
 * does.
 */
package com.syrerix.pokedict;

import android.content.Intent;

public interface ActivityResultCallback {
	public void handleResult(Intent data);
}
