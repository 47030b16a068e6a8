package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;

/**
 * Marks a child figure that ShadowedContainerFigure shows only while it is not collapsed.
 */
public interface HandleFigure extends IFigure {
}
