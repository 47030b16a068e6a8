package com.obvelin.uml.diagram;

public class ZoomFitWindowAction extends AbstractZoomAction {

	public ZoomFitWindowAction(DiagramZoomManager zoomer) {
		super(Messages.getString(545),
				null, zoomer);
		setId("item-zoom-fit-window"); //$NON-NLS-1$
		setAccelerator(16777224);
	}

	/**
	 * Disabled while fit mode is already active.
	 */
	public void zoomChanged(double zoom) {
		setEnabled(!getZoomManager().isFitMode());
	}

	public void run() {
		getZoomManager().zoomToFit();
	}

}
