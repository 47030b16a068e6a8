/*
 * Removes the selected row of the tagged values table and reports the change. With no selection
 * (index -1) it returns without touching the table or the notifier.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.TaggedValuesTabItem;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class RemoveTaggedValueListener extends SelectionAdapter {
	final TaggedValuesTabItem item;

	public RemoveTaggedValueListener(TaggedValuesTabItem propertyTabItem) {
		item = propertyTabItem;
	}

	public void widgetSelected(SelectionEvent e) {

		int index = item.taggedValuesTable.getSelectionIndex();
		if (index == -1) {
			return;
		}
		item.taggedValuesTable.remove(index);
		item.notifier.hasChanged(item);
	}
}
