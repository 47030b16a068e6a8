package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Edits a selected property
 */
class EditPropertyListener extends SelectionAdapter{

	final PropertyTableDialog owner;

	/**
	 * Creates a new EditPropertyListener object.
	 */
	EditPropertyListener(PropertyTableDialog owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent event){
		owner.editSelected();
	}
}
