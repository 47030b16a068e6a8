/*
 * Forwards both plain and default selection of a check box to
 * ClassifierModifierPanel.applySelectionToAll, casting the event's source widget to Button so the
 * panel can clear that box's gray mark.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;

class ClassifierPanelListener implements SelectionListener {

	ClassifierPanelListener(ClassifierModifierPanel panel) {
		this.panel = panel;
	}

	public void widgetSelected(SelectionEvent selectionevent) {
		panel.applySelectionToAll((Button) selectionevent.widget);
	}

	public void widgetDefaultSelected(SelectionEvent selectionevent) {
		panel.applySelectionToAll((Button) selectionevent.widget);
	}

	final ClassifierModifierPanel panel;
}
