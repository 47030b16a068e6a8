package com.obvelin.database.ui.action;

import com.obvelin.database.external.DatabaseHibernateXDocletAction;
import com.obvelin.database.external.XDocletHibernateJavaWizard;

import org.eclipse.ui.IWorkbenchWizard;

/**
 * This class is the delegate action for the XDoclet Hibernate mappings: the wizard opens on the
 * selected Java elements.
 */
public class DatabaseHibernateXDocletDelegateAction extends SelectionWizardDelegateAction {

	public DatabaseHibernateXDocletDelegateAction(DatabaseHibernateXDocletAction delegate) {
		// Do nothing.
	}

	protected IWorkbenchWizard createWizard() {
		return new XDocletHibernateJavaWizard();
	}
}
