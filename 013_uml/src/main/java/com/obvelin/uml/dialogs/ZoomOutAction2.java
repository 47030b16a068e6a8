package com.obvelin.uml.dialogs;

import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.gef.internal.InternalImages;
import org.eclipse.swt.SWT;

/**
 * 
 * Zoom out action driven by a diagram zoom manager.
 * 
 */
public class ZoomOutAction2 extends ZoomAction {

	/**
	 * Constructor for the zoom out action, which requires an instance of
	 * <tt>DiagramZoomManager</tt> to access the actual zooming methods.
	 * 
	 * @param manager
	 *            the <tt>DiagramZoomManager</tt> to use
	 */
	public ZoomOutAction2(DiagramZoomManager manager) {
		super(GEFMessages.ZoomOut_Label, InternalImages.DESC_ZOOM_OUT, manager);
		// The id and the definition id share one string, so bindings for that command reach this
		// action.
		setId("item-zoom-out");
		setAccelerator(SWT.PAGE_UP);
		setActionDefinitionId("item-zoom-out");
	}

	public void run() {
		zoomManager.zoomOut();
	}

	/**
	 * @see ZoomAction#zoomChanged(double)
	 */
	public void zoomChanged(double newZoom) {
		// Enablement follows canZoomOut after each zoom change; the newZoom argument is unused.
		setEnabled(zoomManager.canZoomOut());
	}
}
