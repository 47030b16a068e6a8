/*
 * Creates diagram edit models for UML interfaces, using the edit-model factory of the EditContext
 * given at construction. Only Interface sources get a model; any other source yields null. Diagram
 * preparation does nothing, and connection creation is not supported.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.uml2.uml.Interface;

public class ComponentInterfaceFactory implements DiagramElementFactory2 {
	private EditContext context;

	public ComponentInterfaceFactory(EditContext context) {
		this.context = context;
	}

	public SchemaEditModel createSchemaEditModel(IProject javaProject,
			Object source, GraphicalEditModel edit) {
		EditModelFactory2 dgramFac = context.getEditModelFactory();
		if (source instanceof Interface) {
			ComponentInterfaceEditModel interfaceEditModel = dgramFac
					.createComponentInterfaceEditModel();
			// The new model is bound to an action that carries the interface, the project and the
			// context, together with the passed edit model.
			interfaceEditModel
					.bind(new ComponentInterfaceDialogAction(
							interfaceEditModel, (Interface) source, javaProject, context), edit);
			return interfaceEditModel;
		}
		return null;
	}

	public void prepareDiagram(IProject javaProject, DiagramEditModel diagram) {

	}

	public ConnectionModel2 createConnection(IProject javaProject, GraphicalEditModel source,
			GraphicalEditModel target, String cmd, Point bp, Dimension size, GraphicalEditModel diagram) {
		// Always throws, so callers must not route connection creation through this factory.
		throw new UnsupportedOperationException();
	}

}
