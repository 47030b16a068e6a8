package com.obvelin.uml.database;

/**
 * One change of a database schema: its check says whether it can be made (severity 0) or why
 * not, and performing it reports the outcome. A change that made itself may hand back the change
 * that takes it back.
 */
public interface Command2
{
	ColumnStatus check();

	ColumnStatus perform();

	/**
	 * Returns the change that undoes the one performed, or null when the caller builds it.
	 */
	Command2 getUndoHandle();

	/**
	 * Performs the change when its check allows it; returns why not otherwise.
	 */
	static ColumnStatus performChecked(Command2 change) {
		ColumnStatus status = change.check();
		if (status.getSeverity() != 0) {
			return status;
		}
		return change.perform();
	}
}
