/*
 * State-item editor for incoming signal models, built from a name or a Pseudostate. Both overrides
 * call editItemName with three message-table strings.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalInEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Pseudostate;

public class SignalInWireCommand extends AbstractStateItemEditor {

	public SignalInWireCommand(SignalInEditModel target, String elementName, IProject project,
			EditContext context) {
		super(target, elementName, project, context);
	}

	public SignalInWireCommand(SignalInEditModel target, Pseudostate clazz, IProject project,
			EditContext context) {
		super(target, clazz, project, context);
	}

	@Override
	public boolean accepts(GraphicalEditModel anObj) {
		// The argument is ignored, and the result depends only on editItemName with these three
		// messages.
		return editItemName(Messages.getMessage(749),
				Messages.getMessage(750),
				Messages.getMessage(756));
	}

	@Override
	public void clearState() {
		// Uses a different message triple, and the result is discarded.
		editItemName(Messages.getMessage(432), Messages.getMessage(423), Messages.getMessage(725));
	}
}
