/*
 * On each edit, passes the stereotype combo text to enableTabs. The notifier is called only when
 * enableTabs returns true, so edits for which it returns false send no notice.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.NodeTabItem;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class NodeStereotypeModifyListener implements ModifyListener {

	final NodeTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;

	public NodeStereotypeModifyListener(NodeTabItem tabItem,
			ExtensionTabItemNotifier notifier) {
		super();
		this.tabItem = tabItem;
		this.notifier = notifier;
	}

	public void modifyText(ModifyEvent e) {
		if (tabItem.enableTabs(tabItem.stereotypeCombo.getText())) {
			notifier.hasChanged(tabItem);
		}
	}

}
