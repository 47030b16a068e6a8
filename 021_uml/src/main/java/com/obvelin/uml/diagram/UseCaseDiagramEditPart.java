/*
 * Diagram edit part for use case diagrams. Both constructors only hand their arguments to
 * AbstractDiagramCreator, one taking a name and the other a UML Model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Model;

public class UseCaseDiagramEditPart
    extends AbstractDiagramCreator
    implements EditPolicyMarker
{
    public UseCaseDiagramEditPart(UseCaseDiagramEditModel model,
        String name, IProject project, EditContext context)
    {
        super(model, name, project, context);
    }

    public UseCaseDiagramEditPart(UseCaseDiagramEditModel editModel,
        Model umlModel, IProject project, EditContext context)
    {
        super(editModel, umlModel, project, context);
    }
}
