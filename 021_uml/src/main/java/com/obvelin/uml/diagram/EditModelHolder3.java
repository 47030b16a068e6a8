package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Rectangle;

/*
 * Use for create edit model
 */
public class EditModelHolder3 extends ClassGroupRequest {
	/**
	 * Every constructor starts the holder with a fresh GraphicalEditModel. It is null only if
	 * setEditModel(null) is called.
	 */
	private GraphicalEditModel editModel;

	public EditModelHolder3(Object type) {
		super(type);
		editModel = EditmodelFactory.defaultFactory.createGraphicalEditModel();
	}

	public EditModelHolder3() {
		editModel = EditmodelFactory.defaultFactory.createGraphicalEditModel();
	}

	public GraphicalEditModel getEditModel() {
		return editModel;
	}

	public void setEditModel(GraphicalEditModel editModel) {
		this.editModel = editModel;
	}

	/**
	 * Sets the size and location of the edit model from the given rectangle.
	 * 
	 * @param targetRect
	 *            the target rectangle
	 */
	public void setBounds(Rectangle targetRect) {
		// Copies both size and location from the rectangle, which must not be null.
		editModel.setSize(targetRect.getSize());
		editModel.setLocation(targetRect.getLocation());
	}
}
