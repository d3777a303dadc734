/*
 * Holds one stat calculator row: the stat id matched against base stats, its name, and its base,
 * IV, EV and result views.
 */
package com.syrerix.pokedict;

import android.widget.EditText;
import android.widget.TextView;

class StatRow 
{	
	public String statId;
	public String statName;
	public TextView baseView;
	public EditText ivInput;
	public EditText evInput;
	public EditText outputView;
	final TabStatCalculator calculator;

	StatRow(TabStatCalculator calculator) 
	{
		this.calculator = calculator;
	}
}
