/*
 * Status entry with name "Asleep" and value "2", both strings, plus its owning list.
 */
package com.syrerix.pokedict.util;

import java.util.HashMap;

class AsleepEntry extends HashMap{
	final StatusEffectList list;

	AsleepEntry(StatusEffectList statusEffectList) {
		list = statusEffectList;
		put("name", "Asleep");
	    put("value","2");
	}
}
