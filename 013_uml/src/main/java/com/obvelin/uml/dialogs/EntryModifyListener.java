/*
 * Revalidates a MappingEntryDialog on every text change, so its error message and OK button follow
 * the name combo and value box.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class EntryModifyListener implements ModifyListener
{

	/**
	 * Constructor.
	 */
	EntryModifyListener(MappingEntryDialog dialog)
	{
		this.dialog = dialog;
	}

	/**
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent event)
	{
		dialog.validate();
	}

	final MappingEntryDialog dialog;
}
