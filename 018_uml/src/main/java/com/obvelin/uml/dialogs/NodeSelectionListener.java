/*
 * Reports every selection on the node tab widgets it is attached to as a change. Default selection
 * keeps SelectionAdapter's empty handler.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.NodeTabItem;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class NodeSelectionListener extends SelectionAdapter {

	final NodeTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;

	public NodeSelectionListener(NodeTabItem tabItem,
			ExtensionTabItemNotifier notifier) {
		super();
		this.tabItem = tabItem;
		this.notifier = notifier;
	}

	public void widgetSelected(SelectionEvent e) {
		notifier.hasChanged(tabItem);
	}

}
