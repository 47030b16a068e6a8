/*
 * Exports the diagram as PNG by painting its background and printable layers into an in-memory RGB
 * image sized to the diagram bounds, then encoding it to the chosen file. Availability comes from
 * a feature check on DiagramKind.instance with feature number 5.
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

public class PngExportFormat extends ExportFormat {
	
	public static PngExportFormat INSTANCE = new PngExportFormat();

	public PngExportFormat() {
		super(Messages.get(444), ".png");
	}

	@Override
	public boolean isEnabled() {
		return HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
				5, false);
	}

	@Override
	public void save(String directory, DiagramEditPart diagram) {
		LayerManager diagramLayerManager = diagram.getLayerManager();
		// A missing bounds result becomes a 1x1 area at the origin, so the BufferedImage always
		// has positive dimensions.
		Rectangle exportArea = PrintLayout.computeBounds(diagramLayerManager);
		if (exportArea == null) {
			exportArea = new Rectangle(0, 0, 1, 1);
		}

		BufferedImage image = new BufferedImage(exportArea.width, exportArea.height,
				BufferedImage.TYPE_INT_RGB);
		Graphics2D awtGraphics2D = image.createGraphics();
		Graphics graphics = new AwtGraphics(awtGraphics2D);

		IFigure background = diagramLayerManager
				.getLayer("background");
		IFigure content = diagramLayerManager
				.getLayer("Printable Layers");
		// Shifts diagram coordinates so the bounds' top-left maps to pixel (0,0); bounds of
		// (100,50,300,200) yield a 300x200 image with (100,50) drawn at its corner.
		graphics.translate(-exportArea.x, -exportArea.y);
		graphics.setClip(exportArea);
		// Filling white first matters because the RGB image has no alpha and would otherwise show
		// black wherever nothing is painted.
		graphics.setBackgroundColor(ColorConstants.white);
		graphics.fillRectangle(exportArea);
		if (background != null) {
			// The layer's own background colour is saved and restored around painting, so the
			// export shows white without altering the open editor.
			Color c = background.getBackgroundColor();
			background.setBackgroundColor(ColorConstants.white);
			background.paint(graphics);
			background.setBackgroundColor(c);
		}
		content.paint(graphics);
		// Failures from the encoder are only logged; the caller gets no signal that the file was
		// not written.
		try {
			EncoderFactory.savePNG(directory, image);
		} catch (Exception e) {
			Log.logException(e);
		}
		graphics.dispose();
	}

}
