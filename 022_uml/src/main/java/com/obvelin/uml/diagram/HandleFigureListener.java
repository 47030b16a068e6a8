/*
 * Hides the tool's handles whenever the host figure moves, so handles placed for the old position
 * are removed.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;

public class HandleFigureListener implements FigureListener {

	public final LinkHandleTool tool;
	
	HandleFigureListener(LinkHandleTool tool) {
		super();
		this.tool = tool;
	}


	public void figureMoved(IFigure source) {
		tool.hideHandles();
	}
}
