/*
 * Refuses to remove a locked model or to add anything under a locked parent; canAddTo does not
 * check the added model's own lock.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public abstract class ModelFilter extends ModelMapper {
	public boolean canRemove(GraphicalEditModel model) {
		if (model.isLocked()) {
			return false;
		}
		return true;
	}

	public boolean canAddTo(GraphicalEditModel model,
			GraphicalEditModel targetParent) {
		if (targetParent.isLocked()) {
			return false;
		}
		return true;
	}

}
