/*
 * Opens the Hibernate configuration import wizard for a file selected in the workbench. The host
 * calls setActivePart and selectionChanged before run: selectionChanged records the selection and
 * takes its first element as the file, and setActivePart records the part whose workbench the
 * wizard is initialised with. For a file whose name ends in the configuration extension,
 * optionally followed by the secondary extension, run loads the configuration and stops with a
 * logged and displayed message if it cannot be found. For any other file the wizard still opens,
 * but it is given no configuration.
 */
package com.obvelin.database.ui.action;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseHibernateConfigurationImportAction;
import com.obvelin.database.external.DatabaseHibernateConfigurationImportWizard;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseHibernateConfiguration;
import com.obvelin.uml.database.HibernateConfigurationFinder;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchPart;

/**
 * This class is the delegate action for importing hibernate configuration.
 */
public class DatabaseHibernateConfigurationImportDelegateAction {

	private IFile file;
	private ISelection selection;
	private IWorkbenchPart part;

	/**
	 * The delegate argument is not stored.
	 */
	public DatabaseHibernateConfigurationImportDelegateAction(DatabaseHibernateConfigurationImportAction delegate) {
		// Do nothing.
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		part = targetPart;
	}

	public void run(IAction action) {
		// With no file selected, run returns without any message.
		if (file == null) {
			return;
		}

		// Stays null when the file name does not match, and that null is what the wizard receives.
		DatabaseHibernateConfiguration databaseHibernateConfiguration = null;
		// Two name forms are accepted, name.FILE_EXTENSION and
		// name.FILE_EXTENSION.SECONDARY_EXTENSION; only the last path segment is checked, so
		// folder names play no part.
		if (file.getFullPath().lastSegment().endsWith("." + DatabaseHibernateConfiguration.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION) || file.getFullPath().lastSegment().endsWith("." + DatabaseHibernateConfiguration.FILE_EXTENSION)) { //$NON-NLS-1$ //$NON-NLS-2$
			databaseHibernateConfiguration = HibernateConfigurationFinder.findHibernateConfiguration(file);
			// A matching name whose configuration cannot be found is logged with the full path and
			// reported to the user, and no wizard opens.
			if (databaseHibernateConfiguration == null) {
				DatabasePlugin.log(Messages2.getString(325) + " " + file.getFullPath()); //$NON-NLS-1$
				ResourceLocator.showMessage(Messages2.getString(1416), Messages2.getString(325));
				return;
			}
		}
		DatabaseHibernateConfigurationImportWizard databaseHibernateConfigurationImportWizard = new DatabaseHibernateConfigurationImportWizard(databaseHibernateConfiguration);
		// The wizard is initialised with the workbench reached through the part recorded by
		// setActivePart.
		databaseHibernateConfigurationImportWizard.init(part.getSite().getWorkbenchWindow().getWorkbench(), (IStructuredSelection) selection);
		WizardDialog databaseHibernateConfigurationImportWizardDialog = new WizardDialog(DatabasePlugin.getActiveWorkbenchShell(), databaseHibernateConfigurationImportWizard);
		databaseHibernateConfigurationImportWizardDialog.create();
		databaseHibernateConfigurationImportWizardDialog.open();
	}

	public void selectionChanged(IAction action, ISelection newSelection) {
		selection = newSelection;
		// A non-structured or empty selection clears the file, which makes the next run do
		// nothing.
		if (newSelection instanceof IStructuredSelection) {
			if (((IStructuredSelection) newSelection).getFirstElement() != null) {
				file = (IFile) ((IStructuredSelection) newSelection).getFirstElement();
			} else {
				file = null;
			}
		} else {
			file = null;
		}
	}

}
