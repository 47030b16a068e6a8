/*
 * Specialises DiagramElementCreator for use-case diagram models. Both constructors pass a name or
 * an EPackage reference, the project and the edit context to the superclass unchanged, and no
 * ActionExtension members are declared here.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EPackage;

/**
 * UseCase diagrams with a namespace.
 */
public class UseCaseDiagramPackage extends DiagramElementCreator
        implements ActionExtension {
    public UseCaseDiagramPackage(UseCaseDiagramEditModel model, String rn,
            IProject proj, EditContext editContext) {
        super(model, rn, proj, editContext);
    }

    public UseCaseDiagramPackage(UseCaseDiagramEditModel model, EPackage ref,
            IProject proj, EditContext editContext) {
        super(model, ref, proj, editContext);
    }
}
