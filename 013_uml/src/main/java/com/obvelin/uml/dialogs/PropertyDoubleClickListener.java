package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;

/**
 * Handles double clicks on properties to pop up a dialog allowing editing of the properties.
 */
class PropertyDoubleClickListener implements IDoubleClickListener{

	final PropertyTableDialog owner;

	/**
	 * Creates a new PropertyDoubleClickListener object.
	 */
	PropertyDoubleClickListener(PropertyTableDialog owner) {
		this.owner = owner;
	}

	/*  (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IDoubleClickListener#doubleClick(org.eclipse.jface.viewers.DoubleClickEvent)
	 */
	public void doubleClick(DoubleClickEvent event) {
		// Nothing happens if the selection is empty.
		owner.editSelected();
	}
}
