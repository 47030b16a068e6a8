/*
 * On every text edit in the enumeration literal tab, first has the tab recheck completion through
 * canPerformCompletion, then reports the tab to the extension notifier; both steps run whatever
 * the new text is.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.EnumerationLiteralTabItem;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class EnumerationLiteralTextListener implements ModifyListener {
	final EnumerationLiteralTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;
	public EnumerationLiteralTextListener(EnumerationLiteralTabItem m,ExtensionTabItemNotifier notifier) {
		tabItem = m;
		this.notifier = notifier;
	}
	
	public void modifyText(ModifyEvent e) 
	{
		tabItem.canPerformCompletion();
		notifier.hasChanged(tabItem);
	}
}
