package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public abstract class EditModelFilterPolicy extends ModelConverter {

	public EditModelFilterPolicy() {
	}

	public boolean
	isEditable(final GraphicalEditModel element) {
		if (element.isReadOnly()) {
			return false;
		}

		return true;
	}

	/**
	 * Only the target's read-only flag matters here. The source may be read-only.
	 */
	public boolean
	canConnect(final GraphicalEditModel source, final GraphicalEditModel target) {
		if (target.isReadOnly()) {
			return false;
		}

		return true;
	}
}
