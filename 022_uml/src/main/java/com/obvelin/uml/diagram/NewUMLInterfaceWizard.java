/*
 * Wizard for a new interface: a JDT interface page followed by a stereotype options page bound to
 * the given namespace and the UML Interface metaclass.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.ui.wizards.NewInterfaceWizardPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Wizard implementation for creating org.eclipse.uml2.Interface
 * 
 */
public class NewUMLInterfaceWizard extends NewTypeWizard {
    /**
     * Namespace handed to the stereotype page when addPages runs.
     */
    private Namespace namespace;

    public NewUMLInterfaceWizard(IStructuredSelection selection, IProject project,
            Namespace namespace) {
        super(selection, project);
        this.namespace = namespace;
        setDefaultPageImageDescriptor(JavaPluginImages.DESC_WIZBAN_NEWINT);
        setWindowTitle(NewWizardMessages.NewInterfaceWizardPage_title);
    }

    @Override
    public void addPages() {
        NewInterfaceWizardPage w = new NewInterfaceWizardPage();
        addPage(w);
        // init receives the wizard's selection after the page is added.
        w.init(getSelection());
        typePage = w;
        // typePage must be assigned before this line because the options page takes its title from
        // it.
        options = new StereotypePropertiesWizardPage(typePage.getTitle(), project, namespace,
                UMLPackage.eINSTANCE.getInterface());
        addPage(options);
    }
}
