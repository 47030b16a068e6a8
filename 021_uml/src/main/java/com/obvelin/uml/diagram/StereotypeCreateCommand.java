/*
 * Creation command that only runs on a diagram parent. When the created model is a profile
 * stereotype, it keeps that stereotype in step: adding initializes it and refreshes its figure.
 * Redo restores it before re-adding. Undo checks, applies and finishes its deletion before running
 * the inherited undo.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Creates an element on a diagram and keeps profile stereotypes in sync on
 * redo and undo.
 */
public class StereotypeCreateCommand extends CreateElementCommand2 {

	public StereotypeCreateCommand(CreateRequest createRequest,
			GraphicalEditModel parentGraphicalModel) {
		super(createRequest, parentGraphicalModel);
	}

	@Override
	public boolean canExecute() {

		if (!(parentModel instanceof DiagramEditModel)) {
			return false;
		}
		return super.canExecute();
	}

	@Override
	public void redo() {
		if (newModel instanceof ProfileStereotypeEditModel) {
			((ProfileStereotypeEditModel) newModel)
					.restore((IProgressMonitor) null);
		}
		super.redo();
	}

	@Override
	public void undo() {
		if (newModel instanceof ProfileStereotypeEditModel) {
			ProfileStereotypeEditModel stereoModel = (ProfileStereotypeEditModel) newModel;
			Condition condition = stereoModel
					.checkDelete((IProgressMonitor) null);
			// If the delete condition fails, undo returns early and the inherited undo is never
			// run, so the element is not removed.
			if (!condition.evaluate()) {
				return;
			}
			stereoModel.applyDelete(condition, null);
			stereoModel.finishDelete((IProgressMonitor) null);
		}
		super.undo();
	}

	@Override
	public void addModelToDiagram() {
		super.addModelToDiagram();
		if (newModel instanceof ProfileStereotypeEditModel) {
			((ProfileStereotypeEditModel) newModel).initializeStereotype();
			newModel.refreshFigure();
		}
	}
}
