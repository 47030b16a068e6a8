package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Base that holds bounds and an edit model, and sets up the layout
 * of a schema model.
 */
public abstract class SchemaFigure extends CompoundCommand2 {

	/**
	 * setBounds stores the caller's rectangle itself, so later changes by the caller show through
	 * here.
	 */
	public Rectangle bounds;

	public SchemaFigure() {
		super();
	}

	public SchemaFigure(String label) {
		super(label);
	}

	/*
	 * Set the bounds.
	 */
	public void setBounds(Rectangle bounds) {
		this.bounds = bounds;
	}

	public abstract boolean isSelectable();

	/*
	 * Return the underlying EditModel reference
	 */
	public abstract GraphicalEditModel getEditModel();

	/*
	 * Sets the layout of the model to one created by the context's creation command factory.
	 */
	public void initializeModel(SchemaEditModel editModel, EditContext context, IProject project) {
		// Replaces any existing layout on each call. createSchema is passed null as its second
		// argument.
		editModel.setLayout(context.getCreationCommandFactory().createSchema(editModel, null, project));
		
	}
}
