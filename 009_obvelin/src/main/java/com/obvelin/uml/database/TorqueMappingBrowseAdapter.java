/*
 * On selection, calls the static openFileDialogStatic of ExternalTorqueMappingFileImportPage for
 * the page held since construction; the event's own details are not used.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.ExternalTorqueMappingFileImportPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class TorqueMappingBrowseAdapter extends SelectionAdapter
{

	final ExternalTorqueMappingFileImportPage page;

	public TorqueMappingBrowseAdapter(ExternalTorqueMappingFileImportPage page)
	{
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e)
	{
		ExternalTorqueMappingFileImportPage.openFileDialogStatic(page);
	}
}
