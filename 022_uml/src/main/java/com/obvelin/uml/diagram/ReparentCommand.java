package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivityItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;
import com.obvelin.uml.ui.editors.editmodel.PartitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateItemEditModel;

/**
 * Moves a child node to a new parent; undo puts it back into its old parent.
 */
public class ReparentCommand extends AbstractEditCommand {
	/**
	 * The result of addChild is kept in attached.
	 */
	@Override
	public void doExecute() {
		// Add the child to the parentModel.
		attached = newParent.addChild(child);
	}

	@Override
	public void redo() {
		execute();
	}

	@Override
	public void undo() {
		// Remove the child from the parentModel.
		newParent.removeChild(child);
		// If executing replaced something in the old parent, that is restored and the old parent
		// refreshed before the child goes back.
		if (replaced != null) {
			oldParent.restore(replaced);
			oldParent.refresh();
		}
		// Owner and location are reset first, and then the child is reinserted at its old index so
		// it returns to its original slot.
		child.setOwner(oldOwner);
		child.setLocation(oldLocation);
		oldParent.insertChild(child, oldIndex);
	}

	@Override
	public boolean canExecute() {
		if (newParent instanceof StateEditModel) {// the nodes can not place on
													// the state.
			return false;
		}
		// This is checked before the StateItem rule, so this refusal wins for a child that matches
		// both.
		if (child instanceof HistoryEditModel) {
			if (newParent instanceof DiagramEditModel || newParent instanceof ActivityItemEditModel) {
				return false;
			}
		}
		if (child instanceof StateItemEditModel) {
			return true;
		}
		if (child instanceof ActivityItemEditModel) {
			if (newParent instanceof DiagramEditModel || newParent instanceof PartitionEditModel) {
				return true;
			}
		}
		return super.canExecute();
	}
}
