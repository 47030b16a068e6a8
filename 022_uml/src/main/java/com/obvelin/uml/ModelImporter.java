/*
 * Registers an importer for ".uml" files, labelled "UML2 (XMI 2.1)", that starts from Java default
 * option settings and passes its work to JavaCodeGenerator2. Whether it is enabled is decided by a
 * license feature check that runs once and is then cached for the life of the instance.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.exchange.IScopeResolver;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.diagram.AbstractImporter;
import com.obvelin.uml.diagram.JavaCodeGenerator2;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.diagram.DiagramOptionSettings;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.IJavaProject;

public class ModelImporter extends AbstractImporter {

	private static String IMPORTER_CLASS_NAME = "com.obvelin.uml.uml2.Importer";
	/**
	 * Null until the first isEnable call; the boxed type lets null mean "not checked yet".
	 */
	private Boolean featureEnabled;

	public ModelImporter() {
		super(IMPORTER_CLASS_NAME, "UML2 (XMI 2.1)", ".uml");
		setSetting(DiagramOptionSettings.createJavaDefaults());
		setIcon(DiagramImages.getImage(DiagramImages.emfEClassOn));
		setDescription(Messages.getMessage(1306));
	}

	@Override
	public boolean isEnable() {
		// The license check runs only on the first call, and later calls return the cached answer.
		if (featureEnabled == null) {
			featureEnabled = HiddenLicenseManager.isFeatureEnable(
					DiagramKind.instance, 13, true);
		}
		return featureEnabled.booleanValue();
	}

	public void execute(IJavaProject javaProject, Resource res,
			IScopeResolver scopeResolver, IProgressMonitor monitor) {
		// Passes whatever getSetting returns at call time, so a setting replaced after
		// construction is the one the generator receives.
		JavaCodeGenerator2.generate(javaProject, res, scopeResolver,
				getSetting(), monitor);
	}
}
