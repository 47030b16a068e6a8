package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;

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
}
