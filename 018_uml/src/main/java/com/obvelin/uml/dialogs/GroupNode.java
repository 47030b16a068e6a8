package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.Group;

/**
 * A cycle (group) as a node of the cycle explorer tree.
 */
public class GroupNode {

	private final Group group;

	public GroupNode(Group group) {
		this.group = group;
	}

	public Group getGroup() {
		return group;
	}
}
