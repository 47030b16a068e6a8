/*
 * Reports every text edit on the node tab widgets it is attached to as a change, without looking
 * at the new text.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.NodeTabItem;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Implements a modify listener.
 */
public class NodeModifyListener implements ModifyListener {

	/**
	 * The tab item is handed to the notifier so it knows which tab changed.
	 */
	final NodeTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;

	public NodeModifyListener(NodeTabItem tabItem,
			ExtensionTabItemNotifier notifier) {
		super();
		this.tabItem = tabItem;
		this.notifier = notifier;
	}

	public void modifyText(ModifyEvent e) {
		notifier.hasChanged(tabItem);
	}
}
