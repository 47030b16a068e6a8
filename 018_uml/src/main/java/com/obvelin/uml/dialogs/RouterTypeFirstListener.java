/*
 * Sets the wire tab's router type to RouterType.get(1) when its control is selected;
 * RouterTypeSecondListener does the same with value 2.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.WirePropertiesTabItem;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class RouterTypeFirstListener extends SelectionAdapter {
	final WirePropertiesTabItem item;

	public RouterTypeFirstListener(WirePropertiesTabItem wirePropertiesTabItem) {
		item = wirePropertiesTabItem;
	}

	public void widgetSelected(SelectionEvent e) {
		item.setRouterType(RouterType.get(1));
	}
}
