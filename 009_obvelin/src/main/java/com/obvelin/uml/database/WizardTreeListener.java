package com.obvelin.uml.database;

/**
 * Hears of the changes of a dialog row's value.
 */
public interface WizardTreeListener
{
	void itemRemoved(DataRow row);
}
