package com.obvelin.uml.ui.editors.editmodel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface WireBendpoint extends EObject {
	/**
	 * @model type="org.eclipse.draw2d.geometry.Point"
	 */
	Point getLocation();

	void setLocation(Point location);

	Dimension getStartSize();

	Dimension getEndSize();

	void setStartSize(Dimension startSize);

	void setEndSize(Dimension endSize);

	float getRatio();

	void setSizes(Dimension startSize, Dimension endSize);

	void setRatio(float ratio);

}
