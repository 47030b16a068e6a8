package com.obvelin.uml.diagram;

import org.eclipse.gef.EditPolicy;

/**
 * Label of an extends wire. Its text after the first line is the extension point, which is edited
 * in place.
 */
public class ExtendsLabelEditPart extends RefreshTreeItem {

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new LabelDirectEditPolicy(
				ExtendsChangeCommand.INSTANCE));
	}

	/**
	 * The trimmed text after the first newline, so "A\n B " gives "B"; without a newline, an empty
	 * string.
	 */
	@Override
	public String getEditorLabel() {
		String text = getDisplayText();
		int index = text.indexOf('\n');
		if (index == -1) {
			return "";
		}
		return text.substring(index + 1).trim();
	}

}
