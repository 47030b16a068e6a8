/*
 * Public check listener that makes a CheckedTreeViewer check or uncheck the clicked element's
 * whole subtree, then recompute the checked and grayed marks of its ancestors; events from other
 * viewers are ignored.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;

public class SubtreeCheckListener implements ICheckStateListener{
	/**
	 * @see org.eclipse.jface.viewers.ICheckStateListener#checkStateChanged(org.eclipse.jface.viewers.CheckStateChangedEvent)
	 */
	@Override
	public void checkStateChanged(CheckStateChangedEvent event) {
		Object check = event.getSource();
		if(check instanceof CheckedTreeViewer){
			((CheckedTreeViewer) check).setSubtreeChecked(event.getElement(), event.getChecked());
			((CheckedTreeViewer) check).updateParentState(event.getElement());
		}
	}
}
