/*
 * Any change to the watched text makes it call TorqueObjectMappingWizardPage.refreshWizardStatus
 * with the page given at construction; the event is otherwise unused.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.TorqueObjectMappingWizardPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class TorqueObjectPackageTextListener implements ModifyListener
{

	final TorqueObjectMappingWizardPage page;

	public TorqueObjectPackageTextListener(TorqueObjectMappingWizardPage page)
	{
		this.page = page;
	}

	public void modifyText(ModifyEvent e)
	{
		TorqueObjectMappingWizardPage.refreshWizardStatus(page);
	}
}
