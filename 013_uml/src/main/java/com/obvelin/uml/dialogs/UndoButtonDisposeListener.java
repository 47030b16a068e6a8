/*
 * A dispose listener that the dialog attaches to each list section's remove button. Its
 * widgetDisposed body is empty.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

class UndoButtonDisposeListener implements DisposeListener {
	final ClassifierPropertiesDialog owner;

	UndoButtonDisposeListener(ClassifierPropertiesDialog owner) {
		this.owner = owner;
	}

	public void widgetDisposed(DisposeEvent e) {
	}
}
