package com.obvelin.uml.diagram;

import com.obvelin.uml.common.license.HiddenLicenseManager;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;

public class Uml14XmiExporter extends ExporterBase {

	private static String EXPORTER_ID = "com.obvelin.uml.Exporter";

	public Uml14XmiExporter() {
		super(EXPORTER_ID, "UML 1.4 (XMI 1.1)", ".uml");

		ExporterSettings settings = new ExporterSettings();
		// All three options start selected, but only PROJECT is explicitly enabled.
		settings.setSelected(ProjectSelectionOption.PROJECT, true);
		settings.setSelected(ProjectSelectionOption.ELEMENT, true);
		settings.setSelected(ProjectSelectionOption.DIAGRAM, true);

		settings.setEnabled(ProjectSelectionOption.PROJECT, true);

		this.setSetting(settings);
	}

	public void execute(Resource resource, IPath path, IProgressMonitor monitor) {
	}

	/**
	 * Availability depends on the license feature check.
	 */
	public boolean isEnable() {
		return HiddenLicenseManager.isFeatureEnable(LicenseFeatures.FEATURE_ID, 10,
				true);
	}

}
