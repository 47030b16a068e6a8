/*
 * Creates an SQL model from the wizard's SQL page and saves it inside a workspace modify
 * operation. The caller's one-element result flag is set to true only when creation returns
 * non-null and saveSql succeeds.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.ui.wizard.DatabaseGenerationDataSQLResourceDelegateWizard;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class DataSqlResourceGenerationOperation extends
		WorkspaceModifyOperation {
	final DatabaseGenerationDataSQLResourceDelegateWizard wizard;
	private final boolean[] result;

	public DataSqlResourceGenerationOperation(
			DatabaseGenerationDataSQLResourceDelegateWizard wizard, boolean[] result) {
		this.wizard = wizard;
		this.result = result;
	}

	@Override
	public void execute(IProgressMonitor monitor) {
		try {
			monitor.beginTask(Messages4.getString(1464), 3);
			DatabaseSQL newSQL = DatabaseGenerationDataSQLResourceDelegateWizard
					.getSqlPage(wizard).createSqlModel();
			if (newSQL == null)
				return;
			monitor.worked(1);
			// saveSql receives the same monitor, so it can report its own progress; a false return
			// leaves the result unset.
			if (!DatabaseGenerationDataSQLResourceDelegateWizard.getSqlPage(
					wizard).saveSql(monitor, newSQL))
				return;
			result[0] = true;
		} finally {
			monitor.done();
		}
	}
}
