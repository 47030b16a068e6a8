/*
 * Base wizard page that reads its Java project and element from the owning ClassDiagramWizard. It
 * turns the status computed by a subclass into the page's message, its completion state and the
 * wizard buttons.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.wizard.WizardPage;

/**
 * @see WizardPage
 */
public abstract class JavaWizardPage extends WizardPage {
	/**
	 * @param pageName
	 */
	public JavaWizardPage(String pageName) {
		super(pageName);
	}

	/**
	 * Gets Java project.
	 * 
	 * @return IJavaProject
	 */
	public IJavaProject getJavaProject() {
		return ((ClassDiagramWizard) getWizard()).getJavaProject();
	}
	
	public IJavaElement getJavaElement() {
		return ((ClassDiagramWizard) getWizard()).getJavaElement();
	}

	/**
	 * Updates page status.
	 */
	public void updatePageStatus() {
		IStatus status = computeStatus();
		// A null status or an empty message clears the error. An ERROR status goes to the error
		// line. Any other severity clears the error and shows the text as a message at that
		// severity.
		if (status == null || "".equals(status.getMessage())) {
			setErrorMessage(null);
		} else if (status.getSeverity() == IStatus.ERROR) {
			setErrorMessage(status.getMessage());
		} else {
			setErrorMessage(null);
			setMessage(status.getMessage(), status.getSeverity());
		}
		setPageComplete(isPageComplete());
		getWizard().getContainer().updateButtons();
	}

	/**
	 * @return the current page status
	 */
	public abstract IStatus computeStatus();
}
