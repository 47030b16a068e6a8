/*
 * Calls TorqueObjectMappingWizardPage.refreshWizardStatus for the page held since construction
 * whenever the watched text is modified; the event itself is ignored.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.TorqueObjectMappingWizardPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class TorqueObjectTextChangeListener implements ModifyListener
{

	final TorqueObjectMappingWizardPage page;

	public TorqueObjectTextChangeListener(TorqueObjectMappingWizardPage page)
	{
		this.page = page;
	}

	public void modifyText(ModifyEvent e)
	{
		TorqueObjectMappingWizardPage.refreshWizardStatus(page);
	}
}
