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
 * A wizard that creates a diagram through its page.
 */
public class EditorCreationWizard extends Wizard implements INewWizard {

	protected EditorWizardPage page;

	private IWorkbench workbench;

	private IStructuredSelection selection;

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setNeedsProgressMonitor(true);
	}

	public IWorkbench getWorkbench() {
		return workbench;
	}

	public IStructuredSelection getSelection() {
		return selection;
	}

	public boolean performFinish() {
		return page == null || page.finish();
	}
}
