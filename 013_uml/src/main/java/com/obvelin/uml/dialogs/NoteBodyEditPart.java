/*
 * Edit part for a note body; its direct-edit text is the model text after the first line.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.EditPolicy;

public class NoteBodyEditPart extends WireRouteEditPart {

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new DirectEditPolicy2(ExtendsLayoutCommand.instance));
	}

	@Override
	protected String getInitialText() {
		String name = ((GraphicalEditModel) getModel()).getText();
		int index = name.indexOf('\n');
		// Example: "Title\n body " gives "body", and text without a newline gives "".
		if (index == -1) {
			return "";
		}
		return name.substring(index + 1).trim();
	}
}
