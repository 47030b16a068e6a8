/*
 * Runs the import of the page's DDL model as a workspace modification and reports success through
 * the first slot of a caller-supplied boolean array.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.wizard.page.ExternalDDLFileImportPage;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class DdlFileImportOperation extends WorkspaceModifyOperation
{

	final ExternalDDLFileImportPage page;
	/**
	 * Only results[0] is ever written, and only after performImport returns normally; on an
	 * exception it keeps whatever value the caller put there.
	 */
	private final boolean[] results;

	public DdlFileImportOperation(ExternalDDLFileImportPage page, boolean[] results)
	{
		this.page = page;
		this.results = results;
	}

	public void execute(IProgressMonitor monitor)
	{
		try
		{
			try
			{
				ExternalDDLFileImportPage.getDdlModel(this.page).performImport(monitor);
			}
			catch (Exception e)
			{
				DatabasePlugin.log(Messages2.getString(1487), e);
				this.page.setErrorMessage(Messages2.getString(1487));
				return;
			}
			this.results[0] = true;
		}
		finally
		{
			// Runs on both paths, including the early return after a failed import.
			monitor.done();
		}
	}
}
