/*
 * Builds a wizard for a new class out of the JDT new class page and a stereotype properties page.
 * That second page is bound to the given project, the UML namespace and the UML Class metaclass.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.ui.wizards.NewClassWizardPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.UMLPackage;

public class NewUmlClassWizard extends NewTypeWizard {

	private Namespace namespace;

	public NewUmlClassWizard(IStructuredSelection selection, IProject project, Namespace namespace) {
		super(selection, project);
		this.namespace=namespace;
		
		setDefaultPageImageDescriptor(JavaPluginImages.DESC_WIZBAN_NEWCLASS);
		setWindowTitle(NewWizardMessages.NewClassCreationWizard_title);		
	}

	/*
	 * @see Wizard#addPages
	 */
	@Override
	public void addPages() {
		NewClassWizardPage newClassWizardPage= new NewClassWizardPage();
		addPage(newClassWizardPage);
		// init runs after the page has been added, using the wizard's selection.
		newClassWizardPage.init(getSelection());
		
		// typePage has to be set before the stereotype page is built, because that page takes
		// typePage's title.
		typePage= newClassWizardPage;
		
		//Add other page
		options = new StereotypePropertiesWizardPage(typePage.getTitle(), this.project, this.namespace, UMLPackage.eINSTANCE.getClass_());		
		addPage(this.options);
	}


}
