/*
 * A dispose listener placed on the dialog's tab folder when the classes tab is built. Its
 * widgetDisposed body is empty.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

class TabDisposeListener implements DisposeListener {
	final ClassifierPropertiesDialog owner;

	TabDisposeListener(ClassifierPropertiesDialog owner) {
		this.owner = owner;
	}

	public void widgetDisposed(DisposeEvent e) {
	}
}
