/*
 * Drives the creation of a class diagram. The workbench calls init first to store the workbench
 * and selection and set the window title. addPages then builds the single ClassDiagramWizard page
 * from those values, and performFinish returns that page's finish result.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.ClassDiagramWizard;
import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class ClassDiagramNewWizard extends Wizard implements INewWizard {
	/** The workbench we're going to work with */
	private IWorkbench workbench;

	/** The selection for this wizard */
	private IStructuredSelection selection;

	/** The page of this wizard. */
	private ClassDiagramWizard page = null;

	public void addPages() {
		page = new ClassDiagramWizard(this.workbench, this.selection);
		addPage(page);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(Messages.getString(928));
	}

	/**
	 * page stays null until addPages has run.
	 */
	public boolean performFinish() {
		return page.finish();
	}
	
}
