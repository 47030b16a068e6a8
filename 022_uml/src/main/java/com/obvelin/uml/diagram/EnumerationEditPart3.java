package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * The GraphicalEditPart of an enumeration; its figure is provided by the
 * preferences.
 * 
 */
public class EnumerationEditPart3 extends AbstractComponentEditPart {

	public EnumerationEditPart3() {
		super();
	}

	/**
	 * Creates a figure depending on the model.
	 */
	public IFigure createFigure() {
		// The model must be an EnumerationEditModel, or this cast throws ClassCastException.
		EnumerationEditModel model = (EnumerationEditModel) getModel();
		return UMLPreferences.getPresentation().createEnumerationFigure(model);
	}

	/**
	 * Refresh the figure.
	 */
	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		EnumerationEditModel model = (EnumerationEditModel) getModel();
		// The figure is cast to PlaceholderEditPart, so the presentation's createEnumerationFigure
		// must return one.
		UMLPreferences.getPresentation().refreshEnumerationFigure((PlaceholderEditPart) getFigure(), model);
	}

	@Override
	public ContextMenuBuilder createEditActions() {
		return ((SchemaEditModel) getModel()).getController().getServices().getComponentPolicy();
	}
}
