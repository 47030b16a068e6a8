package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * This listener validate attribute name.
 */
class AttributeNameListener implements ModifyListener {

	/** The dialog. */
	final AttributeNameDialog dialog;

	/**
	 * Creates a new instance, using the specified parameters.
	 * 
	 * @param dialog
	 */
	AttributeNameListener(AttributeNameDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		// Every edit of the name text revalidates it, which updates the messages and the OK
		// button. The result is ignored.
		dialog.validateName();
	}

}
