/*
 * Diagram element factory that turns a UML Classifier into an object instance edit model. It takes
 * the edit model factory from the shared context, creates an empty object instance and attaches a
 * new ObjectInstancePart for that classifier under the given parent model. It neither prepares
 * diagrams nor builds connections.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.uml2.uml.Classifier;

public class ClassifierInstanceFactory
implements DiagramElementFactory2 {
    private EditContext context;

    public ClassifierInstanceFactory(EditContext editorContext) {
        this.context = editorContext;
    }

    public SchemaEditModel createSchemaEditModel(IProject iProject, Object object, GraphicalEditModel graphicalEditModel) {
        EditModelFactory2 diagramFactory = this.context.getEditModelFactory();
        // Any object that is not a Classifier yields null, so callers must handle an element this
        // factory cannot place.
        if (object instanceof Classifier) {
            ObjectInstanceEditModel objectInstanceEditModel = diagramFactory.createObjectInstance();
            objectInstanceEditModel.addElementTo(new ObjectInstancePart(objectInstanceEditModel, (Classifier)object, iProject, this.context), graphicalEditModel);
            return objectInstanceEditModel;
        }
        return null;
    }

    public void prepareDiagram(IProject iProject, DiagramEditModel diagramEditModel) {
    }

    /**
     * Connections are not built by this factory; every call throws.
     */
    public ConnectionModel2 createConnection(IProject iProject, GraphicalEditModel source, GraphicalEditModel target, String type, Point point, Dimension dimension, GraphicalEditModel parent) {
        throw new UnsupportedOperationException();
    }
}
