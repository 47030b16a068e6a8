package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MethodTabItem;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Notifies a change when the final button gets selected or deselected.
 */
public class MethodFinalButtonListener extends SelectionAdapter {
	final MethodTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;

	/**
	 * Constructor with MethodTabItem
	 * 
	 * @param tabItem
	 */
	public MethodFinalButtonListener(MethodTabItem tabItem,
			ExtensionTabItemNotifier notifier) {
		super();
		this.tabItem = tabItem;
		this.notifier = notifier;
	}

	/**
	 * Notify a change if the final button is selected or deselected.
	 * 
	 * @param e
	 *            {@link SelectionEvent}
	 */
	public void widgetSelected(SelectionEvent e) {
		// A click that checks or unchecks final calls hasChanged, so either change is recorded
		// through this listener.
		notifier.hasChanged(tabItem);
	}
}
