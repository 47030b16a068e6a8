/*
 * Edit policy for signal-out models. accepts and clearState each show a prompt built from three
 * fixed messages; accepts returns the prompt's boolean answer, while clearState ignores it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;

import org.eclipse.core.resources.IProject;

public class SignalOutPropertySection extends EndStateEditPolicyBase {

	public SignalOutPropertySection(SignalOutEditModel model, String label,
			IProject project, EditContext context) {
		super(model, label, project, context);
	}

	@Override
	public boolean accepts(GraphicalEditModel target) {
		// The target is never inspected; acceptance depends only on the user's answer to the
		// prompt.
		return promptText(
				Messages
				.getMessage(751),
				Messages
				.getMessage(752),
				Messages
				.getMessage(756));
	}

	@Override
	public void clearState() {
		promptText(Messages
				.getMessage(410),
				Messages
				.getMessage(409),
				Messages
				.getMessage(725));
	}
}
