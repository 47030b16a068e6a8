/*
 * Edit command that places an element in a new container, narrowing where it may go and undoing by
 * restoring the old container, position, size and order.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivityItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;
import com.obvelin.uml.ui.editors.editmodel.PartitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateItemEditModel;

public class EditModelCommand extends AbstractEditCommand {

	public void captureState() {
		capturedState = newContainer.getState(element);
	}

	public void redo() {
		execute();
	}

	/**
	 * Steps run in this order: detach the element from the new container, re-add removedChild to
	 * the old container when it is set, then reinsert the element at its old index with its old
	 * location and size.
	 */
	public void undo() {
		newContainer.removeChild(element);
		if (removedChild != null) {
			oldContainer.addChild(removedChild);
			oldContainer.refreshChildren();
		}
		element.setLocation(oldLocation);
		element.setSize(oldSize);
		oldContainer.insertChild(element, oldIndex);
	}

	public boolean canExecute() {
		// A state container rejects every element, so this test has to stay before the state-item
		// check, which would otherwise accept.
		if (newContainer instanceof StateEditModel)
			return false;
		if (element instanceof HistoryEditModel
				&& (newContainer instanceof DiagramEditModel || newContainer instanceof ActivityItemEditModel))
			return false;
		if (element instanceof StateItemEditModel)
			return true;
		if (element instanceof ActivityItemEditModel)
			if ((newContainer instanceof DiagramEditModel)
					|| (newContainer instanceof PartitionEditModel))
				return true;
		return super.canExecute();
	}
}
