package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.GuardedUpdateManager;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.Viewport;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;

public abstract class UMLGraphicalViewer extends
		ScrollingGraphicalViewer {

	@Override
	public LightweightSystem createLightweightSystem() {
		LightweightSystem system = super.createLightweightSystem();
		// Replaces the default update manager, so every repaint of this viewer goes through
		// GuardedUpdateManager.
		system.setUpdateManager(new GuardedUpdateManager());
		return system;
	}

	public Viewport getViewport() {
		// The control must already exist and be a FigureCanvas. Before the control is created,
		// this throws NullPointerException.
		return ((FigureCanvas) getControl()).getViewport();
	}
}
