/*
 * Reports every text edit on an association end tab to the extension notifier, naming the tab as
 * the one that changed; neither the event nor the new text is inspected, so any modification
 * counts.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.AssociationEndTabItem;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class AssociationEndTextListener implements ModifyListener {
	final AssociationEndTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;
	public AssociationEndTextListener(AssociationEndTabItem associationEndTabItem, ExtensionTabItemNotifier notifier)
	{
		this.tabItem = associationEndTabItem;
		this.notifier = notifier;
	}
	
	public void modifyText(ModifyEvent e)
	{
		notifier.hasChanged(tabItem);
	}
}
