/*
 * Forwards a selection to editTaggedValue, the same edit path that TaggedValuesMouseListener uses
 * for double clicks.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.TaggedValuesTabItem;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class EditTaggedValueListener extends SelectionAdapter {
	final TaggedValuesTabItem item;

	public EditTaggedValueListener(TaggedValuesTabItem propertyTabItem) {
		item = propertyTabItem;
	}

	public void widgetSelected(SelectionEvent e) {
		item.editTaggedValue();
	}

}
