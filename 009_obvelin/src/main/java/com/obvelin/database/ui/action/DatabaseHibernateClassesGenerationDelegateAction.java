package com.obvelin.database.ui.action;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseClassesHibernateWizard;
import com.obvelin.database.external.DatabaseHibernateClassesGenerationAction;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchPart;

/**
 * This class is the delegate action for the classes of a Hibernate configuration or of mapping
 * files: the wizard opens on the selected files.
 */
public class DatabaseHibernateClassesGenerationDelegateAction {
	private IStructuredSelection selection;

	private IWorkbenchPart part;

	public DatabaseHibernateClassesGenerationDelegateAction(DatabaseHibernateClassesGenerationAction delegate) {
		// Do nothing.
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		part = targetPart;
	}

	public void run(IAction action) {
		if (selection == null || selection.isEmpty()) {
			return;
		}
		DatabaseClassesHibernateWizard wizard = new DatabaseClassesHibernateWizard();
		wizard.init(part.getSite().getWorkbenchWindow().getWorkbench(), selection);
		WizardDialog dialog = new WizardDialog(DatabasePlugin.getActiveWorkbenchShell(), wizard);
		dialog.create();
		dialog.open();
	}

	public void selectionChanged(IAction action, ISelection newSelection) {
		selection = newSelection instanceof IStructuredSelection ? (IStructuredSelection) newSelection : null;
	}
}
