/*
 * Removes a child model from its owner as one undoable step. Nested commands remove each of the
 * child's target wires from the same owner. setOwner and setChild rebuild the nested list whenever
 * either value changes, so both must be set before execution.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.GraphicalEditPart;

/**
 * Removes a child from the owner's child models. It holds one nested remove command per target
 * wire of that child.
 */
public class RemoveElementCommand extends CompoundCommand2 {
	private GraphicalEditModel owner;
	private GraphicalEditModel child;
	private int index;
	public RemoveElementCommand() {
		super(Messages.getMessage(46));
	}

	@Override
	public void execute() {
		// The position is recorded before redo removes the child, so that undo can reinsert it at
		// the same index; execute must therefore run before undo.
		index = ((List) owner.getChildEditModels()).indexOf(child);
		redo();
	}

	@Override
	public void redo() {
		// The child leaves the list first, then the nested wire removals run, and owner.reset()
		// comes last.
		owner.getChildEditModels().remove(child);
		super.execute();
		owner.reset();
	}

	public void setChildPart(GraphicalEditPart newChildPart) {
		setChild((GraphicalEditModel) newChildPart.getModel());
	}

	public void setChild(GraphicalEditModel newChild) {
		if (child != newChild) {
			this.child = newChild;
			collectChildCommands();
		}
	}

	/**
	 * The list is cleared first so that commands built for an earlier owner or child never remain;
	 * with either one missing, the list stays empty.
	 */
	public void collectChildCommands() {
		clearCommands();
		if (child == null || owner == null) { return; }
		for (Iterator iter = child.getTargetWires().iterator(); iter
				.hasNext();) {
			RemoveElementCommand command = new RemoveElementCommand();
			command.setChild((GraphicalEditModel) iter.next());
			command.setOwner(owner);
			addCommand(command);
		}
	}

	public void setOwnerPart(GraphicalEditPart newOwnerPart) {
		setOwner((GraphicalEditModel) newOwnerPart.getModel());
	}

	public void setOwner(GraphicalEditModel newOwner) {
		if (owner != newOwner) {
			this.owner = newOwner;
			collectChildCommands();
		}
	}

	@Override
	public boolean canExecute() {
		if (child == null || owner == null) { return false; }
		return true;
	}

	/**
	 * The nested removals are undone first, then the child is reinserted at the recorded index and
	 * the owner is reset.
	 */
	@Override
	public void undo() {
		super.undo();
		owner.insertChild(child, index);
		owner.reset();
	}
}
