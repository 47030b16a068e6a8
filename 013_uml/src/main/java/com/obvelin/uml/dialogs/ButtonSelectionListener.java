/*
 * Routes clicks from the stereotype panel's five push buttons to the matching panel action. It
 * compares the event's source widget with each button field by identity, and a click from any
 * other widget does nothing.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ButtonSelectionListener extends SelectionAdapter {
	final StereotypeEditorPanel panel;

	ButtonSelectionListener(StereotypeEditorPanel panel) {
		this.panel = panel;
	}

	public void widgetSelected(SelectionEvent event) {
		if (event.widget == panel.addButton) {
			panel.addStereotype();
		} else if (event.widget == panel.removeButton) {
			panel.removeSelected();
		} else if (event.widget == panel.editButton) {
			panel.editSelected();
		} else if (event.widget == panel.moveUpButton) {
			panel.moveUp();
		} else if (event.widget == panel.moveDownButton) {
			panel.moveDown();
		}
	}
}
