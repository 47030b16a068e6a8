/*
 * Adds a direct-edit policy backed by ChangeExtendsCommand.INSTANCE to the inherited policies, and
 * gives the editor the model text that follows its first line.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.EditPolicy;

public class ClassDirectEditPart extends RefreshableAction
{

	@Override
	public void createEditPolicies()
	{
		super.createEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new DirectEditPolicyImpl(ChangeExtendsCommand.INSTANCE));
	}

	@Override
	public String getEditorValidator()
	{
		GraphicalEditModel model = (GraphicalEditModel) getModel();

		String classPath = model.getText();
		// Everything after the first newline is returned trimmed, so "Foo", a newline, then " Bar
		// " yields "Bar"; text without a newline yields an empty string.
		int index = classPath.indexOf('\n');
		if (index == -1)
		{
			return "";
		}
		return classPath.substring(index + 1).trim();
	}

}
