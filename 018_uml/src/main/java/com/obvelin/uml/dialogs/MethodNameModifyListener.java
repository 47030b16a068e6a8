/*
 * Reports a change only when the method name text differs from the name the builder currently
 * holds.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MethodTabItem;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class MethodNameModifyListener implements ModifyListener {

	final MethodTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;

	public MethodNameModifyListener(MethodTabItem tabItem,
			ExtensionTabItemNotifier notifier) {
		super();
		this.tabItem = tabItem;
		this.notifier = notifier;
	}

	public void modifyText(ModifyEvent e) {
		// If the text is edited back to the builder's name, for example by typing and then
		// deleting a letter, the notifier is not called for that edit.
		if (!tabItem.nameText.getText().equals(tabItem.getBuilder().getName())) {
			notifier.hasChanged(tabItem);
		}
	}

}
