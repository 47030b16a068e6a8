/*
 * Single-page wizard that lets the user pick packages of the element's project and, on finish,
 * writes them as the project's package configuration through MergedPackages.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.wizard.Wizard;

public class ConfigurationWizard extends Wizard {

	private ClassDiagramOptions options;
	private IJavaElement element;
	private PackageConfigurationWizardPage page;
	public ConfigurationWizard(ClassDiagramOptions options,IJavaElement element) {		
		this.options=options;
		this.element=element;
	}
	@Override
	public void addPages() {
		// The element must be non-null and belong to a Java project; performFinish relies on the
		// page created here.
		IProject project = element.getJavaProject().getProject();			
		page = new PackageConfigurationWizardPage(project);
		addPage(page);
	}
	public boolean performFinish() {		
		MergedPackages.writeConfigurationsFlagged(element.getJavaProject().getProject(), page.getSelectedPackages(), false);
		return true;
	}	
	
}
