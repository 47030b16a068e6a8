package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Insets;

/**
 * Figure whose children are kept inside a content area; BoundsConstraintLayout keeps them within
 * these insets.
 */
public interface Sizeable extends IFigure {

	/**
	 * @return the insets of the content area
	 */
	Insets getContentInsets();
}
