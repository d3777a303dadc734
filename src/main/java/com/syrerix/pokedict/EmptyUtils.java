/*
 * Declares a public final class that has no members or behaviour.
 */
package com.syrerix.pokedict;

public final class EmptyUtils {
}
