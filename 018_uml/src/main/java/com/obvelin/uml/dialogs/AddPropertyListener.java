/*
 * Handles the Add button: asks for a new key and value, then records the pair as a new table row
 * and in the selected profile's working copy of properties, and flags the tab as changed so
 * performApply saves it.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.PropertyEditDialog;
import com.obvelin.uml.common.utils.Properties;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableItem;

class AddPropertyListener extends SelectionAdapter {
	final ProfileSettingsTab owner;

	AddPropertyListener(ProfileSettingsTab owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		// Reads the copy held for the selected profile; the Add button is enabled only while a
		// profile is selected.
		Properties allProperties = (Properties) owner.propertiesByProfile.get(owner.selectedProfile);
		PropertyEditDialog dialog = new PropertyEditDialog(owner.getPropertyKeys(allProperties), ProfileSettingsTab.KEY_LABEL, ProfileSettingsTab.VALUE_LABEL);

		if (dialog.open() == Window.OK) {
			TableItem item = new TableItem(owner.table, SWT.WRAP);
			String key = dialog.getName();
			String value = dialog.getValue();
			item.setText(0, key);
			item.setText(1, value);
			allProperties.put(key, value);
			owner.changed = true;
		}
	}
}
