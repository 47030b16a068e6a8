/*
 * Passes each viewer selection change to the explorer so it can react to what is now selected. The
 * listener holds no state beyond the explorer reference.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.explorer.AbstractModelExplorer;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * The 'SelectionChangedListener' Class.
 *
 */
public class ExplorerSelectionListener implements ISelectionChangedListener {

	final AbstractModelExplorer explorer;

	public ExplorerSelectionListener(AbstractModelExplorer explorer) {
		super();
		this.explorer = explorer;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(final SelectionChangedEvent event) {
		// The event carries the new selection, and the explorer reads it from there.
		explorer.handleSelectionChanged(event);
	}
}
