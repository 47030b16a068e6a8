/*
 * Hides the tool's handles on a press of mouse button 3 and ignores other buttons. LinkHandleTool
 * adds it to the host figure and to each shown handle.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;

public class HandleMouseListener extends MouseListener.Stub {

	public final LinkHandleTool tool;
	
	HandleMouseListener(LinkHandleTool tool) {
		super();
		this.tool = tool;
	}


	public void mousePressed(MouseEvent me) {

		if (me.button == 3) {
			tool.hideHandles();
		}
	}
}
