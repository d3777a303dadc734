/*
 * Status entry with name "Poisoned" and value "1.5", both strings, plus its owning list.
 */
package com.syrerix.pokedict.util;

import java.util.HashMap;

class PoisonedEntry extends HashMap{
	final StatusEffectList list;

	PoisonedEntry(StatusEffectList statusEffectList) {
		list = statusEffectList;
		put("name", "Poisoned");
	    put("value","1.5");
	}
}
