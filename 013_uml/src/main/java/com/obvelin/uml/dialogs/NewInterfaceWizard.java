/*
 * Two-page wizard for creating an interface: the standard JDT new-interface page followed by a
 * TypeCreationPage bound to the given UML namespace and the UML Interface metaclass.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.ui.wizards.NewInterfaceWizardPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.UMLPackage;

public class NewInterfaceWizard extends SelectionWizardBase {

	private Namespace namespace;
	public NewInterfaceWizard(IStructuredSelection selection,IProject project,Namespace namespace) {
		super(selection,project );
		this.namespace=namespace;
	    setDefaultPageImageDescriptor(JavaPluginImages.DESC_WIZBAN_NEWINT);
		setWindowTitle(NewWizardMessages.NewInterfaceWizardPage_title); 
	}

	@Override
	public void addPages() {
		NewInterfaceWizardPage page= new NewInterfaceWizardPage();
	    addPage(page);	    
		page.init(getElement());
		// this.page must be assigned here because the next line reads its title for the
		// TypeCreationPage.
		this.page = page;
		propertiesPage=new TypeCreationPage(this.page.getTitle(),project,namespace,UMLPackage.eINSTANCE.getInterface());
		addPage(propertiesPage);
	}		
	

}
