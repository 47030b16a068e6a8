/*
 * Builds a two-page wizard for a new interface: the JDT interface page, followed by a classifier
 * properties page that targets the UML Interface metaclass within the namespace given to the
 * constructor.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.ui.wizards.NewInterfaceWizardPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.UMLPackage;

public class NewInterfaceWizard extends NewTypeWizard { 

	private Namespace namespace;
	
	public NewInterfaceWizard(IStructuredSelection selection, IProject project, Namespace namespace) {
		super(selection, project);
		this.namespace = namespace;
		setDefaultPageImageDescriptor(JavaPluginImages.DESC_WIZBAN_NEWENUM);
		setWindowTitle(NewWizardMessages.NewEnumWizardPage_title);
	}

	public void addPages() {
		NewInterfaceWizardPage page = new NewInterfaceWizardPage();
		addPage(page);
		page.init(getSelection());
		typePage = page;
		
		// Built after page.init and the typePage assignment because it takes its title from
		// typePage; the stored namespace is read only here.
		dialogOptions = new NewClassifierPropertiesPage(typePage.getTitle(),
				project, namespace, UMLPackage.eINSTANCE.getInterface());
		addPage(dialogOptions);
	}
}
