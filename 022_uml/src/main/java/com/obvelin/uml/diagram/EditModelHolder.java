/*
 * Holds one DiagramEditModel given at construction and returns it; it adds nothing else to
 * PositionUpdater.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

public class EditModelHolder implements PositionUpdater {
	private DiagramEditModel editModel;

	public EditModelHolder(DiagramEditModel editModel) {
		this.editModel = editModel;
	}

	public DiagramEditModel getEditModel() {
		return editModel;
	}
}
