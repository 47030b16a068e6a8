/*
 * On each edit of the node name, a non-empty name selects the instance level button. The name is
 * then copied into the tagged values and a change is reported.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.NodeTabItem;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class NodeNameModifyListener implements ModifyListener {

	final NodeTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;

	public NodeNameModifyListener(NodeTabItem tabItem,
			ExtensionTabItemNotifier notifier) {
		super();
		this.tabItem = tabItem;
		this.notifier = notifier;
	}

	public void modifyText(ModifyEvent e) {
		// Clearing the name leaves the button as it was; only a non-empty name sets it.
		if (!tabItem.nameText.getText().equals("")) {
			tabItem.instanceLevelButton.setSelection(true);
		}
		// The name is stored under "profile.object.name" even when it is empty.
		tabItem.taggedValues.put("profile.object.name", tabItem.nameText
				.getText());
		notifier.hasChanged(tabItem);
	}

}
