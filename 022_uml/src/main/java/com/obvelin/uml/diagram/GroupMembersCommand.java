/*
 * Command that empties a group. execute removes each member captured by setGroup and refreshes the
 * group's colors. undo adds the group to its captured parent and re-adds the members in their
 * captured order.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;

public class GroupMembersCommand extends CommandBase {
	private GraphicalEditModel owner;
	private GroupEditModel groupModel;
	private Object[] members;

	public GroupMembersCommand() {
		super();
	}

	public GroupMembersCommand(String label) {
		super(label);
	}

	/**
	 * Must be called before execute or undo. The parent and the child models are captured at this
	 * moment.
	 */
	public void setGroup(GroupEditModel group) {
		groupModel = group;
		owner = group.getParent();
		// Taken as an array so that later changes to the child list leave execute and undo
		// unaffected.
		members = group.getChildEditModels().toArray();
	}

	public void undo() {
		owner.addChild((GraphicalEditModel) groupModel);
		for (int i = 0; i < members.length; i++) {
			groupModel.addChild((GraphicalEditModel) members[i]);
		}
	}

	public void execute() {
		for (int i = 0; i < members.length; i++) {
			GraphicalEditModel member = (GraphicalEditModel) members[i];
			groupModel.removeChild(member);
		}
		groupModel.updateColors();
	}
}
