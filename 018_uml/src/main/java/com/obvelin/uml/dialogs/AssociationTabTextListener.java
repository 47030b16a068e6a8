/*
 * Marks an association tab as changed with the extension notifier on every text modification,
 * without reading the new text, so an edit that restores an earlier value is still reported.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.AssociationTabItem;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class AssociationTabTextListener implements ModifyListener {
	final AssociationTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;

	public AssociationTabTextListener(AssociationTabItem item, ExtensionTabItemNotifier notifier) {
		this.tabItem = item;
		this.notifier = notifier;
	}
	
	public void modifyText(ModifyEvent e)
	{
		notifier.hasChanged(tabItem);
	}
}
