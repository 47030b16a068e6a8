/*
 * Base for single-page database wizards: each constructor builds a DatabaseWizardDialog, makes it
 * the wizard's own container, and leaves releasePage to subclasses.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.uml.database.DatabaseWizardDialog;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;

public abstract class DatabaseWizard extends Wizard implements INewWizard {

	public DatabaseWizard() {
		DatabaseWizardDialog dialog = new DatabaseWizardDialog(this, getShell(), this);
		setContainer(dialog);
	}

	public abstract void releasePage();
}
