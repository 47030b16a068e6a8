package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class PrintLayoutTest {

	/**
	 * Behind the page setup's licence check, the print layout of a diagram 1000 pixels wide and 20
	 * high on the host's file printer (A4 at 300 dpi, margins 50) takes two pages across, one down,
	 * and printing it all writes the print file.
	 */
	@Test
	public void wideDiagramTakesTwoPagesAcross() throws Exception {
		Shell shell = new Shell();
		File out = File.createTempFile("diagram", ".pdf");
		PrinterData data = PrinterWrapper.getPrinterList()[0];
		data.printToFile = true;
		data.fileName = out.getPath();
		PrinterWrapper printer = new PrinterWrapper(data);
		try {
			DiagramEditPart viewer = new DiagramEditPart();
			viewer.setRootEditPart(new ScalableFreeformRootEditPart());
			viewer.createControl(shell);
			IFigure diagram = new Figure();
			diagram.setBounds(new Rectangle(0, 0, 1200, 200));
			viewer.getLayerManager().getLayer(LayerConstants.PRIMARY_LAYER).add(diagram);
			RectangleFigure box = new RectangleFigure();
			box.setBounds(new Rectangle(100, 50, 1000, 20));
			diagram.add(box);

			PrintLayout layout = new PrintLayout(viewer.getLayerManager(), printer);

			assertEquals(new Point(2, 1), layout.getPageCount());
			layout.printAll("diagram");
			// the print system writes the file from the event loop
			for (long end = System.currentTimeMillis() + 10000; out.length() == 0 && System.currentTimeMillis() < end;) {
				if (!shell.getDisplay().readAndDispatch())
					Thread.sleep(50);
			}
			assertTrue(out.length() > 0);
		} finally {
			printer.dispose();
			shell.dispose();
		}
	}

	/**
	 * On a printer at one and a half times the screen's dpi, content five sixths of a page wide
	 * at screen size is a page and a quarter once scaled, so it takes two pages across.
	 */
	@Test
	public void printerScaleKeepsItsFraction() throws Exception {
		Shell shell = new Shell();
		final Point screen = shell.getDisplay().getDPI();
		PrinterWrapper printer = new PrinterWrapper(PrinterWrapper.getPrinterList()[0]) {
			public Point getDPI() {
				return new Point(screen.x * 3 / 2, screen.y * 3 / 2);
			}
		};
		try {
			DiagramEditPart viewer = new DiagramEditPart();
			viewer.setRootEditPart(new ScalableFreeformRootEditPart());
			viewer.createControl(shell);
			IFigure diagram = new Figure();
			viewer.getLayerManager().getLayer(LayerConstants.PRIMARY_LAYER).add(diagram);
			PrintLayout layout = new PrintLayout(viewer.getLayerManager(), printer);
			layout.setScale(1.0f);
			RectangleFigure box = new RectangleFigure();
			box.setBounds(new Rectangle(0, 0, layout.getPageSize().width * 5 / 6, 20));
			diagram.add(box);

			assertEquals(new Point(2, 1), layout.getPageCount());
		} finally {
			printer.dispose();
			shell.dispose();
		}
	}

	/** The print graphics give back the line cap and join of a pushed state when it is popped. */
	@Test
	public void popStateRestoresLineCapAndJoin() {
		ScaledGraphics graphics = new ScaledGraphics(new AwtGraphics(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB).createGraphics()));
		int cap = graphics.getLineCap();
		int join = graphics.getLineJoin();
		graphics.pushState();
		graphics.setLineCap(SWT.CAP_SQUARE);
		graphics.setLineJoin(SWT.JOIN_ROUND);
		graphics.popState();
		assertEquals(cap, graphics.getLineCap());
		assertEquals(join, graphics.getLineJoin());
	}
}
