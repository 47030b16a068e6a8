package com.obvelin.uml.ui.editors.editmodel;

import org.eclipse.draw2d.geometry.Point;

/**
 * @generated
 */
public interface SubActivationEditModel extends AbstractActivationEditModel {
	/**
	 * @generated
	 */
	final int maxDepth = 10;

	/**
	 * @model type="org.eclipse.draw2d.geometry.Point"
	 */
	Point getLocation();

	void setLocation2(Point location);

	AbstractActivationEditModel getParentActivation2();

	void setParentActivation(AbstractActivationEditModel model);
}
