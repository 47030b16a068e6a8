/*
 * Exports a diagram as a JPEG by painting its layers into an AWT image. writeFile measures the
 * content bounds, paints the background layer on white and then the printable layers, and hands
 * the image to encode. Subclasses can reuse this drawing path with another name, extension and
 * encoder.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.AwtGraphics;
import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.common.images.EncoderFactory;
import com.obvelin.uml.common.license.HiddenLicenseManager;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.graphics.Color;

public class JpgDiagramExporter extends FileSaveHandler {

	public static JpgDiagramExporter INSTANCE = new JpgDiagramExporter();

	public JpgDiagramExporter() {
		super(Messages.getMessage(446),
				".jpg");
	}

	protected JpgDiagramExporter(String name, String extension) {
		super(name, extension);
	}

	@Override
	public boolean canSave() {
		// Saving is allowed only when the license manager reports the feature as enabled.
		return HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
				3, false);
	}

	@Override
	public void writeFile(String destFilePath, DiagramEditorPart part) {
		LayerManager manager = part.getLayerManager();
		Rectangle contentBound = DiagramOverview.computeContentBounds(manager);
		// With no measurable content, a 1x1 image is used, since BufferedImage rejects zero sizes.
		if (contentBound == null) {
			contentBound = new Rectangle(0, 0, 1, 1);
		}
		BufferedImage image = new BufferedImage(contentBound.width,
				contentBound.height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		AwtGraphics graphy = new AwtGraphics(g);
		IFigure backgroundLayer = manager.getLayer("background");
		// Shifts drawing so the content's top-left lands on pixel (0,0). Content starting at
		// (40,25) is drawn at the image origin.
		graphy.translate(-contentBound.x, -contentBound.y);
		graphy.setClip(contentBound);
		graphy.setBackgroundColor(ColorConstants.white);
		graphy.fillRectangle(contentBound);
		if (backgroundLayer != null) {
			Color backColor = backgroundLayer.getBackgroundColor();
			// The layer's colour is set to white only while painting and then put back, so the
			// editor view keeps its own colour.
			backgroundLayer.setBackgroundColor(ColorConstants.white);
			backgroundLayer.paint(graphy);
			backgroundLayer.setBackgroundColor(backColor);
		}
		manager.getLayer("Printable Layers").paint(graphy);
		// Encoding failures are logged, not thrown, so the graphics are still disposed.
		try {
			encode(destFilePath, image);
		} catch (Exception e) {
			PluginLog.logException(e);
		}
		graphy.dispose();
	}

	protected void encode(String destFilePath, BufferedImage image) throws Exception {
		EncoderFactory.saveJPG(destFilePath, image);
	}
}
