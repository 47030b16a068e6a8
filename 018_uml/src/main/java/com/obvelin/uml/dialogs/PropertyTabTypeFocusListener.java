/*
 * When the type field loses focus, its current text goes through the tab's array-type handling,
 * just like a type picked through the chooser.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.PropertyTabItem;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

public class PropertyTabTypeFocusListener extends FocusAdapter {
	final PropertyTabItem item;

	public PropertyTabTypeFocusListener(PropertyTabItem propertyTabItem) {
		item = propertyTabItem;
	}

	public void focusLost(FocusEvent e) {
		item.manageArrayType(item.typeField.getText());
	}
}
