package com.obvelin.uml.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.uml.ClassDiagramEditor;
import com.obvelin.uml.dialogs.DiagramRootEditPart;
import com.obvelin.uml.dialogs.DiagramZoomManager;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class ZoomFitWindowActionTest {

	/**
	 * On the class editor's viewer and zoom manager, Fit Window zooms out until a class placed far
	 * off fits the window and is then disabled; any other zoom enables it again.
	 */
	@Test
	public void fitWindowZoomsTheDiagramIntoTheWindow() {
		ClassDiagramEditModel diagram = EditmodelFactory.defaultFactory.createClassDiagramEditModel();
		diagram.setPreference(EditmodelFactory.defaultFactory.createUMLClassDiagramPreference());
		diagram.setDomainFactory(EditorRegistry.findEditor("uml2-1.0", "a"));
		ClassEditModel farClass = EditmodelFactory.defaultFactory.createClassEditModel();
		farClass.setLocation(new Point(3000, 2000));
		diagram.getChildEditModels().add(farClass);
		diagram.layoutAll();

		Shell shell = new Shell();
		try {
			shell.setSize(400, 300);
			ClassDiagramEditor editor = new ClassDiagramEditor();
			ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
			viewer.createControl(shell).setSize(400, 300);
			viewer.setEditDomain(new DefaultEditDomain(editor));
			viewer.setRootEditPart(new DiagramRootEditPart());
			viewer.setEditPartFactory(editor.createEditPartFactory());
			viewer.setContents(diagram);
			viewer.flush();
			DiagramZoomManager manager = (DiagramZoomManager) ((DiagramRootEditPart) viewer.getRootEditPart())
					.getZoomManager();

			ZoomFitWindowAction fit = new ZoomFitWindowAction(manager);
			fit.run();
			assertTrue(manager.getZoom() < 1.0);
			assertTrue(manager.isZoomToFit());
			assertFalse(fit.isEnabled());
			manager.setZoom(1.0);
			assertTrue(fit.isEnabled());
			fit.dispose();
		} finally {
			shell.dispose();
		}
	}

	/**
	 * The zoom manager of the diagram package's root, with a figure far off in the diagram: in fit
	 * mode a smaller window fits it again at a smaller zoom, and zooming in at a point of the
	 * scrolled view leaves the viewport figure filling the window.
	 */
	@Test
	public void diagramRootZoomRefitsOnResizeAndKeepsTheViewport() {
		Shell shell = new Shell();
		try {
			ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
			com.obvelin.uml.diagram.DiagramRootEditPart root =
					new com.obvelin.uml.diagram.DiagramRootEditPart();
			viewer.setRootEditPart(root);
			viewer.createControl(shell).setSize(800, 600);
			IFigure farFigure = new Figure();
			farFigure.setBounds(new Rectangle(1500, 1000, 100, 50));
			root.getLayer(LayerConstants.PRIMARY_LAYER).add(farFigure);
			com.obvelin.uml.diagram.DiagramZoomManager manager = root.getDiagramZoomManager();
			manager.attachModel(EditmodelFactory.defaultFactory.createStateDiagramEditModel());
			manager.getViewport().getUpdateManager().performUpdate();

			manager.zoomToFit();
			double largeWindowZoom = manager.getZoom();
			viewer.getControl().setSize(400, 300);
			manager.getViewport().getUpdateManager().performUpdate();
			assertTrue(manager.getZoom() < largeWindowZoom);
			assertEquals(manager.computeFitZoom(), manager.getZoom(), 0.01);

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
