/*
 * Scrolling GEF viewer that puts a GuardedUpdateManager into its lightweight system and exposes
 * the viewport of its FigureCanvas control.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.Viewport;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;

public abstract class ViewportGraphicalViewer extends ScrollingGraphicalViewer {

	protected LightweightSystem createLightweightSystem() {
		LightweightSystem lws = super.createLightweightSystem();
		lws.setUpdateManager(new GuardedUpdateManager());
		return lws;
	}

	public Viewport getViewport() {
		// Usable only once the control exists, since the control is cast to FigureCanvas.
		return ((FigureCanvas) this.getControl()).getViewport();
	}
}
