package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;

/*******************************************************************************
 * Save check state change for the checked node
 ******************************************************************************/
class TreeCheckStateListener implements ICheckStateListener {

	final TagEditorComposite panel;

	TreeCheckStateListener(TagEditorComposite panel) {
		this.panel = panel;
	}

	/**
	 * Copies the check box state into the node's used flag; the element must be a ProfileNode or
	 * the cast fails.
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		((ProfileNode) event.getElement()).setUsed(event.getChecked());
		panel.changed = true;
	}
}
