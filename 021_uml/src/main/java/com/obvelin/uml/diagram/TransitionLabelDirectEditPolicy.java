package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

/**
 * <!-- begin-user-doc --> Defines the operation of direct edit policy.
 * <!-- end-user-doc -->
 */
public class TransitionLabelDirectEditPolicy extends AbstractDirectEditPolicy {

	/**
	 * Returns the direct edit command.
	 * 
	 * @param request
	 *            the requested direct edit command.
	 * @return an instance.
	 */
	public Command getDirectEditCommand(DirectEditRequest request) {
		EditPart host = getHost();
		// With no host or no label model, no command is returned and the edit does nothing.
		if (host == null) {
			return null;
		}

		LabelObjectEditModel labelModel = (LabelObjectEditModel) host.getModel();
		if (labelModel == null) {
			return null;
		}

		// The label's owner is cast to a transition, so this policy should be installed only on
		// transition labels. The cell editor value is taken as a String.
		TransitionEditModel transModel = (TransitionEditModel) labelModel.getParent();
		String newValue = (String) request.getCellEditor().getValue();
		TransitionEditCommand command = new TransitionEditCommand(transModel);
		command.setModel(labelModel);
		command.label = newValue;
		return command;
	}

	/**
	 * @see AbstractDirectEditPolicy#showCurrentEditValue(org.eclipse.gef.requests.DirectEditRequest)
	 */
	public void showCurrentEditValue(DirectEditRequest request) {

	}

}
// TransitionLabelDirectEditPolicy
