/*
 * Callback that DeleteTeamCallback invokes after it has written the reduced team list.
 */
package com.syrerix.pokedict.util;

public interface OnTeamDeletedListener {
    void onDeleted();
}
