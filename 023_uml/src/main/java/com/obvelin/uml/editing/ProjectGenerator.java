/*
 * Runs project code generation as a Runnable and records the outcome in a state field that the
 * caller reads afterwards with getState. It checks the project license, lets the user pick
 * elements in a wizard, then generates code into the Java project. Each path out of run sets a
 * different state constant.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.dialogs.MessageBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardDialog;

public class ProjectGenerator implements Runnable {

	public static final int STATE_INITIAL = 0;
	public static final int STATE_CANCELLED = 1;
	public static final int STATE_LICENSE_DENIED = 2;
	public static final int STATE_FAILED = 3;
	public static final int STATE_SUCCEEDED = 4;
	public static final int STATE_NO_PROJECT = 5;

	public final IProject project;

	private final IProgressMonitor monitor;

	/**
	 * Stays STATE_INITIAL until run ends on one of its paths.
	 */
	private int state = STATE_INITIAL;

	public ProjectGenerator(IProject project, IProgressMonitor monitor) {
		this.project = project;
		this.monitor = monitor;
	}

	public void run() {
		if (!LicenseManager.checkProjectLicense(LicenseProduct.ID, project, true)) {
			state = STATE_LICENSE_DENIED;
			return;
		}
		ProjectSelectionWizard wizard = new ProjectSelectionWizard(project);
		WizardDialog dialog = new WizardDialog(UMLPlugin.getActiveShell(), wizard);
		// On cancel nothing is generated and no Java project handle is made.
		if (dialog.open() == Dialog.CANCEL) {
			state = STATE_CANCELLED;
			return;
		}

		CodeGenerationEngine codeGenerator = new CodeGenerationEngine();
		try {
			IJavaProject createdProject = JavaCore.create(project);
			// A null handle, or one whose exists() is false, ends as STATE_NO_PROJECT without
			// generating.
			if (createdProject == null || !createdProject.exists()) {
				state = STATE_NO_PROJECT;
				return;
			}
			codeGenerator.generate(createdProject, wizard.getSelectedElements(), true, wizard
					.getOptions(project), monitor);
			state = STATE_SUCCEEDED;
		} catch (CoreException e) {
			// A CoreException is shown in an error dialog on the active shell before the state
			// becomes STATE_FAILED.
			MessageDialog.openError(UMLPlugin.getActiveShell(),
					MessageBundle.getString(421), e.getMessage());
			e.printStackTrace();
			state = STATE_FAILED;
			return;
		}
	}

	/**
	 * @return the state
	 */
	public int getState() {
		return state;
	}
}
