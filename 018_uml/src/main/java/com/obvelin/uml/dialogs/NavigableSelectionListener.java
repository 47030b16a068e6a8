package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.AssociationEndTabItem;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * This listener is used to treat the event of the Navigability button.
 */
public class NavigableSelectionListener extends SelectionAdapter {
	final AssociationEndTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;

	/**
	 * Creates a new instance, using the specified parameters.
	 * 
	 * @param tabItem
	 */
	public NavigableSelectionListener(AssociationEndTabItem tabItem,
			ExtensionTabItemNotifier notifier) {
		this.tabItem = tabItem;
		this.notifier = notifier;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent arg0) {
		// The value is the inverse of the button: a checked button yields false.
		boolean isVisible = !tabItem.navigableButton
				.getSelection();

		// An unchecked end of an association the dialog started creating keeps it in creation mode.
		tabItem.parent.setCreating(isVisible
				&& tabItem.parent.getWasCreating());
		notifier.hasChanged(tabItem);
	}
}
