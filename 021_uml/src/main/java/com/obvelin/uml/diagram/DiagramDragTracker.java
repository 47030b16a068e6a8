package com.obvelin.uml.diagram;

import org.eclipse.gef.DragTracker;
import org.eclipse.gef.tools.MarqueeSelectionTool;

/**
 * Drag tool usable wherever GEF requires a DragTracker.
 */
public class DiagramDragTracker extends MarqueeSelectionTool implements DragTracker {
	/**
	 * Construct a new DiagramDragTracker
	 */
	public DiagramDragTracker() {
		super();
	}

	/**
	 * Does nothing when the drag is finished.
	 */
	public void handleFinished() {
	}
}
