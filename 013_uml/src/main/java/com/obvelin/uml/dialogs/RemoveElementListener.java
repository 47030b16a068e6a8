package com.obvelin.uml.dialogs;

import java.util.Iterator;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Removes every selected element from the exceptions list. With an empty or non-structured
 * selection nothing changes.
 */
class RemoveElementListener extends SelectionAdapter {
	final OperationEditDialog owner;

	RemoveElementListener(OperationEditDialog dialog) {
		super();
		this.owner = dialog;
	}

	public void widgetSelected(SelectionEvent e) {
		// Obtain the viewer's selection
		ISelection selection = owner.exceptionsViewer.getSelection();
		// verify if the selection is an instance of IStructuredSelection
		if (selection instanceof IStructuredSelection) {
			// obtain an iterator
			Iterator iter = ((IStructuredSelection) selection).iterator();
			// process the selected elements
			while (iter.hasNext()) {
				// remove selected elements from the list viewer
				owner.exceptionsViewer.remove(iter.next());
			}
		}
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
	}
}
