package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * Node part for a collaboration actor: the style renderer builds and refreshes its figure, and its
 * name is edited in place.
 */
public class CollaborationActorEditPart extends TextEditablePart {

	public IFigure createFigure() {
		CollaborationActorEditModel model = (CollaborationActorEditModel) getModel();
		return UMLPreferences.getStyleRenderer().createCollaborationActorFigure(model);
	}

	@Override
	public void onOpen() {
		((CollaborationActorEditModel) getModel()).openEditor();
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		UMLPreferences.getStyleRenderer().refreshCollaborationActorFigure(getFigure(),
				(CollaborationActorEditModel) getModel());
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		// The actor's name goes through the collaboration item command.
		installEditPolicy("DirectEditPolicy", new LabelDirectEditPolicy(CollaborationItemCommand.INSTANCE));
	}

}
