/*
 * Exports the diagram as JPEG by painting its layers into an in-memory RGB image and encoding that
 * image to the chosen file. Availability comes from a feature check on DiagramKind.instance with
 * feature number 3.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.images.EncoderFactory;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.obf.DiagramKind;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.graphics.Color;

public class JpegExportFormat extends ExportFormat {
	
	public static JpegExportFormat INSTANCE = new JpegExportFormat();

	public JpegExportFormat() {
		super(Messages.get(446), ".jpg");
	}

	@Override
	public boolean isEnabled() {
		return HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
				3, false);
	}

	@Override
	public void save(String directory, DiagramEditPart diagram) {

		LayerManager layerManager = diagram.getLayerManager();
		// When no bounds can be computed, a 1x1 area at the origin is used so the image can still
		// be created.
		Rectangle exportArea = PrintLayout.computeBounds(layerManager);
		if (exportArea == null) {
			exportArea = new Rectangle(0, 0, 1, 1);
		}

		BufferedImage image = new BufferedImage(exportArea.width,
				exportArea.height, BufferedImage.TYPE_INT_RGB);
		Graphics2D awtGraphics2D = image.createGraphics();
		Graphics graphics = new AwtGraphics(awtGraphics2D);

		IFigure background = layerManager.getLayer("background");
		IFigure content = layerManager.getLayer("Printable Layers");
		// Translating by the negated origin puts the area's top-left at pixel (0,0); for example,
		// with bounds starting at (40,25), a figure at (40,25) lands on pixel (0,0).
		graphics.translate(-exportArea.x, -exportArea.y);
		graphics.setClip(exportArea);
		// White is filled first because a TYPE_INT_RGB image starts black and has no alpha
		// channel.
		graphics.setBackgroundColor(ColorConstants.white);
		graphics.fillRectangle(exportArea);
		if (background != null) {
			// The background layer is painted white for the export, and its own colour is put back
			// afterwards so the editor view is unchanged.
			Color c = background.getBackgroundColor();
			background.setBackgroundColor(ColorConstants.white);
			background.paint(graphics);
			background.setBackgroundColor(c);
		}
		content.paint(graphics);

		// Encoding errors are logged, not rethrown, and graphics is disposed whether encoding
		// succeeded or not.
		try {
			EncoderFactory.saveJPG(directory, image);
		} catch (Exception e) {
			Log.logException(e);
		}

		graphics.dispose();
	}

}
