/*
 * Reacts to every modification of the watched text by calling the page's static
 * refreshWizardStatus; the event carries nothing this listener uses.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.TorqueObjectMappingWizardPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class TorqueObjectTableTextListener implements ModifyListener
{

	final TorqueObjectMappingWizardPage page;

	public TorqueObjectTableTextListener(TorqueObjectMappingWizardPage page)
	{
		this.page = page;
	}

	public void modifyText(ModifyEvent e)
	{
		TorqueObjectMappingWizardPage.refreshWizardStatus(page);
	}
}
