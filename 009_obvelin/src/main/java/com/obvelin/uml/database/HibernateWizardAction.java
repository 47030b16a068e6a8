/*
 * Runs the XDoclet Hibernate Java wizard in a dialog on the active workbench shell. The wizard is
 * initialised with no workbench and no selection.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.XDocletHibernateJavaWizard;
import com.obvelin.database.external.profile.HibernateProfile;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.WizardDialog;

public class HibernateWizardAction extends Action {
	final HibernateProfile profile;
	
	public HibernateWizardAction(final HibernateProfile profile, final String name) {
		super(name);
		this.profile = profile;
	}
	
	public void run() {
		XDocletHibernateJavaWizard wizard = new XDocletHibernateJavaWizard();
		wizard.init(null, null);
		WizardDialog dialog = new WizardDialog(DatabasePlugin.getActiveWorkbenchShell(), wizard);
		// create builds the dialog's controls before open shows it.
		dialog.create();
		dialog.open();
	}
}
