/*
 * Status entry with name "Burned" and value "1.5", both strings, plus its owning list.
 */
package com.syrerix.pokedict.util;

import java.util.HashMap;

class BurnedEntry extends HashMap{
	final StatusEffectList list;

	BurnedEntry(StatusEffectList statusEffectList) {
		list = statusEffectList;
		put("name", "Burned");
	    put("value","1.5");
	}
}
