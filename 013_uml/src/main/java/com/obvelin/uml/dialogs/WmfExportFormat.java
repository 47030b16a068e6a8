/*
 * Exports the diagram as a Windows metafile. save computes the export bounds once, falling back to
 * a 1x1 area, and passes them both to the encoder and to the WmfPaintRunnable that paints into the
 * encoder's graphics. Availability depends on feature number 6 for DiagramKind.instance.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.images.EncoderFactory;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.obf.DiagramKind;

import java.io.IOException;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.LayerManager;

public class WmfExportFormat extends ExportFormat {
	
	public static WmfExportFormat INSTANCE = new WmfExportFormat();

	public WmfExportFormat() {
		super(Messages.get(445), ".wmf");
	}

	@Override
	public boolean isEnabled() {
		return HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
				6, false);
	}

	@Override
	public void save(String directory, DiagramEditPart diagram) {
		LayerManager layerManager = diagram.getLayerManager();
		Rectangle bounds = PrintLayout.computeBounds(layerManager);
		if (bounds == null) {
			bounds = new Rectangle(0, 0, 1, 1);
		}
		try {
			EncoderFactory.saveWMF(directory, bounds, new WmfPaintRunnable(this, layerManager, bounds));
		} catch (IOException e) {
			ExceptionLogger.logException(e);
			Log.logException(e);
		}
	}
}
