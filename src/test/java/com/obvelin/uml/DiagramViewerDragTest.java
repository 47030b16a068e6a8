package com.obvelin.uml;

import static org.junit.Assert.assertEquals;

import com.obvelin.host.InHost;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.dialogs.DiagramEditPart;
import com.obvelin.uml.dialogs.DiagramRootEditPart;
import com.obvelin.uml.dialogs.DiagramZoomManager;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DiagramViewerDragTest {

	/**
	 * In the viewer the diagram editors make (createGraphicalViewer), the drag tracker a class
	 * takes for a press scrolls the view against a right-button drag, 5 px a pixel.
	 */
	@Test
	public void rightDragOnAClassScrollsTheView() {
		ClassEditModel order = EditmodelFactory.defaultFactory.createClassEditModel();
		order.setSize(new Dimension(80, 60));
		Shell shell = new Shell();
		try {
			DiagramEditPart viewer = classDiagramViewer(shell, order);
			// a window smaller than the diagram, so the view can scroll
			viewer.getControl().setSize(20, 20);
			((FigureCanvas) viewer.getControl()).getLightweightSystem().getUpdateManager().performUpdate();

			EditPart part = (EditPart) viewer.getEditPartRegistry().get(order);
			DragTracker tracker = part.getDragTracker(new Request(RequestConstants.REQ_SELECTION));
			tracker.setEditDomain(viewer.getEditDomain());
			tracker.activate();
			tracker.mouseDown(rightButton(viewer, 15, 15), viewer);
			// the first move sets where the scroll starts from
			tracker.mouseDrag(rightButton(viewer, 14, 14), viewer);
			tracker.mouseDrag(rightButton(viewer, 12, 13), viewer);
			assertEquals(new Point(10, 5), viewer.getViewport().getViewLocation());
		} finally {
			shell.dispose();
		}
	}

	/**
	 * The zoom tool's tracker (what the diagram hands out for "selection.zoom") zooms the viewer in
	 * from 1 to the next level, 1.5, on a left click. It builds the zoom cursor from the bundle's cursor images.
	 */
	@Test
	public void zoomToolClickZoomsIn() {
		Shell shell = new Shell();
		try {
			DiagramEditPart viewer = classDiagramViewer(shell, EditmodelFactory.defaultFactory.createClassEditModel());
			viewer.getControl().setSize(200, 200);
			DiagramZoomManager zoom = viewer.getDiagramModel();

			DragTracker tracker = viewer.getContents().getDragTracker(new Request("selection.zoom"));
			tracker.setEditDomain(viewer.getEditDomain());
			tracker.activate();
			tracker.mouseDown(leftButton(viewer), viewer);
			tracker.mouseUp(leftButton(viewer), viewer);
			// GEF's zoom levels: 1 is followed by 1.5
			assertEquals(1.5, zoom.getZoom(), 0);
		} finally {
			shell.dispose();
		}
	}

	private DiagramEditPart classDiagramViewer(Shell shell, ClassEditModel node) {
		EditmodelFactory factory = EditmodelFactory.defaultFactory;
		ClassDiagramEditModel diagram = factory.createClassDiagramEditModel();
		diagram.setPreference(factory.createUMLClassDiagramPreference());
		diagram.setDomainFactory(EditorRegistry.findEditor("uml2-1.0", "a"));
		diagram.layoutAll();
		diagram.getChildEditModels().add(node);
		ClassDiagramEditor editor = new ClassDiagramEditor();
		DiagramEditPart viewer = new DiagramEditPart();
		viewer.createControl(shell);
		viewer.setRootEditPart(new DiagramRootEditPart());
		viewer.setEditDomain(new DefaultEditDomain(editor));
		viewer.setEditPartFactory(editor.createEditPartFactory());
		viewer.setContents(diagram);
		return viewer;
	}

	private MouseEvent leftButton(DiagramEditPart viewer) {
		Event event = new Event();
		event.widget = viewer.getControl();
		event.button = 1;
		event.x = 50;
		event.y = 50;
		return new MouseEvent(event);
	}

	private MouseEvent rightButton(DiagramEditPart viewer, int x, int y) {
		Event event = new Event();
		event.widget = viewer.getControl();
		event.button = 3;
		event.stateMask = SWT.BUTTON3;
		event.x = x;
		event.y = y;
		return new MouseEvent(event);
	}
}
