/*
 * Sets the wire tab's router type to RouterType.get(2) when its control is selected;
 * RouterTypeFirstListener does the same with value 1.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.WirePropertiesTabItem;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class RouterTypeSecondListener extends SelectionAdapter {
	final WirePropertiesTabItem item;

	public RouterTypeSecondListener(WirePropertiesTabItem wirePropertiesTabItem) {
		item = wirePropertiesTabItem;
	}

	public void widgetSelected(SelectionEvent e) {
		item.setRouterType(RouterType.get(2));
	}

}
