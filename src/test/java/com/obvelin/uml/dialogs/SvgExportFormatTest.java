/*
 * Checks the SVG export format inside the host: it reports itself disabled, yet its save method
 * still renders a diagram viewer. The test builds a viewer on a throwaway shell and places a 200
 * by 200 figure holding one blue rectangle on the primary layer. It then saves to a temporary file
 * and searches the text for that rectangle.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.swt.widgets.Shell;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class SvgExportFormatTest {
	/**
	 * Gives each run a fresh directory that JUnit deletes afterwards, so the SVG file does not
	 * outlive the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The SVG entry of the export wizard stays disabled without its licence feature; behind it the
	 * SVG export of a diagram viewer writes the diagram's figures as SVG, clipped to their bounds.
	 */
	@Test
	public void svgHoldsTheDiagramFigures() throws Exception {
		assertFalse(SvgExportFormat.INSTANCE.isEnabled());
		Shell shell = new Shell();
		try {
			DiagramEditPart viewer = new DiagramEditPart();
			viewer.setRootEditPart(new ScalableFreeformRootEditPart());
			viewer.createControl(shell);
			IFigure diagram = new Figure();
			diagram.setBounds(new Rectangle(0, 0, 200, 200));
			viewer.getLayerManager().getLayer(LayerConstants.PRIMARY_LAYER).add(diagram);
			RectangleFigure box = new RectangleFigure();
			box.setBackgroundColor(ColorConstants.blue);
			box.setBounds(new Rectangle(40, 25, 30, 20));
			diagram.add(box);
			// Runs pending layout and repaint work before the export, so the figures are exported
			// in their settled state.
			diagram.getUpdateManager().performUpdate();
			File file = new File(folder.getRoot(), "diagram.svg");

			SvgExportFormat.INSTANCE.save(file.getPath(), viewer);

			String svg = new String(Files.readAllBytes(file.toPath()), "UTF-8");
			// The 30 by 20 box appears as a closed path starting at 0 0 rather than at 40,25, so
			// the shape is written in its own coordinates.
			assertTrue(svg.contains("<path d=\"M0 0 L30 0 L30 20 L0 20 L0 0 Z\""));
			assertTrue(svg.contains("fill:blue"));
		} finally {
			// Disposing the shell also disposes the viewer control created on it.
			shell.dispose();
		}
	}
}
