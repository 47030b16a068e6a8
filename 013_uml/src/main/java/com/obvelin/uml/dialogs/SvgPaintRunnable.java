/*
 * Paints the diagram's background and printable layers into a Graphics2D supplied by the SVG
 * encoder, wrapped as draw2d Graphics, and returns that wrapper. The translation and clip make the
 * computed diagram bounds start at the output origin, with a 1x1 area used when no bounds are
 * found.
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

class SvgPaintRunnable implements ImageUpdateRunnable {
	final SvgExportFormat format;
	private final DiagramEditPart diagram;
	private final String directory;
	/**
	 * Per-thread flag that limits the retry below to one nested save per thread.
	 */
	private static final ThreadLocal<Boolean> RETRYING = new ThreadLocal<Boolean>();

	SvgPaintRunnable(SvgExportFormat ref, DiagramEditPart diagram, String directory) {
		this.format = ref;
		this.diagram = diagram;
		this.directory = directory;
	}

	public Graphics run(Graphics2D graphics2D) {
		LayerManager layerManager = diagram.getLayerManager();
		Rectangle bounds = PrintLayout.computeBounds(layerManager);
		if (bounds == null) {
			bounds = new Rectangle(0, 0, 1, 1);
		}
		Graphics g = new AwtGraphics(graphics2D);
		IFigure content = layerManager.getLayer("Printable Layers");
		IFigure background = layerManager.getLayer("background");
		g.translate(-bounds.x, -bounds.y);
		g.setClip(bounds);
		try {
			if (background != null) {
				Color c = background.getBackgroundColor();
				background.setBackgroundColor(ColorConstants.white);
				background.paint(g);
				background.setBackgroundColor(c);
			}
			content.paint(g);
			return g;
		} catch (RuntimeException e) {
			// on a NullPointerException while painting, save again once and drop this graphics
			if (e instanceof NullPointerException) {
				// Only the outermost failure retries; a NullPointerException raised inside the
				// retried save finds the flag set and just returns null. The flag is cleared in
				// finally so a later export on the same thread can retry again.
				if (RETRYING.get() == null) {
					RETRYING.set(Boolean.TRUE);
					try {
						format.save(directory, diagram);
					} finally {
						RETRYING.remove();
					}
				}
				g.dispose();
				return null;
			}
			throw e;
		}
	}
}
