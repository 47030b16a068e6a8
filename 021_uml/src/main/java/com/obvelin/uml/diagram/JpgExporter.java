/*
 * Exports the diagram as a JPEG image sized to the diagram bounds. It paints the background layer
 * and then the printable layers onto an AWT image through a Graphics2DWrapper, and the result is
 * saved by EncoderFactory. Export is offered only when the license check for the export feature
 * passes.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.images.EncoderFactory;
import com.obvelin.uml.common.license.HiddenLicenseManager;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.graphics.Color;

/**
 * Support for *.jpg format. 
 *
 */
public class JpgExporter extends FileExporter {
	public static JpgExporter INSTANCE = new JpgExporter();

	public JpgExporter() {
		super(Messages.getString(446), ".jpg"); //$NON-NLS-1$
	}

	public boolean canExport() {
		return HiddenLicenseManager.isFeatureEnable(
				LicenseFeatures.EXPORT,
				3,
				false
		);
	}

	public void exportTo(String path, DiagramEditorPart editor) {
		LayerManager rootEditPart = editor.getLayerManager();
		Rectangle bounds = DiagramBoundsCalculator.computeBounds(rootEditPart);
		// An empty diagram has no bounds, so a 1 by 1 image is written instead of failing on a
		// zero size.
		if (bounds == null) {
			bounds = new Rectangle(0, 0, 1, 1);
		}
		final BufferedImage awt = new BufferedImage(
			bounds.width,
			bounds.height,
			BufferedImage.TYPE_INT_RGB
		);
		Graphics2D root = (Graphics2D) awt.createGraphics();
		Graphics2DWrapper fGraphics = new Graphics2DWrapper(root);

		IFigure background = rootEditPart.getLayer("background");
		// Shifts drawing so the bounds' top-left lands on pixel 0,0: with bounds at 50,20 and size
		// 300 by 200, a figure at 50,20 is drawn at the image's corner.
		fGraphics.translate(-bounds.x, -bounds.y);
		fGraphics.setClip(bounds);
		// The RGB image has no alpha, so areas no figure covers are filled white rather than left
		// black.
		fGraphics.setBackgroundColor(ColorConstants.white);
		fGraphics.fillRectangle(bounds);
	
		if (background != null) {
			// The background layer is painted white for the export and its own color is put back
			// afterwards, so the open editor looks unchanged.
			Color oldcolor = background.getBackgroundColor();
			background.setBackgroundColor(ColorConstants.white);
			background.paint(fGraphics);
			background.setBackgroundColor(oldcolor);
		}
		IFigure printable = rootEditPart.getLayer("Printable Layers");
		printable.paint(fGraphics);
		
		try {
			// A failed save is logged and not rethrown, so the caller gets no sign of failure.
			EncoderFactory.saveJPG(path, awt);
		} catch (Exception ex) {
			PluginLog.logException(ex);
		}
		fGraphics.dispose();
	}

}
