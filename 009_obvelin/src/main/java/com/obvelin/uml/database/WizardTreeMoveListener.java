package com.obvelin.uml.database;

/**
 * Hears of a list row's button presses (with the button's index), selection changes and double
 * clicks.
 */
public interface WizardTreeMoveListener
{
	void itemUpdatedAt(DataRow row, int index);

	void itemUpdated(DataRow row);

	void itemDeleted(DataRow row);
}
