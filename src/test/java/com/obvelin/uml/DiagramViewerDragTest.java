package com.obvelin.uml;

import static org.junit.Assert.assertEquals;

import com.obvelin.host.InHost;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.dialogs.DiagramEditPart;
import com.obvelin.uml.dialogs.DiagramRootEditPart;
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
	 * takes for a press scrolls the view against a right-button drag, 5 px a pixel. (The zoom
	 * tool's tracker is not reached in the host: its zoom cursor's images do not ship.)
	 */
	@Test
	public void rightDragOnAClassScrollsTheView() {
		EditmodelFactory factory = EditmodelFactory.defaultFactory;
		ClassDiagramEditModel diagram = factory.createClassDiagramEditModel();
		diagram.setPreference(factory.createUMLClassDiagramPreference());
		diagram.setStyle(EditorRegistry.findEditor("uml2-1.0", "a"));
		diagram.layoutAll();
		ClassEditModel order = factory.createClassEditModel();
		order.setSize(new Dimension(80, 60));
		diagram.getSourceWires().add(order);
		ClassDiagramEditor editor = new ClassDiagramEditor();
		Shell shell = new Shell();
		try {
			DiagramEditPart viewer = new DiagramEditPart();
			viewer.createControl(shell);
			viewer.setRootEditPart(new DiagramRootEditPart());
			viewer.setEditDomain(new DefaultEditDomain(editor));
			viewer.setEditPartFactory(editor.createEditPartFactory());
			viewer.setContents(diagram);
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
			assertEquals(new Point(10, 5), viewer.getViewport2().getViewLocation());
		} finally {
			shell.dispose();
		}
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
