/*
 * Paints the background and printable layers into a Graphics2D handed over by the WMF encoder,
 * using bounds fixed by WmfExportFormat.save so the drawing and the metafile frame agree.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.images.EncoderFactory.ImageUpdateRunnable;

import java.awt.Graphics2D;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.graphics.Color;

class WmfPaintRunnable implements ImageUpdateRunnable {
	final WmfExportFormat format;
	private final LayerManager layerManager;
	private final Rectangle bounds;

	WmfPaintRunnable(WmfExportFormat ref, LayerManager layerManager, Rectangle bounds) {
		this.format = ref;
		this.layerManager = layerManager;
		this.bounds = bounds;
	}

	public Graphics run(Graphics2D graphics2D) {
		Graphics g = new AwtGraphics(graphics2D);
		IFigure background = layerManager.getLayer("background");
		IFigure content = layerManager.getLayer("Printable Layers");
		// Translating by the negated origin puts the bounds' top-left at (0,0); for example,
		// bounds at (-20,10) shift every figure right by 20 and up by 10.
		g.translate(-bounds.x, -bounds.y);
		g.setClip(bounds);
		if (background != null) {
			// The layer's own colour is restored after painting so the editor keeps it; unlike the
			// raster formats, no white fill is drawn first.
			Color c = background.getBackgroundColor();
			background.setBackgroundColor(ColorConstants.white);
			background.paint(g);
			background.setBackgroundColor(c);
		}
		content.paint(g);
		return g;
	}
}
