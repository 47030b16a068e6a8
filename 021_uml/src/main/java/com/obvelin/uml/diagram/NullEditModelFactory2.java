/*
 * Factory that creates nothing: schema models and wire ends come back as null, diagram preparation
 * does nothing and connection creation throws. Callers get a factory object whose results are all
 * empty.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class NullEditModelFactory2
implements DiagramElementFactory2 {
    private EditorContext context;

    public NullEditModelFactory2(EditorContext editorContext) {
        this.context = editorContext;
    }

    public SchemaEditModel createSchemaEditModel(IProject iProject, Object object, GraphicalEditModel graphicalEditModel) {
        return null;
    }

    public WireEndEditModel createWireEnd() {
        return null;
    }

    public void prepareDiagram(IProject iProject, DiagramEditModel diagramEditModel) {
    }

    /**
     * Always throws, unlike the other methods, which return null or do nothing.
     */
    public ConnectionModel2 createConnection(IProject iProject, GraphicalEditModel source, GraphicalEditModel target, String type, Point point, Dimension dimension, GraphicalEditModel parent) {
        throw new UnsupportedOperationException();
    }
}
