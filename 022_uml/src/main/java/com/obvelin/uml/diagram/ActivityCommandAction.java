package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivityEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;

public class ActivityCommandAction extends EndStateEditPolicyBase {

	public ActivityCommandAction(ActivityEditModel activity, String title, IProject project, EditContext editContext) {
		super(activity, title, project, editContext);
	}

	@Override
	public boolean accepts(GraphicalEditModel edit) {
		// The argument is ignored; acceptance depends only on what promptText returns for messages
		// 741, 742 and 756.
		boolean canStart = promptText(Messages.getMessage(741), Messages.getMessage(742),Messages.getMessage(756));
		return canStart;
	}

	@Override
	public void clearState() {
		// The result of promptText is discarded on close.
		promptText(Messages.getMessage(757), Messages.getMessage(758),Messages.getMessage(725));
	}
}
