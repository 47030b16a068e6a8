/*
 * Turns UML2 Interface elements into component-interface edit models through the model factory of
 * the edit context. Any other element produces null. Preparing a diagram does nothing, and
 * creating a connection always throws UnsupportedOperationException.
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

/**
 * Converts UML2 Interfaces to ComponentInterfaceEditModel
 */
public class InterfaceEditModelFactory implements EditModelFactory {

	/**
	 * This shared context supplies the model factory and is handed on to each initializer.
	 */
	private EditContext factory;

	public InterfaceEditModelFactory(EditContext factory) {
		this.factory = factory;
	}

	public SchemaEditModel createEditModel(IProject project,
			Object element, GraphicalEditModel root) {
		EditModelFactory2 modelFactory = factory.getEditModelFactory();
		// The new model is attached to root through an initializer that carries the interface, the
		// project and the context. Non-interface elements get no model.
		if (element instanceof Interface) {
			ComponentInterfaceEditModel em = modelFactory.createComponentInterface();
			em.addElementTo(new InterfaceEditModelInitializer(em,
					(Interface) element, project, factory), root);
			return em;
		} else {
			return null;
		}
		}

	/**
	 * Nothing to prepare.
	 * 
	 * @param diagram
	 *            - the diagram edit model
	 */
	public void prepareDiagram(IProject project, DiagramEditModel diagram) {

	}



	/**
	 * Not implemented.
	 */
	public DefaultElementHolder createConnection(IProject project,
			GraphicalEditModel schema, GraphicalEditModel targetSchema,
			String filter, Point connectionStartPoint,
			Dimension startOffset, GraphicalEditModel root) {

		throw new UnsupportedOperationException();
	}
}
