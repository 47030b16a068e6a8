/*
 * Wizard dialog around NewPackageWizard2 that exposes the UML package it created.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;

public class PackageWizardDialog extends WizardDialog {

	public PackageWizardDialog(Shell parentShell,IStructuredSelection selection,IProject project) {
		super(parentShell, createWizard(selection,project));
	}
	/**
	 * Static because it is evaluated inside the super(...) call, before the instance exists; the
	 * wizard is initialised with the workbench and selection before the dialog receives it.
	 */
	protected static INewWizard createWizard(IStructuredSelection  selection,IProject project)
	{
		NewPackageWizard2 wizard=new NewPackageWizard2(project);
		wizard.init(UMLPlugin.getDefault().getWorkbench(), selection);
		return wizard;		
	}

	/**
	 * @return the UML package created by the wizard
	 */
	public org.eclipse.uml2.uml.Package getPackage() {
		return ((NewPackageWizard2)getWizard()).getPackage();
	}

}
