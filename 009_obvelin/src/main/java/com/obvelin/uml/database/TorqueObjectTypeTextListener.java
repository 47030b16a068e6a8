/*
 * Every modification of the watched text leads to a call of the static refreshWizardStatus for its
 * page; the event's fields are never read.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.TorqueObjectMappingWizardPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class TorqueObjectTypeTextListener implements ModifyListener
{

	final TorqueObjectMappingWizardPage page;

	public TorqueObjectTypeTextListener(TorqueObjectMappingWizardPage page)
	{
		this.page = page;
	}

	public void modifyText(ModifyEvent e)
	{
		TorqueObjectMappingWizardPage.refreshWizardStatus(page);
	}
}
