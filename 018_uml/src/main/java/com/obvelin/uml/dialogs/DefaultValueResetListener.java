package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.AssociationEndTabItem;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * This listener will reset the default value and is monitoring changes of user selection.
 */
public class DefaultValueResetListener extends SelectionAdapter {
	final AssociationEndTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;

	/**
	 * Creates a new instance, using the specified parameters.
	 * 
	 * @param tabItem
	 */
	public DefaultValueResetListener(AssociationEndTabItem tabItem,
			ExtensionTabItemNotifier notifier) {
		this.tabItem = tabItem;
		this.notifier = notifier;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent arg0) {
		// Restores the default value.
		tabItem.resetDefaultValue();
		// Notification follows the reset, so receivers see the restored value.
		notifier.hasChanged(tabItem);
	}

}
