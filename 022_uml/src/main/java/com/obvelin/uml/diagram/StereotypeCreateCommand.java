/*
 * Element-creation command limited to diagram containers. When the new model is a profile
 * stereotype, it adds save, apply and reload steps; any other model gets the plain superclass
 * behaviour.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.requests.CreateRequest;

public class StereotypeCreateCommand extends CreateElementCommand {

	public StereotypeCreateCommand(CreateRequest createRequest,
			GraphicalEditModel model) {
		super(createRequest, model);
	}

	@Override
	public boolean canExecute() {
		if (!(container instanceof DiagramEditModel))
			return false;
		return super.canExecute();
	}

	@Override
	public void redo() {
		// Saves the stereotype with no progress monitor before the superclass redo runs.
		if (newModel instanceof ProfileStereotypeEditModel) {
			((ProfileStereotypeEditModel) newModel)
					.save((IProgressMonitor) null);
		}
		super.redo();
	}

	@Override
	public void undo() {
		if (newModel instanceof ProfileStereotypeEditModel) {
			ProfileStereotypeEditModel psem = (ProfileStereotypeEditModel) newModel;
			CommandResult validate = psem.execute((IProgressMonitor) null);
			// If the evaluation fails, undo stops here and super.undo is skipped, so the element
			// is not removed.
			if (!validate.evaluate()) {
				return;
			}
			psem.runCommand(validate, null);
			psem.load((IProgressMonitor) null);
		}
		super.undo();
	}

	@Override
	public void addToContainer() {
		super.addToContainer();
		// After it is added, a stereotype lays out its children and is then disabled.
		if (newModel instanceof ProfileStereotypeEditModel) {
			((ProfileStereotypeEditModel) newModel).layoutChildren();
			newModel.disable();
		}
	}
}
