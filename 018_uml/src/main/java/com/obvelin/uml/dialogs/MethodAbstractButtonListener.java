package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MethodTabItem;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Notifies a change when the abstract button gets selected or deselected.
 */
public class MethodAbstractButtonListener extends SelectionAdapter {
	final MethodTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;

	/**
	 * Constructor with a MethodTabItem.
	 * 
	 * @param tabItem
	 */
	public MethodAbstractButtonListener(MethodTabItem tabItem,
			ExtensionTabItemNotifier notifier) {
		super();
		this.tabItem = tabItem;
		this.notifier = notifier;
	}

	/**
	 * Notify a change if the Abstract Button is selected or deselected.
	 * 
	 * @param e
	 *            {@link SelectionEvent}
	 */
	public void widgetSelected(SelectionEvent e) {
		// A click that checks or unchecks abstract calls hasChanged, so either change is
		// recorded through this listener.
		notifier.hasChanged(tabItem);
	}
}
