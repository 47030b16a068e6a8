/*
 * Calls validateFields on every edit of the artifact name box, keeping the error message and OK
 * button in step with the current text.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class NameModifyListener implements ModifyListener
{
	/**
	 * Constructor.
	 */
	NameModifyListener(ArtifactPropertiesDialog dialog)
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
