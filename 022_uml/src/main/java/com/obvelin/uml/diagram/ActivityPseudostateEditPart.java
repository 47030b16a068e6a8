/*
 * An edit part for activity pseudostates that is built from either a pseudostate type string or an
 * existing Pseudostate. Both of its overrides delegate to the inherited editItemName, each with
 * its own three message texts.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivityEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Pseudostate;

public class ActivityPseudostateEditPart extends AbstractStateItemEditor {

	public ActivityPseudostateEditPart(ActivityEditModel editModel,
			String pseudoType, IProject project, EditContext diagramContext) {
		super(editModel, pseudoType, project, diagramContext);
	}

	public ActivityPseudostateEditPart(ActivityEditModel editModel,
			Pseudostate modelObject, IProject project, EditContext diagramContext) {
		super(editModel, modelObject, project, diagramContext);
	}

	@Override
	public boolean accepts(GraphicalEditModel model) {
		// Ignores the model argument; the answer comes entirely from editItemName with these three
		// messages.
		return editItemName(
				Messages.getMessage(741),
				Messages.getMessage(742),
				Messages
						.getMessage(756));
	}

	@Override
	public void clearState() {
		// The boolean that editItemName returns is discarded here.
		editItemName(Messages.getMessage(757),
				Messages.getMessage(758), Messages
						.getMessage(725));
	}

}
