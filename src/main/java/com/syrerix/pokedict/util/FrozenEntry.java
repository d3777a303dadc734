/*
 * Status entry with name "Frozen" and value "2", both strings, plus its owning list.
 */
package com.syrerix.pokedict.util;

import java.util.HashMap;

class FrozenEntry extends HashMap{
	final StatusEffectList list;

	FrozenEntry(StatusEffectList statusEffectList) {
		list = statusEffectList;
		put("name", "Frozen");
	    put("value","2");
	}
}
