/*
 * Holds the data for creating a wire as public fields: source and target classifier models, a
 * label, a location and size, and a graphical model. The project is taken from the source model,
 * so the source model must not be null.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * A descriptor for a wire
 */
public abstract class WireDescriptor
		implements WireInterface {

	public ClassifierEditModel sourceModel;

	public ClassifierEditModel targetModel;

	public String label;

	public Point location;

	public Dimension size;

	public GraphicalEditModel graphicalModel;

	public IProject project;

	/**
	 * Not set by the constructor; hasWire is true only after this is assigned.
	 */
	public WireEditModel wireModel;

	public WireDescriptor(ClassifierEditModel sourceModel,
			ClassifierEditModel targetModel, String label, Point location,
			Dimension size, GraphicalEditModel graphicalModel) {
		super();
		this.sourceModel = sourceModel;
		this.targetModel = targetModel;
		this.label = label;
		this.location = location;
		this.size = size;
		this.graphicalModel = graphicalModel;
		this.project = sourceModel.getProject();
	}

	/**
	 * Returns true by default.
	 * 
	 * @return true if this wire is valid
	 */
	public boolean isValid() {
		// Every wire counts as valid unless a subclass overrides this.
		return true;
	}

	public boolean hasWire() {
		if (wireModel != null) {
			return true;
		}
		return false;
	}
}
