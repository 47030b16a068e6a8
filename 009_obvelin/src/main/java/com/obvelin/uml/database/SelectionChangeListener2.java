/*
 * Runs the page's updateButtons on every viewer selection change, so the button state follows the
 * row that is currently selected.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class SelectionChangeListener2 implements ISelectionChangedListener {
	final TableColumnsPage owner;
	SelectionChangeListener2(TableColumnsPage owner) {
		this.owner = owner;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		owner.updateButtons();
	}
}
