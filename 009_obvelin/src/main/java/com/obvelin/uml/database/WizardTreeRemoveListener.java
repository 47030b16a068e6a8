package com.obvelin.uml.database;

/**
 * Hears of the presses of the button of a row with a text and a button.
 */
public interface WizardTreeRemoveListener
{
	void itemAdded(DataRow row);
}
