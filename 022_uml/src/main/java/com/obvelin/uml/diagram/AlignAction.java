/*
 * Exports the diagram as a PNG file: the JPEG exporter's label, extension and encoding step are
 * set to PNG ones, and saving is offered only when the license check for this diagram kind allows
 * it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.common.images.EncoderFactory;
import com.obvelin.uml.common.license.HiddenLicenseManager;

import java.awt.image.BufferedImage;

/**
 * PNG export of the diagram, painted like the JPEG export (JpgDiagramExporter).
 */
public class AlignAction extends JpgDiagramExporter {

	public static AlignAction INSTANCE = new AlignAction();

	public AlignAction() {
		super(Messages.getMessage(444),
				".png");
	}

	@Override
	public boolean canSave() {
		// The result comes from the license manager alone.
		return HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
				5, false);
	}

	@Override
	protected void encode(String destFilePath, BufferedImage image) throws Exception {
		// Any failure in writing the file reaches the caller as an exception.
		EncoderFactory.savePNG(destFilePath, image);
	}
}
