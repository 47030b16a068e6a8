/*
 * State item editor for a signal-out pseudostate. Both its accept and clear hooks open the shared
 * item-name editor, each with a different message set.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Pseudostate;

public class SignalOutEditPolicy extends AbstractStateItemEditor {

	public SignalOutEditPolicy(SignalOutEditModel discriptor, String fileName,
			IProject project, EditContext context) {
		super(discriptor, fileName, project, context);
	}

	public SignalOutEditPolicy(SignalOutEditModel discriptor,
			Pseudostate newState, IProject project, EditContext context) {
		super(discriptor, newState, project, context);
	}

	@Override
	public boolean accepts(GraphicalEditModel targetModel) {
		// Acceptance is whatever editItemName returns, so the outcome of the name dialog decides
		// whether the target is accepted.
		return editItemName(Messages.getMessage(751),
				Messages.getMessage(752),
				Messages.getMessage(756));
	}

	@Override
	public void clearState() {
		// Uses a different message set from accepts and ignores the result.
		editItemName(Messages.getMessage(410),
				Messages.getMessage(409),
				Messages.getMessage(725));
	}

}
