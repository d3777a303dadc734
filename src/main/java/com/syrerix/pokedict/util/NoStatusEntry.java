/*
 * Default status entry, name "None" and value "1" as strings, plus its owning list.
 */
package com.syrerix.pokedict.util;

import java.util.HashMap;

class NoStatusEntry extends HashMap{
	final StatusEffectList list;

	NoStatusEntry(StatusEffectList statusEffectList) {
		list = statusEffectList;
		put("name", "None");
	    put("value","1");
	}
}
