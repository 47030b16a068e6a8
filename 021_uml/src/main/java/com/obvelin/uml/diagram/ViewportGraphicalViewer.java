package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.GuardedUpdateManager;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.Viewport;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;

public abstract class ViewportGraphicalViewer extends ScrollingGraphicalViewer {

	@Override
	public LightweightSystem createLightweightSystem() {
		LightweightSystem system = super.createLightweightSystem();
		// The update manager is swapped right after creation, so all painting in the viewer goes
		// through GuardedUpdateManager.
		system.setUpdateManager(new GuardedUpdateManager());
		return system;
	}

	public Viewport getViewport() {
		// The control must already exist and be a FigureCanvas, or this cast fails.
		return ((FigureCanvas) getControl()).getViewport();
	}
}
