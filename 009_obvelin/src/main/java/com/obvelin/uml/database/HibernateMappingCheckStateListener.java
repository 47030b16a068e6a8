/*
 * Whenever a checkbox in the watched viewer changes state, re-runs the page's validatePage and
 * marks the page complete exactly when that validation returns true.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.ExternalHibernateMappingFileImportPage;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;

public class HibernateMappingCheckStateListener implements ICheckStateListener
{

	final ExternalHibernateMappingFileImportPage page;

	public HibernateMappingCheckStateListener(ExternalHibernateMappingFileImportPage page)
	{
		this.page = page;
	}

	public void checkStateChanged(CheckStateChangedEvent event)
	{
		this.page.setPageComplete(this.page.validatePage());
	}
}
