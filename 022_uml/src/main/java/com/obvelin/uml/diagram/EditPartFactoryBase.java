/*
 * Builds GEF edit parts from edit models through two dispatchers that subclasses supply. Node
 * models go through the dispatcher from getConnectionEditPartFactory and wire models through the
 * one from getDiagramEditPartFactory, and each part found gets the model set on it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;

public abstract class EditPartFactoryBase implements WireEditPartFactory {

	/**
	 * Method createEditPart.
	 * 
	 * @param context
	 * @param model
	 * @return EditPart
	 */
	public final EditPart createEditPart(EditPart context, Object model) {
		// The cast requires a GraphicalEditModel; the model is then set a second time on the
		// returned part, with the same reference.
		AbstractModelEditPart ep = createGraphicalEditPart((GraphicalEditModel) model);
		if (ep != null)
			ep.setModel(model);
		return ep;
	}

	/**
	 * Method createConnectionEditPart.
	 * 
	 * @param model
	 * @return ConnectionEditPart
	 */
	public final ConnectionEditPart createConnectionEditPart(WireEditModel model) {
		ConnectionEditPart cep = findConnectionEditPart(model);
		if (cep == null) {
			// A wire model that the dispatcher does not map falls back to a WireEditPart2, so this
			// method does not return null.
			cep = new WireEditPart2();
		}
		cep.setModel(model);
		return cep;
	}

	/**
	 * Method getDiagramEditPartFactory.
	 * 
	 * @return EditModelDispatcher
	 */
	public abstract EditModelDispatcher getDiagramEditPartFactory();

	/**
	 * Method getConnectionEditPartFactory.
	 * 
	 * @return EditModelDispatcher
	 */
	public abstract EditModelDispatcher getConnectionEditPartFactory();

	/**
	 * Method createGraphicalEditPart.
	 * 
	 * @param model
	 * @return AbstractModelEditPart
	 */
	public final AbstractModelEditPart createGraphicalEditPart(GraphicalEditModel model) {
		AbstractModelEditPart result = (AbstractModelEditPart) getConnectionEditPartFactory().dispatch(model);
		if (result == null) {
			// An unmapped node model is reported on standard output and null is returned, which
			// createEditPart passes on unchanged.
			System.out.println("There's no associated EditPart to " + model.getClass().getName()
					+ ":  " + model);
		} else {
			result.setModel(model);
		}
		return result;
	}

	/**
	 * Method findConnectionEditPart.
	 * 
	 * @param model
	 * @return ConnectionEditPart
	 */
	public final ConnectionEditPart findConnectionEditPart(WireEditModel model) {
		ConnectionEditPart result = (ConnectionEditPart) getDiagramEditPartFactory()
				.dispatch(model);
		if (result != null) {
			result.setModel(model);
		}
		return result;
	}

}
