/*
 * Saves the open diagram as a WMF file by painting its background and printable layers through an
 * AWT graphics adapter into EncoderFactory.saveWMF, clipped to the diagram's content bounds. A
 * shared instance is exposed, and saving is offered only when a feature check passes.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.AwtGraphics;
import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.common.images.EncoderFactory;
import com.obvelin.uml.common.license.HiddenLicenseManager;

import java.awt.Graphics2D;
import java.io.IOException;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.graphics.Color;

public class WmfExporter extends FileSaveHandler {

	public static WmfExporter instance = new WmfExporter();

	public WmfExporter() {
		super(Messages.getMessage(445), ".wmf"); //$NON-NLS-1$
	}

	@Override
	public boolean canSave() {
		return HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
				6, false);
	}

	@Override
	public void writeFile(String location,
			final DiagramEditorPart diagramEditorPart) {
		final LayerManager layerManager = diagramEditorPart.getLayerManager();

		Rectangle bounds = DiagramOverview.computeContentBounds(layerManager);

		// Empty content yields null bounds, so a 1x1 area at the origin is exported instead.
		if (bounds == null) {
			bounds = new Rectangle(0, 0, 1, 1);
		}

		final Rectangle finalBounds = bounds;
		try {
			EncoderFactory.saveWMF(location, bounds,
					new EncoderFactory.ImageUpdateRunnable() {
						public Graphics run(Graphics2D g2d) {
							AwtGraphics graphics = new AwtGraphics(g2d);
							IFigure backgroundLayer = layerManager
									.getLayer("background"); //$NON-NLS-1$
							IFigure printableLayers = layerManager
									.getLayer(LayerConstants.PRINTABLE_LAYERS);
							// Shifts the content so its top-left corner lands at the output
							// origin: with bounds at (50,30), figure point (50,30) moves to (0,0).
							graphics.translate(-finalBounds.x, -finalBounds.y);
							graphics.setClip(finalBounds);

							// The background is painted white for the export and its own color is
							// put back right after, so the editor display keeps its color.
							if (backgroundLayer != null) {
								Color backColor = backgroundLayer
										.getBackgroundColor();
								backgroundLayer
										.setBackgroundColor(ColorConstants.white);
								backgroundLayer.paint(graphics);
								backgroundLayer.setBackgroundColor(backColor);
							}
							printableLayers.paint(graphics);
							return graphics;
						}

					});
		} catch (IOException e) {
			// Write failures are logged in two places, not rethrown.
			ExceptionLogger.logException(e);
			PluginLog.logException(e);
		}
	}
}
