/*
 * Adapts the stereotype change callback to the dependency tab by reporting the tab to the
 * extension notifier each time stereotypesChanged is invoked; no stereotype data is read here.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.DependencyTabItem;

public class DependencyStereotypesListener extends StereotypeChangeListener {
	final DependencyTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;
	
	public DependencyStereotypesListener(DependencyTabItem m, ExtensionTabItemNotifier notifier) {
		this.tabItem = m;
		this.notifier = notifier;
	}
	
	public void stereotypesChanged()
	{
		notifier.hasChanged(tabItem);
	}
}
