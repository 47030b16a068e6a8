/*
 * Builds GEF edit parts for diagram models by asking two dispatcher registries that subclasses
 * supply, one for nodes and one for wires. Each part that is found has its model set before it is
 * returned. A wire whose class has no registered part gets a plain graphical part instead.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;

public abstract class AbstractWireEditPartFactory implements
		WireEditPartFactory2 {

	public final EditPart createEditPart(EditPart context, Object modelElement) {

		// The model element is cast to GraphicalEditModel, so each node model passed here must be
		// one.
		ModelEditPart part = findNodeEditPart((GraphicalEditModel) modelElement);
		part.setModel(modelElement);
		return part;
	}

	/**
	 * A wire with no registered part falls back to a plain AbstractGraphicalPart.
	 */
	public final ConnectionEditPart createWireEditPart(WireEditModel connectionModel) {
		// Null when the connection registry has no part for this wire's class.
		ConnectionEditPart part = findConnectionEditPart(connectionModel);
		if (part == null) {
			part = new AbstractGraphicalPart();
		}
		part.setModel(connectionModel);
		return part;
	}

	protected abstract EditModelDispatcher getConnectionRegistry();

	protected abstract EditModelDispatcher getNodeRegistry();

	protected final ModelEditPart findNodeEditPart(GraphicalEditModel model) {
		Object o = this.getNodeRegistry().dispatch(model);
		ModelEditPart part = (ModelEditPart) o;
		// When no node part is found, the miss is only printed to standard output and null is
		// returned to the caller.
		if (part == null ) {
			System.out.println("There's no associated EditPart to " + model.getClass().getName() + ":  " + model);
		}
		else {
			part.setModel(model);
		}		
		return part;
	}

	protected final ConnectionEditPart findConnectionEditPart(
			WireEditModel connectionModel) {
		// Unlike the node lookup, a miss here is silent; createWireEditPart supplies the fallback
		// part.
		Object o = this.getConnectionRegistry().dispatch(connectionModel);

		ConnectionEditPart part = (ConnectionEditPart) o;
		if (part != null) {
			part.setModel(connectionModel);
		}
		return part;
	}
}
