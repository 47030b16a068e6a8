/*
 * Checks that the configured database driver loads and that a test connection opens, then runs the
 * wizard's selected SQL files through a SqlScriptRunner. The runner uses the page's statement
 * separator and on-error action. Running as an IWorkspaceRunnable, it reports its result through
 * index 0 of a caller-owned boolean array.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.wizard.DatabaseForwardWizard;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Runs the selected SQL files against the database of the forward wizard.
 */
public class DatabaseForwardSqlOperation implements IWorkspaceRunnable {
	final DatabaseForwardWizard wizard;
	private final boolean[] success;

	public DatabaseForwardSqlOperation(DatabaseForwardWizard wizard, boolean[] success) {
		this.wizard = wizard;
		this.success = success;
	}

	public void run(final IProgressMonitor monitor) {
		try {
			monitor.beginTask("Database Forward SQL", 2000);

			// A failed driver load or connection test sets success to false explicitly and returns
			// before any script runs.
			if (!SqlConnectionVerifier.loadDriver(
					DatabaseForwardWizard.getSql(wizard).getConnectionInfo().getDriver(),
					DatabaseForwardWizard.getSql(wizard).getConnectionInfo().getClasspathUrls(),
					false)) {
				success[0] = false;
				return;
			}

			if (!SqlConnectionVerifier.testConnection(
					DatabaseForwardWizard.getSql(wizard).getConnectionInfo().getDriver(),
					DatabaseForwardWizard.getSql(wizard).getConnectionInfo().getUrl(),
					DatabaseForwardWizard.getSql(wizard).getConnectionInfo().getUsername(),
					DatabaseForwardWizard.getSql(wizard).getConnectionInfo().getPassword(),
					DatabaseForwardWizard.getSql(wizard).getConnectionInfo().getClasspathUrls(),
					false)) {
				success[0] = false;
				return;
			}

			// The runner receives the selected files in its constructor and again as a SqlFileList
			// through setFiles before execute.
			SqlScriptRunner sqlScriptRunner = new SqlScriptRunner(
					new ConnectionProvider(DatabaseForwardWizard.getSql(wizard).getConnectionInfo()),
					DatabaseForwardWizard.getSelectedFiles(wizard));
			sqlScriptRunner.setDelimiterType(DatabaseForwardWizard.getPage(wizard).getStatementSeparator());
			sqlScriptRunner.setOnErrorAction(DatabaseForwardWizard.getPage(wizard).getOnErrorAction());
			SqlFileList fileList = new SqlFileList();
			try {
				fileList.addAll(DatabaseForwardWizard.getSelectedFiles(wizard));
				sqlScriptRunner.setFiles(fileList);
				sqlScriptRunner.execute();
			} catch (Throwable th) {
				DatabasePlugin.log(new StringBuilder("Unable to insert sqlFiles : ").append(th).toString());
				return;
			}

			success[0] = true;
		} finally {
			monitor.done();
		}
	}

}
