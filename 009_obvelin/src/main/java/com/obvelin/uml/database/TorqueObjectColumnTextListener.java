/*
 * Each modification of the watched text triggers TorqueObjectMappingWizardPage.refreshWizardStatus
 * on the page; nothing in the event is inspected and no page state is changed here.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.TorqueObjectMappingWizardPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class TorqueObjectColumnTextListener implements ModifyListener
{

	final TorqueObjectMappingWizardPage page;

	public TorqueObjectColumnTextListener(TorqueObjectMappingWizardPage page)
	{
		this.page = page;
	}

	public void modifyText(ModifyEvent e)
	{
		TorqueObjectMappingWizardPage.refreshWizardStatus(page);
	}
}
