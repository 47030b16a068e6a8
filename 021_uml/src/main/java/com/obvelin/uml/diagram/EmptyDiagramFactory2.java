/*
 * Element factory that builds nothing. Diagram preparation does nothing, wire ends and schema
 * models come back as null, and connection creation throws UnsupportedOperationException. Callers
 * must handle the null results and must not ask this factory for connections.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class EmptyDiagramFactory2 implements DiagramElementFactory2 {

    private EditContext context;

    public EmptyDiagramFactory2(EditContext context) {
        this.context = context;
    }

    public void prepareDiagram(IProject file, DiagramEditModel model) {
    }

    public WireEndEditModel createWireEnd() {
        return null;
    }

    public ConnectionModel2 createConnection(IProject project, GraphicalEditModel source, GraphicalEditModel target,
            String type, Point p, Dimension d, GraphicalEditModel thisObj) {
        // Throws for every set of arguments, so no connection can be built through this factory.
        throw new UnsupportedOperationException();
    }

    public SchemaEditModel createSchemaEditModel(IProject project, Object data, GraphicalEditModel thisObject) {
        return null;
    }

}
