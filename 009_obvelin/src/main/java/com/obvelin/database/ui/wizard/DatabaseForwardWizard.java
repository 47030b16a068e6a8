/*
 * Forward-engineers SQL through DatabaseForwardSqlOperation. init records the selected file and,
 * if the constructor was given no DatabaseSQL, looks one up for that file. performFinish then runs
 * the operation in the workspace, and the static getters give outside code the SQL, the selected
 * files and the page.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.ui.wizard.page.DatabaseForwardWizardPage;
import com.obvelin.uml.database.DatabaseForwardSqlOperation;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SqlFileManager;
import com.obvelin.uml.database.ResourceLocator;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class DatabaseForwardWizard extends Wizard implements INewWizard {

	private DatabaseForwardWizardPage page;
	private DatabaseSQL sql;
	/**
	 * A raw list holding at most the one file taken from the selection. It is created in init, so
	 * performFinish relies on init having run.
	 */
	private ArrayList selectedFiles;

	public DatabaseForwardWizard() {
		super();
	}

	public DatabaseForwardWizard(DatabaseSQL sql) {
		super();
		this.sql = sql;
	}

	public void applyDefaultImage() {
		setDefaultPageImageDescriptor(DatabasePlugin.getPlugin()
				.getImageDescriptor(Messages4.getString(1915)));
	}

	@Override
	public void addPages() {
		super.addPages();
		ResourceLocator.checkLicense();
		page = new DatabaseForwardWizardPage(null, Messages4.getString(300));
		addPage(page);
	}

	public boolean performFinish() {

		// The operation stores its outcome in result[0]
		boolean[] result = new boolean[1];
		DatabaseForwardSqlOperation operation = new DatabaseForwardSqlOperation(
				this, result);
		try {
			// The operation runs only when an SQL object with a connection exists and a file was
			// selected. Otherwise result[0] stays false and the finish is refused without a log
			// entry.
			if (sql != null && sql.getConnection() != null && !selectedFiles.isEmpty()) {
				IWorkspace workspace = ResourcesPlugin.getWorkspace();
				// With a null progress monitor, the workspace run reports no progress.
				workspace.run(operation, null);
			}
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getString(1440), e);
		}
		return result[0];
	}

	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
		setWindowTitle(Messages4.getString(299));
		setNeedsProgressMonitor(true);
		selectedFiles = new ArrayList();
		if (currentSelection != null
				&& currentSelection.getFirstElement() != null
				&& currentSelection.getFirstElement() instanceof IFile) {
			// Find associated SQL object
			if (sql == null) {
				// An SQL object passed to the constructor takes precedence over this lookup from
				// the file.
				sql = SqlFileManager
						.findSql((IFile) currentSelection.getFirstElement());
			}
			selectedFiles.add((IFile) currentSelection.getFirstElement());
		}
	}

	public static DatabaseSQL getSql(DatabaseForwardWizard wizard) {
		return wizard.sql;
	}

	public static ArrayList getSelectedFiles(DatabaseForwardWizard wizard) {
		return wizard.selectedFiles;
	}

	public static DatabaseForwardWizardPage getPage(
			DatabaseForwardWizard wizard) {
		return wizard.page;
	}
}
