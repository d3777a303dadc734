package com.syrerix.pokedict.util;

import java.util.ArrayList;

// Status effects with their catch rate multipliers
class StatusEffectList extends ArrayList{
	
	/**
	 * The order is fixed: None, Poisoned, Burned, Paralyzed, Asleep, Frozen. Indexes follow it.
	 */
	StatusEffectList(){
		super();
		add(new NoStatusEntry(this));
		add(new PoisonedEntry(this));
		add(new BurnedEntry(this));
		add(new ParalyzedEntry(this));
		add(new AsleepEntry(this));
		add(new FrozenEntry(this));
	}
}
