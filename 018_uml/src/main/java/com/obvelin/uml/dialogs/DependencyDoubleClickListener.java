/*
 * Receives double-clicks in the dependency view and reads the first selected element as a
 * dependency item.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;
import com.obvelin.uml.std.external.DependencyView.Item;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.StructuredSelection;

public class DependencyDoubleClickListener implements IDoubleClickListener {
	final DependencyView view;

	public DependencyDoubleClickListener(DependencyView view) {
		this.view = view;
	}
	public void doubleClick(DoubleClickEvent event) {
		// The cast assumes the viewer reports a StructuredSelection whose first element is an
		// Item; an empty selection yields null.
		StructuredSelection selection = (StructuredSelection) event.getSelection();
		Item item = (Item) selection.getFirstElement();
	}
}
