/*
 * On a press of the dialog's extra button, opens a new sequence diagram editor preference page.
 * Only if it closes with OK are the method checks recomputed from the current signature filters.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.SequenceDiagramEditorPage;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class OpenPreferenceListener extends SelectionAdapter {
	final MethodSelectionDialog owner;

	OpenPreferenceListener(MethodSelectionDialog dialog) {
		owner = dialog;
	}

	public void widgetSelected(SelectionEvent e) {
		if (MethodSelectionDialog
				.openPreferencePage(new SequenceDiagramEditorPage()) == Window.OK) {
			owner.updateChecks();
		}
	}
}
