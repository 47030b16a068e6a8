/*
 * Wraps a Graphics for drawing onto a printer: each source image is copied once onto the printer
 * device, keyed by the original Image, and the copy is reused for later draws; dispose frees the
 * copies but not the originals.
 */
package com.obvelin.uml.diagram;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.ScaledGraphics;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;

public class ImageCachingGraphics extends ScaledGraphics {
	public ImageCachingGraphics(PrinterWrapper printer, Graphics graphics) {
		super(graphics);
		imageCache = new HashMap();
		device = printer;
		
	}

	@Override
	public void drawImage(Image image, int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
		Image image1 = (Image) imageCache.get(image);
		if (image1 == null) {
			image1 = new Image(device.printer, image.getImageData());
			imageCache.put(image, image1);
		}
		super.drawImage(image1, x1, y1, x2, y2, x3, y3, x4, y4);
	}

	@Override
	public void drawImage(Image image, int x, int y) {
		Rectangle bounds = image.getBounds();
		drawImage(image, 0, 0, bounds.width, bounds.height, x, y, bounds.width, bounds.height);
	}

	@Override
	public void dispose() {
		for (Iterator it = imageCache.values().iterator(); it.hasNext();) {
			((Image) it.next()).dispose();
		}
		imageCache.clear();
		super.dispose();
	}

	public PrinterWrapper getDevice() {
		return device;
	}

	/**
	 * Images already cached keep the device they were made on.
	 */
	public void setDevice(PrinterWrapper printer) {
		device = printer;
	}

	public Map imageCache;
	private PrinterWrapper device;
}
