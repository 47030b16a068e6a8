package com.obvelin.uml.dialogs;

import org.eclipse.gef.Disposable;
import org.eclipse.gef.editparts.ZoomListener;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Base class for Zooming Actions.
 * 
 */
public abstract class ZoomAction extends Action implements Disposable,
		ZoomListener {

	/**
	 * The ZoomManager that this Action controls.
	 */
	protected DiagramZoomManager zoomManager;

	/**
	 * Constructs a ZoomAction with an associated ZoomManager and registers it
	 * as a zoom listener.
	 * 
	 * @param manager
	 *            The ZoomManager this Action controls
	 */
	public ZoomAction(String text, ImageDescriptor iconDesc,
			DiagramZoomManager manager) {
		super(text, iconDesc);
		zoomManager = manager;
		// Registers on construction, so dispose must run to drop the manager's reference to this
		// action. A null manager throws NullPointerException here.
		manager.addZoomListener(this);
	}

	/**
	 * Disposes the Action by removing the ZoomListener from the set of
	 * listeners of the associated ZoomManager.
	 * 
	 */
	public void dispose() {
		zoomManager.removeZoomListener(this);
	}

	/**
	 * Returns the ZoomManager.
	 * 
	 * @return The ZoomManager controlled by this ZoomAction
	 */
	public DiagramZoomManager getZoomManager() {
		return zoomManager;
	}

}
