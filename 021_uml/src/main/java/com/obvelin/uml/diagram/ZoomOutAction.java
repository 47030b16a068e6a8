package com.obvelin.uml.diagram;

import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.gef.internal.InternalImages;

public class ZoomOutAction extends AbstractZoomAction {

	/**
	 * This is an action which zooms out a GraphicalEditPart
	 * 
	 * @param zoomManager
	 *            the ZoomManager
	 */
	public ZoomOutAction(DiagramZoomManager zoomManager) {
		super(GEFMessages.ZoomOut_Label, InternalImages.DESC_ZOOM_OUT, zoomManager);
		setId("item-zoom-out");
		setAccelerator(16777221);
		setActionDefinitionId("item-zoom-out");
	}

	public void run() {
		zoomManager.zoomOut();
	}

	/**
	 * After each zoom change the action is disabled once the manager reports it cannot zoom out
	 * further.
	 */
	public void zoomChanged(double zoom) {
		setEnabled(zoomManager.canZoomOut());
	}

}
