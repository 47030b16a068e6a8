/*
 * Zoom-in action that delegates to a diagram zoom manager and is bound to the Page Down key.
 * zoomChanged enables or disables it from canZoomIn, so its state follows every zoom change.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.gef.internal.InternalImages;
import org.eclipse.swt.SWT;

/**
 * 
 * Zoom in action driven by a diagram zoom manager.
 * 
 */
public class ZoomInAction2 extends ZoomAction {

	public ZoomInAction2(DiagramZoomManager manager) {
		super(GEFMessages.ZoomIn_Label, InternalImages.DESC_ZOOM_IN, manager);
		setId("item-zoom-in");
		setAccelerator(SWT.PAGE_DOWN);
		setActionDefinitionId("item-zoom-in");
	}

	public void run() {
		zoomManager.zoomIn();
	}

	public void zoomChanged(double newZoom) {
		setEnabled(zoomManager.canZoomIn());
	}
}
