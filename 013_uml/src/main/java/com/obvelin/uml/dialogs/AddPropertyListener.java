package com.obvelin.uml.dialogs;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Handles button events from the add button
 */
class AddPropertyListener extends SelectionAdapter{

	final PropertyTableDialog owner;

	/**
	 * Creates a new AddPropertyListener object.
	 */
	AddPropertyListener(PropertyTableDialog owner) {
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event){
		ResourceSelectionDialog2 dialog = new ResourceSelectionDialog2(owner.getOtherNames(null), null, null);
		if(dialog.open() == Window.OK){
			// put replaces any existing entry with the same name.
			owner.properties.put(dialog.getName(), dialog.getValue());
			// Re-sorts the rows and rechecks the OK button.
			owner.refreshAll();
		}
	}
}
