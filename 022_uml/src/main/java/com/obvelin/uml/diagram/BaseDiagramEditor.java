package com.obvelin.uml.diagram;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.parts.GraphicalEditor;

/**
 * Base of the diagram editors: a GEF graphical editor, as its twin AbstractDiagramEditor in
 * com.obvelin.uml.dialogs.
 */
public abstract class BaseDiagramEditor extends GraphicalEditor {

	public GraphicalViewer getGraphicalViewer() {
		return super.getGraphicalViewer();
	}

	public abstract boolean isEditable();
}
