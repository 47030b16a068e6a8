package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Undoable command that reorders a child within the same parent. execute removes the child and
 * reinserts it at newIndex, and undo does the same with oldIndex.
 */
public class MoveEditModelCommand extends CommandBase {
	private int oldIndex;
	private int newIndex;
	private GraphicalEditModel childModel;
	private GraphicalEditModel parentModel;

	public MoveEditModelCommand(GraphicalEditModel childModel,
			GraphicalEditModel parentModel, int oldIndex, int newIndex) {
		super(Messages.getString(47));
		this.childModel = childModel;
		this.parentModel = parentModel;
		this.oldIndex = oldIndex;
		this.newIndex = newIndex;
	}

	public void execute() {
		// The child is removed before it is added so that it is never listed twice. If addChild
		// inserts at the given position, moving A from 0 to 2 in A,B,C,D gives B,C,A,D.
		parentModel.removeChild(childModel);
		parentModel.addChild(childModel, newIndex);
	}

	public String getDescription() {
		return new StringBuffer().append(Messages.getString(48)).append(
				childModel.getName()).append(" in ")
				.append(parentModel.getName()).append(" from index ")
				.append(oldIndex).append(" to ").append(newIndex).toString();
	}

	public void undo() {
		parentModel.removeChild(childModel);
		parentModel.addChild(childModel, oldIndex);
	}
}
