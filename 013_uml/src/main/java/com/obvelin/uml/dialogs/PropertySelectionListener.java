/*
 * Keeps the property dialog's edit and remove buttons in step with the table: each selection
 * change in the viewer calls back into the dialog.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Detects selection changes
 *
 */
class PropertySelectionListener implements ISelectionChangedListener{

	final PropertyTableDialog owner;

	/**
	 * Creates a new PropertySelectionListener object.
	 */
	PropertySelectionListener(PropertyTableDialog owner) {
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event){
		// updateButtons enables edit and remove only while the selection is non-empty.
		owner.updateButtons();
	}
}
