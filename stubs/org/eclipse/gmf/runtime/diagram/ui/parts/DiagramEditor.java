/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;

/**
 * A graphical editor of a diagram.
 */
public abstract class DiagramEditor extends GraphicalEditor {

	/**
	 * The viewer of a diagram editor is a diagram viewer.
	 */
	protected void createGraphicalViewer(Composite parent) {
		DiagramGraphicalViewer viewer = new DiagramGraphicalViewer();
		viewer.createControl(parent);
		setGraphicalViewer(viewer);
		configureGraphicalViewer();
		hookGraphicalViewer();
		initializeGraphicalViewer();
	}

	public GraphicalViewer getGraphicalViewer() {
		return super.getGraphicalViewer();
	}

	public IDiagramGraphicalViewer getDiagramGraphicalViewer() {
		return (IDiagramGraphicalViewer) getGraphicalViewer();
	}

	protected void initializeGraphicalViewer() {
		// the subclass sets the viewer's contents
	}

	/**
	 * The diagram of the editor's input, or null when the input holds none.
	 */
	public Diagram getDiagram() {
		IEditorInput input = getEditorInput();
		return input instanceof DiagramEditorInput ? ((DiagramEditorInput) input).getDiagram() : null;
	}
}
