/*
 * Turns a direct edit of a label into a command: a fresh instance of the prototype command's class
 * receives the host's model and the cell editor's text.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

public class LabelDirectEditPolicy extends AbstractDirectEditPolicy {
	/* the model command whose class is instantiated for each new value */
	private CollaborationCommand prototype;

	public LabelDirectEditPolicy(CollaborationCommand prototype) {
		this.prototype = prototype;
	}

	public Command getDirectEditCommand(DirectEditRequest request) {
		EditPart host = getHost();
		if (host == null)
			return null;
		GraphicalEditModel nme = (GraphicalEditModel) host.getModel();
		if (nme == null)
			return null;
		CollaborationCommand cmd = null;
		try {
			// The prototype itself is never used, only its class, which needs an accessible
			// no-argument constructor. If any step throws, the error is logged and cmd is returned
			// as far as it got: null, or set up without a label.
			cmd = prototype.getClass().newInstance();
			cmd.setModel(nme);
			String v = (String) request.getCellEditor().getValue();
			cmd.label = v;
		} catch (Exception e) {
			PluginLog.logException(e);
		}
		return cmd;
	}

	/**
	 * @see org.eclipse.gef.editpolicies.DirectEditPolicy#showCurrentEditValue(org.eclipse.gef.requests.DirectEditRequest)
	 */
	public void showCurrentEditValue(DirectEditRequest request) {
		// Nothing to do, no interaction
	}
}
