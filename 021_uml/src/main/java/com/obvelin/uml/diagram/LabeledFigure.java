/*
 * Draw2d figure that also exposes its label text and the bounds that label occupies.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

public interface LabeledFigure extends IFigure
{

    public Rectangle getLabelBounds();

    public String getLabel();

} // interface LabeledFigure
