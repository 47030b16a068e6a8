/*
 * Keeps the dimension field in line with the return type and reports every return type edit to the
 * notifier.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MethodTabItem;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class MethodReturnTypeChangedListener implements ModifyListener {

	final MethodTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;

	public MethodReturnTypeChangedListener(MethodTabItem tabItem,
			ExtensionTabItemNotifier notifier) {
		super();
		this.tabItem = tabItem;
		this.notifier = notifier;
	}

	public void modifyText(ModifyEvent e) {
		// This is an exact, case-sensitive match. Only "void" resets the dimension to 0 in both
		// the field and the builder and disables the field. Any other text enables it again.
		if (tabItem.returnTypeCombo.getText().equals("void")) {
			WidgetUtil.setText(tabItem.dimensionCombo, "0");
			tabItem.getBuilder().setDimension(0);
			tabItem.dimensionCombo.setEnabled(false);
		} else {
			tabItem.dimensionCombo.setEnabled(true);
		}
		notifier.hasChanged(tabItem);
	}

}
