/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.palette.MarqueeToolEntry;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.ui.parts.GraphicalEditorWithFlyoutPalette;
import org.eclipse.gmf.runtime.common.ui.action.ActionManager;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;

/**
 * A graphical editor of a diagram, with a palette beside it.
 */
public abstract class DiagramEditor extends GraphicalEditorWithFlyoutPalette {

	private PaletteRoot paletteRoot;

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
		super.initializeGraphicalViewer();
	}

	protected PaletteRoot getPaletteRoot() {
		if (paletteRoot == null) {
			paletteRoot = createPaletteRoot(null);
		}
		return paletteRoot;
	}

	/**
	 * The palette: a group with the selection and marquee tools, the selection tool chosen; subclasses add
	 * their own tools to it.
	 */
	protected PaletteRoot createPaletteRoot(PaletteRoot existingPaletteRoot) {
		PaletteRoot root = existingPaletteRoot != null ? existingPaletteRoot : new PaletteRoot();
		PaletteGroup tools = new PaletteGroup(""); //$NON-NLS-1$
		SelectionToolEntry selection = new SelectionToolEntry();
		tools.add(selection);
		tools.add(new MarqueeToolEntry());
		root.add(tools);
		root.setDefaultEntry(selection);
		return root;
	}

	/**
	 * The diagram of the editor's input, or null when the input holds none.
	 */
	public Diagram getDiagram() {
		IEditorInput input = getEditorInput();
		return input instanceof DiagramEditorInput ? ((DiagramEditorInput) input).getDiagram() : null;
	}

	/**
	 * The edit part of the diagram: the contents of the viewer.
	 */
	public DiagramEditPart getDiagramEditPart() {
		return (DiagramEditPart) getGraphicalViewer().getContents();
	}

	protected ActionManager createActionManager() {
		return new ActionManager();
	}

	/**
	 * Reveals and selects the part of the view the marker names by its "elementId" attribute (the view's
	 * id in the diagram's resource).
	 */
	public void gotoMarker(IMarker marker) {
		String elementId = marker.getAttribute("elementId", null); //$NON-NLS-1$
		if (elementId == null || getDiagram() == null || getDiagram().eResource() == null) {
			return;
		}
		EObject view = getDiagram().eResource().getEObject(elementId);
		EditPart part = (EditPart) getGraphicalViewer().getEditPartRegistry().get(view);
		if (part != null) {
			getGraphicalViewer().reveal(part);
			getGraphicalViewer().select(part);
		}
	}
}
