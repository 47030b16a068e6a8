package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivityItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;
import com.obvelin.uml.ui.editors.editmodel.PartitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateItemEditModel;

/**
 * Moves a child node to a new parent; undo puts it back into its old parent.
 */
public class ReparentCommand extends AbstractEditCommand {
	/** What addChild attached; another model than the child when the parent attaches one in its place. */
	public GraphicalEditModel attached;

	/** The model that executing took from the old parent in place of the child. */
	public GraphicalEditModel replaced;

	/** The owner the child had before executing. */
	public GraphicalEditModel oldOwner;

	/**
	 * The result of addChild is kept in attached.
	 */
	@Override
	public void doExecute() {
		oldOwner = source.getOwner();
		// Add the child to the parentModel.
		attached = target.addChild(source);
		replaced = (attached != source) ? attached : null;
	}

	@Override
	public void redo() {
		execute();
	}

	@Override
	public void undo() {
		// Remove what was attached from the parentModel.
		target.moveChildToFront(attached);
		// If executing replaced something in the old parent, that is restored and the old parent
		// refreshed before the child goes back.
		if (replaced != null) {
			oldTarget.restore(replaced);
			oldTarget.refresh();
		}
		// Owner and location are reset first, and then the child is reinserted at its old index so
		// it returns to its original slot.
		source.setOwner(oldOwner);
		source.setLocation(oldLocation);
		oldTarget.insertChild(source, oldIndex);
	}

	@Override
	public boolean canExecute() {
		if (target instanceof StateEditModel) {// the nodes can not place on
													// the state.
			return false;
		}
		// This is checked before the StateItem rule, so this refusal wins for a child that matches
		// both.
		if (source instanceof HistoryEditModel) {
			if (target instanceof DiagramEditModel || target instanceof ActivityItemEditModel) {
				return false;
			}
		}
		if (source instanceof StateItemEditModel) {
			return true;
		}
		if (source instanceof ActivityItemEditModel) {
			if (target instanceof DiagramEditModel || target instanceof PartitionEditModel) {
				return true;
			}
		}
		return super.canExecute();
	}
}
