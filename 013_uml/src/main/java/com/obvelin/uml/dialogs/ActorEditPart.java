/*
 * Actor node whose figure the preference-supplied figure factory creates and updates from the
 * actor model; all other behaviour comes from AbstractSchemaEditPart.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ActorEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * ActorEditPart is the EditPart of the ActorEditModel.
 *
 */
public class ActorEditPart extends AbstractSchemaEditPart {
	
	protected IFigure createFigure() {
		ActorEditModel em = (ActorEditModel) getModel();
		return UMLPreferences.getFigureFactory().createFigure(em);
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		ActorEditModel edit = (ActorEditModel) getModel();
		// Runs after the inherited refresh, so the factory's updates are applied last.
		UMLPreferences.getFigureFactory().updateFigure((ActorFigure) getFigure(), edit);
	}
}
