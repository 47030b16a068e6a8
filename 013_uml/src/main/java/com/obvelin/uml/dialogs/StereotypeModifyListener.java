/*
 * Revalidates the artifact dialog whenever the stereotype combo text changes, whether typed or
 * picked from the list, updating its OK button and error message.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class StereotypeModifyListener implements ModifyListener
{
	/**
	 * Constructor.
	 */
	StereotypeModifyListener(ArtifactPropertiesDialog dialog)
	{
		this.dialog = dialog;
	}

	/**
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent event)
	{
		dialog.validateFields();
	}

	final ArtifactPropertiesDialog dialog;
}
