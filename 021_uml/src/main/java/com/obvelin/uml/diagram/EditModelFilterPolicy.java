package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public abstract class EditModelFilterPolicy extends ModelConverter {

	public EditModelFilterPolicy() {
	}

	public boolean
	isEditable(final GraphicalEditModel element) {
		if (element.isLocked()) {
			return false;
		}

		return true;
	}

	/**
	 * Only the target's lock matters here. The source may be locked.
	 */
	public boolean
	canConnect(final GraphicalEditModel source, final GraphicalEditModel target) {
		if (target.isLocked()) {
			return false;
		}

		return true;
	}
}
