/*
 * Zoom action that fits the diagram to the window, bound to the End key and disabled while
 * fit-to-window is already active.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.DiagramZoomManager;
import com.obvelin.uml.dialogs.ZoomAction;

import org.eclipse.swt.SWT;

public class ZoomFitWindowAction extends ZoomAction {

	public ZoomFitWindowAction(DiagramZoomManager zoomer) {
		super(Messages.getString(545),
				null, zoomer);
		setId("item-zoom-fit-window"); //$NON-NLS-1$
		setAccelerator(SWT.END);
	}

	public void zoomChanged(double zoom) {
		// The zoom value is ignored; only the fit state matters.
		setEnabled(!getZoomManager().isZoomToFit());
	}

	public void run() {
		getZoomManager().zoomToFit();
	}

}
