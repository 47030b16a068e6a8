/*
 * On selection it sets whether the size, length and scale fields can be edited from the chosen
 * type, then notifies the dialog page with a blank SWT Event.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.parts.DatabaseTorqueSchemaPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class TorqueSchemaPageSelectionAdapter extends SelectionAdapter {

	final DatabaseTorqueSchemaPage page;

	public TorqueSchemaPageSelectionAdapter(DatabaseTorqueSchemaPage schemaPage) {
		page = schemaPage;
	}

	public void widgetSelected(SelectionEvent event) {
		// All three fields become editable only when the combo text equals
		// DatabaseSchema.CUSTOM_TYPE; any other type makes all three read-only.
		if (DatabaseTorqueSchemaPage.getTypeCombo(page).getText().equals(DatabaseSchema.CUSTOM_TYPE)) {
			DatabaseTorqueSchemaPage.getSizeText(page).setEditable(true);
			DatabaseTorqueSchemaPage.getLengthText(page).setEditable(true);
			DatabaseTorqueSchemaPage.getScaleText(page).setEditable(true);
		} else {
			DatabaseTorqueSchemaPage.getSizeText(page).setEditable(false);
			DatabaseTorqueSchemaPage.getLengthText(page).setEditable(false);
			DatabaseTorqueSchemaPage.getScaleText(page).setEditable(false);
		}
		// The notice goes out after the fields are updated, and only when a dialog page exists and
		// implements Listener.
		if ((DatabaseTorqueSchemaPage.getDialogPage(page) != null) && (DatabaseTorqueSchemaPage.getDialogPage(page) instanceof Listener)) {
			((Listener) DatabaseTorqueSchemaPage.getDialogPage(page)).handleEvent(new Event());
		}
	}
}
