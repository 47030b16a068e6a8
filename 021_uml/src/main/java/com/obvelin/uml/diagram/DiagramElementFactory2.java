/*
 * Declares three project-scoped operations: creating a SchemaEditModel for a type and graphical
 * model, preparing a DiagramEditModel, and creating a ConnectionModel2 between two graphical
 * models from a source id, bend point, size and fixed model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public interface DiagramElementFactory2 {

	SchemaEditModel createSchemaEditModel(final IProject project, Object type, GraphicalEditModel model);
	void prepareDiagram(IProject project, final DiagramEditModel diagramModel);
	ConnectionModel2 createConnection(IProject project, GraphicalEditModel model, GraphicalEditModel model2, String sourceId, Point bendp, 
			Dimension match, GraphicalEditModel fixedModel);
}
