/*
 * Frame edit part for a compartment edit model, built either from a plain name or from an owning
 * UML classifier. Both constructors pass their arguments to AbstractFrameEditPart unchanged.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;

public class FrameCompartmentPart extends AbstractFrameEditPart implements
        DiagramActionHandler {

    public FrameCompartmentPart(FrameCompartmentEditModel frameCompartmentEditModel, String name, IProject project, EditContext context) {
        super(frameCompartmentEditModel, name, project, context);
    }

    public FrameCompartmentPart(FrameCompartmentEditModel frameCompartmentEditModel, Classifier ownerClassifier, IProject project, EditContext context) {
        super(frameCompartmentEditModel, ownerClassifier, project, context);
    }

    /**
     * Nothing is reset; the hook is empty.
     */
    public void reset() {
    }

    /**
     * Returns null, so no default text is supplied.
     */
    public String getDefaultText() {
        return null;
    }
}
