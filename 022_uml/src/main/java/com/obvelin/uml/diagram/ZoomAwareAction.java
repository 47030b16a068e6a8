/*
 * Base action that registers itself as a zoom listener on the given diagram zoom manager when
 * constructed and unregisters in dispose. Subclasses supply the reaction to zoom changes, and
 * dispose has to be called to remove the registration.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.Disposable;
import org.eclipse.gef.editparts.ZoomListener;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class ZoomAwareAction extends Action implements ZoomListener, Disposable {

	public DiagramZoomManager zoomManager;

	public ZoomAwareAction(String text, ImageDescriptor image, DiagramZoomManager zoomManager) {
		super(text, image);
		this.zoomManager = zoomManager;
		zoomManager.addZoomListener(this);
	}

	/**
	 * @see org.eclipse.gef.Disposable#dispose()
	 */
	public void dispose() {
		zoomManager.removeZoomListener(this);
	}

	public DiagramZoomManager getZoomManager() {
		return zoomManager;
	}

}
