package com.obvelin.database.ui.action;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseHibernateXDocletAction;
import com.obvelin.database.external.XDocletHibernateJavaWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchPart;

/**
 * This class is the delegate action for the XDoclet Hibernate mappings: the wizard opens on the
 * selected Java elements.
 */
public class DatabaseHibernateXDocletDelegateAction {
	private IStructuredSelection selection;

	private IWorkbenchPart part;

	public DatabaseHibernateXDocletDelegateAction(DatabaseHibernateXDocletAction delegate) {
		// Do nothing.
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		part = targetPart;
	}

	public void run(IAction action) {
		if (selection == null || selection.isEmpty()) {
			return;
		}
		XDocletHibernateJavaWizard wizard = new XDocletHibernateJavaWizard();
		wizard.init(part.getSite().getWorkbenchWindow().getWorkbench(), selection);
		WizardDialog dialog = new WizardDialog(DatabasePlugin.getActiveWorkbenchShell(), wizard);
		dialog.create();
		dialog.open();
	}

	public void selectionChanged(IAction action, ISelection newSelection) {
		selection = newSelection instanceof IStructuredSelection ? (IStructuredSelection) newSelection : null;
	}
}
