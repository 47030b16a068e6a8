/*
 * When the editor's canvas is disposed, deactivates the outline's thumbnail, removes it from the
 * lightweight system it was drawn in and clears the shared field.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

class ThumbnailDisposeListener3 implements DisposeListener {
	final DiagramOutlinePage3 outline;

	private final LightweightSystem lightweightSystem;

	ThumbnailDisposeListener3(DiagramOutlinePage3 outline,
			LightweightSystem lightweightSystem) {
		this.outline = outline;
		this.lightweightSystem = lightweightSystem;
	}

	public void widgetDisposed(DisposeEvent e) {
		// The null check makes this a no-op if the outline was disposed first.
		if (outline.thumbnail != null) {
			outline.thumbnail.deactivate();
			lightweightSystem.getRootFigure().remove(outline.thumbnail);
			outline.thumbnail = null;
		}
	}
}
