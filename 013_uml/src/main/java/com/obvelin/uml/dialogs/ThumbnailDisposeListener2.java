/*
 * Tears down an outline page's thumbnail when the widget it listens to is disposed.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

/**
 * Dispose listener of the thumbnail.
 * 
 */
class ThumbnailDisposeListener2 implements DisposeListener {

	final DiagramOutlinePage2 outlinePage;

	private final LightweightSystem system;

	ThumbnailDisposeListener2(DiagramOutlinePage2 outlinePage, LightweightSystem lightweightSystem) {
		this.outlinePage = outlinePage;
		system = lightweightSystem;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.DisposeListener#widgetDisposed(org.eclipse.swt.events.DisposeEvent)
	 */
	public void widgetDisposed(DisposeEvent e) {
		// Deactivates and detaches the thumbnail, then nulls the page's field so the page's own
		// dispose skips it and a later showPage builds a new one.
		if (null != outlinePage.thumbnail) {
			outlinePage.thumbnail.deactivate();
			system.getRootFigure().remove(outlinePage.thumbnail);
			outlinePage.thumbnail = null;
		}
	}
}
