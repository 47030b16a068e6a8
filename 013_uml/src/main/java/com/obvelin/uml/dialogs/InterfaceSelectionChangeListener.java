/*
 * Passes table selection changes in InterfaceSelectionDialog to onSelectionChanged, which reads
 * the viewer's current selection rather than the event.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class InterfaceSelectionChangeListener implements ISelectionChangedListener {

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		owner.onSelectionChanged(event);
	}

	final InterfaceSelectionDialog owner;
	
	InterfaceSelectionChangeListener(InterfaceSelectionDialog owner){
		this.owner=owner;
	}
}
