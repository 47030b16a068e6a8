/*
 * Adds a new-file wizard for class diagrams with a single ClassDiagramCreationPage, which does all
 * the work when Finish is pressed.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.ClassDiagramCreationPage;
import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class ClassDiagramNewWizard extends Wizard implements INewWizard {
	/**
	 * Stays null until addPages runs. performFinish relies on it having been created.
	 */
	private ClassDiagramCreationPage page = null;
 	private IStructuredSelection selection;
	private IWorkbench workbench;
	public ClassDiagramNewWizard() {
		super();
	}

	@Override
	public void addPages() {
		// Uses the workbench and selection saved in init, which the workbench calls before
		// addPages for an INewWizard.
		page = new ClassDiagramCreationPage(workbench,selection);
		addPage(page);
	}
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench ;
		this.selection = selection ;
		setWindowTitle(Messages.getMessage(927)) ;
	}
	/**
	 * The page's result is returned as is: true closes the wizard, and false keeps it open.
	 */
	public boolean performFinish() {
		return page.createFileAndReveal();
	}
 }
