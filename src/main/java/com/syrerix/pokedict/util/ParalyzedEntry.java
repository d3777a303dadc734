/*
 * Status entry with name "Paralyzed" and value "1.5", both strings, plus its owning list.
 */
package com.syrerix.pokedict.util;

import java.util.HashMap;

class ParalyzedEntry extends HashMap{
	final StatusEffectList list;

	ParalyzedEntry(StatusEffectList statusEffectList) {
		list = statusEffectList;
		put("name", "Paralyzed");
	    put("value","1.5");
	}
}
