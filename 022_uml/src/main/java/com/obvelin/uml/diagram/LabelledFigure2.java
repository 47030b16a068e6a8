/*
 * A Draw2D figure exposing child and handle figures, a highlight state, a label font and a switch
 * for handle visibility.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.swt.graphics.Font;

public interface LabelledFigure2 extends IFigure {
	public IFigure[] getChildFigures();
	public IFigure[] getHandleFigures();
	public void setHandlesVisible(boolean anotifyModel, int[] icount);
	public void setHighlighted(boolean value);
	public boolean isHighlighted2();
	public void setLabelFont(Font iFontData);
}
