package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MethodTabItem;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Remove one Exception from the list of exceptions.
 */
public class MethodRemoveExceptionListener extends SelectionAdapter {
	final MethodTabItem tabItem;

	/**
	 * Constructor with a MethodTabItem
	 * 
	 * @param tabItem
	 */
	public MethodRemoveExceptionListener(MethodTabItem tabItem) {
		super();
		this.tabItem = tabItem;
	}

	/**
	 * Remove one or more Exceptions/Errors from the list of exceptions.
	 * 
	 * @param e
	 *            {@link SelectionEvent}
	 */
	public void widgetSelected(SelectionEvent e) {
		// The same indices go to both the list and the builder, so exception order in each must
		// match. No selection removes nothing from the list.
		int[] selection = tabItem.exceptionsList.getSelectionIndices();
		tabItem.exceptionsList.remove(selection);
		tabItem.getBuilder().removeExceptions(selection);
		tabItem.exceptionsList.deselectAll();
		tabItem.exceptionsList.setRedraw(true);
		// No change notice is sent here, unlike parameter removal.
		tabItem.exceptionsList.redraw();
	}

	/**
	 * Handles the default selection of the button.
	 * 
	 * @param e
	 *            the selection event
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		//Unused
	}

}
