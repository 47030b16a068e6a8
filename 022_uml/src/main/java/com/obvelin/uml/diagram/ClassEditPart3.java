package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ActorEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * Edit part of an actor in a sequence diagram. Its figure is built and updated by the figure
 * provider; the model must be an ActorEditModel.
 */
public class ClassEditPart3 extends SchemaEditPart2 {

	public IFigure createFigure() {
		ActorEditModel model = (ActorEditModel) getModel();
		return UMLPreferences.getFigureProvider().createActorFigure(model);
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		UMLPreferences.getFigureProvider().refreshActorFigure((SequenceLabelFigure) getFigure(),
				(ActorEditModel) getModel());
	}
}
