/*
 * Figure that exposes an integer index on top of IFigure.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;

public interface IndexedFigure extends IFigure {

	int getIndex();

}
