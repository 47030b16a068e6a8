/*
 * Shares the editTaggedValue path with EditTaggedValueListener, so mouse and button editing behave
 * alike; other mouse events keep MouseAdapter's empty handlers.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.TaggedValuesTabItem;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

/**
 * Edits the selected tagged value on double click.
 */

public class TaggedValuesMouseListener extends MouseAdapter {
	final TaggedValuesTabItem item;

	public TaggedValuesMouseListener(TaggedValuesTabItem propertyTabItem) {
		item = propertyTabItem;
	}

	public void mouseDoubleClick(MouseEvent e) {
		item.editTaggedValue();
	}

}
