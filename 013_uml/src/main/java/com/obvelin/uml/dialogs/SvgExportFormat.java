/*
 * Exports the diagram as SVG by passing the file path, the model name from preferences and a
 * SvgPaintRunnable to the encoder, which paints the diagram into its own graphics. Availability
 * depends on feature number 7 for DiagramKind.instance.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.images.EncoderFactory;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.obf.DiagramKind;

import java.io.IOException;

public class SvgExportFormat extends ExportFormat {
	
	public static SvgExportFormat INSTANCE = new SvgExportFormat();

	public SvgExportFormat() {
		super(Messages.get(443), ".svg");
	}

	@Override
	public boolean isEnabled() {
		return HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
				7, false);
	}

	@Override
	public void save(final String directory, final DiagramEditPart diagram) {
		try {
			EncoderFactory.saveSVG(directory, UMLPreferences.getModelName(),
			        new SvgPaintRunnable(this, diagram, directory));
		} catch (IOException e) {
			ExceptionLogger.logException(e);
			Log.logException(e);
		}
	}

}
