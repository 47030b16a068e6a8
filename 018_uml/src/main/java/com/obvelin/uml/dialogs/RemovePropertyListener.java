/*
 * Deletes the selected property row from both the table and the selected profile's property copy,
 * and marks the tab changed.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.ui.editors.editmodel.ProfileProperties;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableItem;

class RemovePropertyListener extends SelectionAdapter {
	final ProfileSettingsTab owner;

	RemovePropertyListener(ProfileSettingsTab owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		int index = owner.table.getSelectionIndex();
		if (index == -1) {
			return;
		}
		TableItem item = owner.table.getItem(index);
		String key = item.getText(0);

		// Reserved keys stay, even though the Remove button is already disabled for them.
		boolean reserved = ProfileProperties.isReservedKey(key);
		if (reserved)
			return;

		Properties allProperties = (Properties) owner.propertiesByProfile.get(owner.selectedProfile);
		owner.changed = true;
		allProperties.remove(key);
		// Removing the same index from the table keeps the rows matching the map.
		owner.table.remove(index);
	}
}
