/*
 * Refreshes the wizard status of its page through the static refreshWizardStatus on each
 * modification of the watched text, without reading the ModifyEvent.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.TorqueObjectMappingWizardPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class TorqueObjectOptionTextListener implements ModifyListener
{

	final TorqueObjectMappingWizardPage page;

	public TorqueObjectOptionTextListener(TorqueObjectMappingWizardPage page)
	{
		this.page = page;
	}

	public void modifyText(ModifyEvent e)
	{
		TorqueObjectMappingWizardPage.refreshWizardStatus(page);
	}
}
