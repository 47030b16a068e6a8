package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Insets;

/**
 * A figure that provides insets.
 */
public interface DecoratedFigure {
	/**
	 * Implementers return the space kept free around their contents.
	 */
	public abstract Insets getInsets();
}
