/*
 * On each stereotype combo edit, passes the combo text to the component tab's enableTabs and
 * reports a change only when that call returns true.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.ComponentTabItem;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class ComponentStereotypeListener implements ModifyListener {
	final ComponentTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;
	public ComponentStereotypeListener(ComponentTabItem m, ExtensionTabItemNotifier notifier) {
		tabItem = m;
		this.notifier = notifier;
	}

	public void modifyText(ModifyEvent e) 
	{
		// enableTabs runs on every edit, but when it returns false the notifier is not called for
		// that edit.
		if (tabItem.enableTabs(tabItem.stereotypeCombo.getText()))
		{
			notifier.hasChanged(tabItem);
		}
	}
}
