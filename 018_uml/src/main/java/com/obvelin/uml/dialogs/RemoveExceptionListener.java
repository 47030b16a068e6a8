/*
 * Removes every selected exception of a constructor tab at once from both the visible list and the
 * builder, passing the same selection indices to each, then clears the selection and redraws the
 * list.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.ConstructorTabItem;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class RemoveExceptionListener extends SelectionAdapter {
	final ConstructorTabItem tabItem;
	public RemoveExceptionListener(ConstructorTabItem m) {
		this.tabItem = m;
	}
	public void widgetSelected(SelectionEvent e) {
		int[] indices = this.tabItem.exceptionsList.getSelectionIndices();
		// The indices are captured before the list changes, so the builder receives the positions
		// as they were when selected.
		this.tabItem.exceptionsList.remove(indices);
		this.tabItem.getBuilder().removeExceptions(indices);
		this.tabItem.exceptionsList.deselectAll();
		this.tabItem.exceptionsList.setRedraw(true);
		this.tabItem.exceptionsList.redraw();
	}
	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
	}
}
