/*
 * Calls TorqueObjectMappingWizardPage.refreshWizardStatus for its page on both ordinary and
 * default selection, so a click and a double-click or Enter refresh the status alike; event
 * details are ignored.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.TorqueObjectMappingWizardPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class TorqueObjectDefaultSelectionListener implements SelectionListener
{

	final TorqueObjectMappingWizardPage page;

	public TorqueObjectDefaultSelectionListener(TorqueObjectMappingWizardPage page)
	{
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e)
	{
		TorqueObjectMappingWizardPage.refreshWizardStatus(page);
	}

	public void widgetDefaultSelected(SelectionEvent e)
	{
		TorqueObjectMappingWizardPage.refreshWizardStatus(page);
	}
}
