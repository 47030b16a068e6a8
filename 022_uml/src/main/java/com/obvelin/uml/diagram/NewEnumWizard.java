/*
 * Type-creation wizard with two pages: JDT's new-enum page, initialized from the current
 * selection, and a StereotypePropertiesWizardPage for the UML Enumeration metaclass in the given
 * project and namespace.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.ui.wizards.NewEnumWizardPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.UMLPackage;

public class NewEnumWizard extends NewTypeWizard {
    private Namespace namespace;
    
    public NewEnumWizard(IStructuredSelection selection, IProject project, Namespace ns) {
        super(selection, project);
        namespace = ns;
        setDefaultPageImageDescriptor(JavaPluginImages.DESC_WIZBAN_NEWENUM);
		setWindowTitle(NewWizardMessages.NewEnumWizardPage_title);
    }

    @Override
    public void addPages() {
		NewEnumWizardPage page= new NewEnumWizardPage();
		addPage(page);
		page.init(getSelection());
		typePage= page;
        // typePage must be assigned first, since the options page takes its title.
        options=new StereotypePropertiesWizardPage(typePage.getTitle(), project, namespace, UMLPackage.eINSTANCE.getEnumeration()); 
        addPage(options);
    }
}
