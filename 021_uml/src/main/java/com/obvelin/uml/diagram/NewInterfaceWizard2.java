package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.ui.wizards.NewInterfaceWizardPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Wizard for creating new Interfaces in a UML namespace.
 *
 */
public class NewInterfaceWizard2 extends NewTypeWizard {
    private Namespace namespace;

    /**
     * Creates a wizard for creating a new interface in the given project.
     * 
     * @param selection
     *            the current selection
     * @param project
     *            the parent project
     * @param namespace
     *            the UML namespace of the new interface
     */
    public NewInterfaceWizard2(IStructuredSelection selection, IProject project, Namespace namespace) {
        super(selection, project);
        this.namespace = namespace;
        setDefaultPageImageDescriptor(JavaPluginImages.DESC_WIZBAN_NEWINT);
        setWindowTitle(NewWizardMessages.NewInterfaceWizardPage_title);
    }

    /**
     * typePage must be set before the properties page is created, because that page takes its
     * title from it.
     */
    public void addPages() {
        NewInterfaceWizardPage self = new NewInterfaceWizardPage();
        addPage(self);
        self.init(getInitialSelection());
        typePage = self;
        // Passing the Interface EClass makes the properties page create an interface in the given
        // namespace.
        dialogOptions = new NewClassifierPropertiesPage(typePage.getTitle(), project, namespace, UMLPackage.eINSTANCE.getInterface());

        addPage(dialogOptions);
    }
}
