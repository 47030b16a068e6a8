/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.wizards.EditorCreationWizard of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.wizards;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * A wizard that creates a diagram file; its subclass adds the page and creates the file.
 */
public class EditorCreationWizard extends Wizard implements INewWizard {

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setNeedsProgressMonitor(true);
	}

	public boolean performFinish() {
		return true;
	}
}
