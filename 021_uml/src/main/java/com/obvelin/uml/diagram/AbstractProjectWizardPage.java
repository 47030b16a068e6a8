package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.wizard.WizardPage;

public abstract class AbstractProjectWizardPage extends WizardPage {
	public AbstractProjectWizardPage(String title) {
		super(title);
	}

	public IJavaProject getSelectedJavaProject() {
		// The owning wizard must be a ClassDiagramWizard, or this throws ClassCastException.
		ClassDiagramWizard diagramWizard = (ClassDiagramWizard) this.getWizard();
		return diagramWizard.getJavaProject();
	}

	/**
	 * Computes the page's status, shows it as error or message, and updates
	 * the page completion and the wizard buttons. Called when a value on the
	 * page changes.
	 */
	public void updatePageStatus() {
		IStatus status = computeStatus();
		// A null status or an empty message clears the error. Non-error severities go to the
		// message area instead.
		if (status == null || "".equals(status.getMessage())) { //$NON-NLS-1$
			setErrorMessage(null);
		} else {
			if (status.getSeverity() == IStatus.ERROR) {
				setErrorMessage(status.getMessage());
			} else {
				setMessage(status.getMessage(), status.getSeverity());
			}
		}
		// Completion is recomputed before the buttons are refreshed, so the buttons reflect the
		// new state.
		setPageComplete(isPageComplete());
		// Update
		getWizard().getContainer().updateButtons();
	}

	public abstract IStatus computeStatus();
}
