/*
 * Exports a Resource to an .ecore file. The constructor sets the id, label, extension, option
 * settings with PROJECT supported and enabled, icon and description. execute passes the resource
 * and path to a new EcoreModelExporter, and isEnable asks HiddenLicenseManager whether the
 * exporter is available.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.diagram.AbstractUmlExporter;
import com.obvelin.uml.diagram.DiagramOptionSettings;
import com.obvelin.uml.diagram.EcoreModelExporter;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.diagram.SelectionOption;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;

public class ModelExporter extends AbstractUmlExporter {
	private static String exporterId = "com.obvelin.uml.emf.Exporter";
	public ModelExporter() {
		super(exporterId, "EMF (XMI 2.0)", ".ecore");//$NON-NLS-1$
		DiagramOptionSettings pms = new DiagramOptionSettings();
		pms.setSupported(SelectionOption.PROJECT, true);
		pms.setEnabled(SelectionOption.PROJECT, true);
		setSetting(pms);
		setIcon(DiagramImages.getImage(DiagramImages.emfEClassOn));
		setDescription(Messages.getMessage(1305));
	}

	public void execute(Resource resource, IPath filePath,IProgressMonitor monitor){
		Object javaModel = getSetting().getOptionValue(SelectionOption.JAVA_PROJECT);
		EcoreModelExporter exporter = new EcoreModelExporter();
		// setDefaultOption gets true exactly when the JAVA_PROJECT option has no value.
		exporter.setDefaultOption(javaModel==null);
		exporter.export(resource, filePath);
	}

	@Override
	public boolean isEnable() {
		// The three arguments go to isFeatureEnable as they stand, and its result alone decides
		// isEnable.
		return HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 12, true);
	}
}
