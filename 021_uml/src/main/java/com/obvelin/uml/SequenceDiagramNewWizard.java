package com.obvelin.uml;

import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.SequenceDiagramWizard;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class SequenceDiagramNewWizard extends Wizard implements INewWizard {
	private SequenceDiagramWizard newDiagramPage = null;
	private IWorkbench workbench;
	private IStructuredSelection selection;

	/**
	 * The workbench calls init before addPages, so workbench and selection are set here.
	 */
	public void addPages() {
		newDiagramPage = new SequenceDiagramWizard(workbench, selection);
		addPage(newDiagramPage);
	}

	public void init(IWorkbench aWorkbench, IStructuredSelection currentSelection) {
		this.workbench = aWorkbench;
		this.selection = currentSelection;
		setWindowTitle(Messages.getMessage(914));
	}

	public boolean performFinish() {
		// The wizard closes only if file creation reports success.
		return newDiagramPage.createAndOpenFile();
	}
}
