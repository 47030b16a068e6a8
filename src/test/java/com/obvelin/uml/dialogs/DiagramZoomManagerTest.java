package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

@RunWith(InHost.class)
public class DiagramZoomManagerTest {

	/**
	 * The diagram editor's zoom manager starts at the zoom the diagram saved; the editor's Zoom In
	 * and Zoom Out actions step through its levels, and (view state saving is on by default) each
	 * new zoom is stored back in the diagram.
	 */
	@Test
	public void zoomActionsStepFromTheSavedZoomAndStoreIt() {
		Shell shell = new Shell();
		try {
			ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
			DiagramRootEditPart root = new DiagramRootEditPart();
			viewer.setRootEditPart(root);
			viewer.createControl(shell);
			DiagramEditModel diagram = EditmodelFactory.defaultFactory.createStateDiagramEditModel();
			diagram.setZoomFactor(0.75);
			DiagramZoomManager manager = root.getZoom();
			manager.attachModel(diagram);
			assertEquals(0.75, manager.getZoom(), 0);

			new ZoomInAction2(manager).run();
			assertEquals(1.0, manager.getZoom(), 0);
			assertEquals(1.0, diagram.getZoomFactor(), 0);
			new ZoomOutAction2(manager).run();
			new ZoomOutAction2(manager).run();
			assertEquals(0.5, diagram.getZoomFactor(), 0);
		} finally {
			shell.dispose();
		}
	}

	/**
	 * With a figure far off in the diagram: in fit mode a smaller window fits it again at a smaller
	 * zoom, and zooming in at a point of the scrolled view leaves the viewport figure filling the
	 * window.
	 */
	@Test
	public void fitFollowsTheWindowAndZoomAtKeepsTheViewport() {
		Shell shell = new Shell();
		try {
			ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
			DiagramRootEditPart root = new DiagramRootEditPart();
			viewer.setRootEditPart(root);
			viewer.createControl(shell).setSize(800, 600);
			IFigure farFigure = new Figure();
			farFigure.setBounds(new Rectangle(1500, 1000, 100, 50));
			root.getLayer(LayerConstants.PRIMARY_LAYER).add(farFigure);
			DiagramZoomManager manager = root.getZoom();
			manager.attachModel(EditmodelFactory.defaultFactory.createStateDiagramEditModel());
			manager.getViewport().getUpdateManager().performUpdate();

			manager.zoomToFit();
			double largeWindowZoom = manager.getZoom();
			viewer.getControl().setSize(400, 300);
			manager.getViewport().getUpdateManager().performUpdate();
			assertTrue(manager.getZoom() < largeWindowZoom);
			assertEquals(manager.getFitZoom(), manager.getZoom(), 0.01);

			manager.setZoom(1.0);
			manager.setViewLocation(new Point(200, 100));
			Rectangle window = manager.getViewport().getBounds().getCopy();
			manager.zoomInAt(new Point(300, 200));
			assertEquals(window, manager.getViewport().getBounds());
		} finally {
			shell.dispose();
		}
	}
}
