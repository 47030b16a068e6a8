package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.GraphicalEditPart;

/**
 * This command removes a child from a parent, retaining the ordinal position within the parent's
 * children list.
 */
public class DetachChildCommand extends CompoundCommand2 {
	/** The parent to detach the child from. */
	private GraphicalEditModel parentModel;
	/** The child to detach. */
	private GraphicalEditModel childModel;

	/**
	 * Position of the child in the parent's list, recorded by execute so that undo can put it back
	 * in the same place.
	 */
	private int childIndex;

	/**
	 * Constructs a blank command that will delete a child from a parent. The parent and child must
	 * be set before invoking {@link #execute()}.
	 */
	public DetachChildCommand() {
		super(Messages.getString(46));
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		// Records the index before removing the child; once the child is removed, indexOf would no
		// longer find it.
		childIndex = parentModel.getChildren().indexOf(childModel);
		redo();
	}

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		super.undo();
		parentModel.insertChild(childModel, childIndex);
	}

	/**
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	public void redo() {
		// Removes the child first, then runs the dependents' commands, and notifies only after
		// every removal is done.
		parentModel.getChildren().remove(childModel);
		super.execute();
		parentModel.notifyChildrenChanged();
	}

	/**
	 * Sets the child from the model of the given part.
	 * 
	 * @param part an EditPart, the model of which will be set as the child
	 */
	public void setChildFromPart(GraphicalEditPart part) {
		setChild((GraphicalEditModel) part.getModel());
	}

	/**
	 * Sets the child to detach from the parent.
	 * 
	 * @param child the child
	 */
	public void setChild(GraphicalEditModel child) {
		if (childModel != child) {
			childModel = child;
			addChildCommands();
		}
	}

	/**
	 * Rebuilds the commands that detach the child's dependents from the parent.
	 */
	public void addChildCommands() {
		// One nested command is built for each dependent of the child, and each one rebuilds its
		// own dependents in turn. Changing either the parent or the child discards the old list;
		// while either is unset, the list stays empty.
		clearCommands();
		if (childModel == null || parentModel == null) {
			return;
		} else {
			for (Iterator iter = childModel.getTargetWires().iterator(); iter.hasNext();) {
				DetachChildCommand cmd = new DetachChildCommand();
				cmd.setChild((GraphicalEditModel) iter.next());
				cmd.setParent(parentModel);
				addCommand(cmd);
			}
		}
	}

	/**
	 * Sets the parent to delete the child from.
	 * 
	 * @param part the parent EditPart, the model of which will be set as the parent
	 */
	public void setParentFromPart(GraphicalEditPart part) {
		setParent((GraphicalEditModel) part.getModel());
	}

	/**
	 * Sets the parent to delete the child from.
	 * 
	 * @param parent the parent
	 */
	public void setParent(GraphicalEditModel parent) {
		if (parentModel != parent) {
			this.parentModel = parent;
			addChildCommands();
		}
	}

	/**
	 * Returns <code>true</code> if the child and parent have been set.
	 * 
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	public boolean canExecute() {
		if (childModel == null || parentModel == null) {
			return false;
		}
		return true;
	}
}
// DetachChildCommand
