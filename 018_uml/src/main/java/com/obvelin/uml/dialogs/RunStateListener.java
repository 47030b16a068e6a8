/*
 * Callback pair fired when the dependency collector job starts and when it finishes.
 */
package com.obvelin.uml.dialogs;

public interface RunStateListener {
	void started();

	void stopped();
}
