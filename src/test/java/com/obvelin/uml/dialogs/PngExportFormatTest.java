/*
 * Checks the PNG export and the AWT drawing bridge behind it. A diagram viewer with one blue 30 by
 * 20 box is exported, and the file is expected to be cropped to that box. The other cases draw
 * with AwtGraphics on a black BufferedImage and read pixels back to check image colours, dash gaps
 * and square-capped lines.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class PngExportFormatTest {
	/**
	 * TemporaryFolder gives each case a fresh directory, which JUnit deletes afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Behind the export wizard's licence check, the PNG export of a diagram viewer writes an image
	 * cut to its figures: a 30x20 blue box at (40, 25) fills the whole file.
	 */
	@Test
	public void pngHoldsTheDiagramFiguresCutToTheirBounds() throws Exception {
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
			box.setForegroundColor(ColorConstants.blue);
			// The box alone sets the export size: a 30 by 20 image means the 200 by 200 diagram
			// figure was cropped to its children's bounds.
			box.setBounds(new Rectangle(40, 25, 30, 20));
			diagram.add(box);
			// performUpdate validates and lays out the figures before export reads their bounds.
			diagram.getUpdateManager().performUpdate();
			File file = new File(folder.getRoot(), "diagram.png");

			new PngExportFormat().save(file.getPath(), viewer);

			BufferedImage image = ImageIO.read(file);
			assertEquals(30, image.getWidth());
			assertEquals(20, image.getHeight());
			// (15, 10) is the middle of the 30 by 20 image, which is diagram point (55, 35) inside
			// the box. The mask drops the alpha byte that getRGB returns.
			assertEquals(0x0000ff, image.getRGB(15, 10) & 0xffffff);
		} finally {
			shell.dispose();
		}
	}

	/** An SWT image keeps its colours when drawn on the export graphics. */
	@Test
	public void swtImageKeepsItsColours() {
		// A 24-bit direct palette with these masks lets setPixel take 0xRRGGBB values as they are.
		ImageData data = new ImageData(2, 2, 24, new PaletteData(0xff0000, 0x00ff00, 0x0000ff));
		data.setPixel(0, 0, 0xff0000);
		data.setPixel(1, 0, 0x0000ff);
		Image swtImage = new Image(Display.getCurrent(), data);
		try {
			// A new TYPE_INT_RGB image is all black, so only the pixels that were drawn differ
			// from zero.
			BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
			whiteOn(image).drawImage(swtImage, 0, 0);
			assertEquals(0xff0000, image.getRGB(0, 0) & 0xffffff);
			assertEquals(0x0000ff, image.getRGB(1, 0) & 0xffffff);
		} finally {
			swtImage.dispose();
		}
	}

	/** The export graphics of a black image, drawing in white. */
	private static AwtGraphics whiteOn(BufferedImage image) {
		// With a white foreground, stroked pixels read 0xffffff and untouched ones read 0.
		AwtGraphics graphics = new AwtGraphics(image.createGraphics());
		graphics.setForegroundColor(ColorConstants.white);
		return graphics;
	}

	/** A dashed line keeps the gap after its first 14 pixel dash. */
	@Test
	public void dashedLineKeepsItsGaps() {
		BufferedImage image = new BufferedImage(40, 5, BufferedImage.TYPE_INT_RGB);
		AwtGraphics graphics = whiteOn(image);
		graphics.setLineStyle(Graphics.LINE_DASH);
		graphics.drawLine(0, 2, 39, 2);
		// x=5 lies inside the first dash, and x=17 lies three pixels past its end.
		assertEquals(0xffffff, image.getRGB(5, 2) & 0xffffff);
		assertEquals(0, image.getRGB(17, 2) & 0xffffff);
	}

	/** A line with square caps is drawn. */
	@Test
	public void squareCappedLineIsDrawn() {
		BufferedImage image = new BufferedImage(40, 5, BufferedImage.TYPE_INT_RGB);
		AwtGraphics graphics = whiteOn(image);
		graphics.setLineCap(SWT.CAP_SQUARE);
		graphics.drawLine(10, 2, 20, 2);
		// Only the middle pixel of the segment is checked, not how far the square cap extends.
		assertEquals(0xffffff, image.getRGB(15, 2) & 0xffffff);
	}
}
