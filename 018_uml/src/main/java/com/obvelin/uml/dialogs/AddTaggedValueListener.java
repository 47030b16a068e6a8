/*
 * Adds a tagged value row when selected. It opens a PropertyEditDialog seeded with the keys
 * already collected from the tab. Only when that dialog closes with OK does it append a name/value
 * row and tell the tab's notifier of the change.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.PropertyEditDialog;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.TaggedValuesTabItem;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableItem;

public class AddTaggedValueListener extends SelectionAdapter {
	final TaggedValuesTabItem item;

	public AddTaggedValueListener(TaggedValuesTabItem propertyTabItem) {
		item = propertyTabItem;
	}

	public void widgetSelected(SelectionEvent e) {
		PropertyEditDialog stereotypeDlg = new PropertyEditDialog(item.collectKeys(), TaggedValuesTabItem.DIALOG_SHELL_TITLE,
				TaggedValuesTabItem.DIALOG_CREATION_TITLE);

		if (stereotypeDlg.open() == Window.OK) {
			TableItem new_item = new TableItem(item.taggedValuesTable, 64);
			new_item.setText(0, stereotypeDlg.getName());
			new_item.setText(1, stereotypeDlg.getValue());
			item.notifier.hasChanged(item);
		}
	}
}
