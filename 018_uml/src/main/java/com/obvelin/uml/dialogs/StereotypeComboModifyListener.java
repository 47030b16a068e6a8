/*
 * On every text change of the stereotype combo, passes the new text to the tab's enableTabs. It
 * notifies the separately supplied notifier only when that call returns true.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.SimpleStereotypeTabItem;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class StereotypeComboModifyListener implements ModifyListener {
	final SimpleStereotypeTabItem item;
	private final ExtensionTabItemNotifier notifier;

	public StereotypeComboModifyListener(SimpleStereotypeTabItem item, ExtensionTabItemNotifier notifier) {
		this.item = item;
		this.notifier = notifier;
	}

	public void modifyText(ModifyEvent e) {
		if (item.enableTabs(item.stereotypeCombo.getText())) {
			notifier.hasChanged(item);
		}
	}
}
