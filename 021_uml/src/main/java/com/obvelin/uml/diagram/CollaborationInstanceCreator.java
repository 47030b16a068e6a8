/*
 * Builds collaboration-instance edit models for a diagram. When the element is a UML Classifier,
 * it gets a new model from the context's edit model factory, wraps the classifier in a part and
 * attaches that part under the given parent. Diagram preparation does nothing, and connection
 * creation is not supported.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.uml2.uml.Classifier;

public class CollaborationInstanceCreator implements DiagramElementFactory2 {

	private EditContext context;

	public CollaborationInstanceCreator(EditContext context) {
		this.context = context;
	}

	public SchemaEditModel createSchemaEditModel(IProject npProj,
			Object element, GraphicalEditModel parentPart) {
		EditModelFactory2 factory = context.getEditModelFactory();
		// Any other element type yields null, so callers must treat null as not handled.
		if (element instanceof Classifier) {
			CollaborationInstanceEditModel objectEditModel = factory.createCollaborationInstance();
			CollaborationInstancePart objectEditPart = new CollaborationInstancePart(
					objectEditModel, (Classifier) element, npProj, context);
			objectEditModel.addElementTo(objectEditPart, parentPart);
			
			return objectEditModel;
		}
		return null;
	}

	public void prepareDiagram(IProject npProj, DiagramEditModel diagram) {
	}

	public ConnectionModel2 createConnection(IProject proj,
			GraphicalEditModel source, GraphicalEditModel target, String shortcut,
			Point p, Dimension defaultSize, GraphicalEditModel part) {
		throw new UnsupportedOperationException();
	}

}
