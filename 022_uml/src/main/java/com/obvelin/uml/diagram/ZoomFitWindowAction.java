/*
 * Zoom action, bound to the End key, that fits the diagram to the window.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.SWT;

public class ZoomFitWindowAction extends ActionBase {
	public ZoomFitWindowAction(DiagramZoomManager paginationManager) {
		super(Messages.getMessage(545), null, paginationManager);
		setId("item-zoom-fit-window"); //$NON-NLS-1$
		setAccelerator(SWT.END);
	}

	public void zoomChanged(double zoom) {
		// Enabled only while the zoom manager is not at maximum zoom.
		setEnabled(!getZoomManager().isMaxZoom());
	}

	public void run() {
		getZoomManager().zoomToFitWindow();
	}
}
