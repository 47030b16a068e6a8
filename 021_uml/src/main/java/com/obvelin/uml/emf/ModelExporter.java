package com.obvelin.uml.emf;

import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.diagram.ExporterBase;
import com.obvelin.uml.diagram.ExporterSettings;
import com.obvelin.uml.diagram.LicenseFeatures;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.ProjectSelectionOption;
import com.obvelin.uml.diagram.UMLImageRegistry;
import com.obvelin.uml.diagram.XmiExporter;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * This class is used to export models in EMF (XMI 2.0) format.
 */

public class ModelExporter extends ExporterBase {
	
	/**
	 * Identifies this exporter to ExporterBase.
	 */
	private static  String exporterId = "com.obvelin.uml.emf.Exporter";

	public ModelExporter() {
		// The display name and the ".ecore" file extension are fixed.
		super(exporterId,"EMF (XMI 2.0)", ".ecore");	
		ExporterSettings preference=new ExporterSettings();
			// The project option is turned on and left enabled for the user.
			preference.setOptionValue(ProjectSelectionOption.PROJECT,true);
			preference.setEnabled(ProjectSelectionOption.PROJECT, true);
			setSetting(preference);			
			setIcon(UMLImageRegistry.getImage(UMLImageRegistry.EXPORTER_ICON));
			setDescription(Messages.getMessage(1305));
	}
	


	/**
	 * Perform the actual export
	 *
	 * @param aResource the resource containing the Model Element to be exported
	 * @param destinationPath the full path to where the model is to be stored
	 * @param monitor a progress monitor
	 */
	public void execute(final Resource aResource,final IPath destinationPath,IProgressMonitor monitor) {
			
		
			// This constructor never sets the workspace option, so it stays null unless set
			// elsewhere.
			Object isWorkspace=getSetting().getOptionValue(ProjectSelectionOption.WORKSPACE);
			
			XmiExporter xmiExporter = new XmiExporter();
			
			// Defaults apply only when no workspace value is stored. Any stored value, even false,
			// turns them off.
			boolean isUseDefaults = isWorkspace == null;
			
			xmiExporter.setUseDefaults(isUseDefaults);			
			
			xmiExporter.export(aResource, destinationPath);
			
	}					

	public boolean isEnable() {
		// The exporter is enabled only if the license feature check passes with these arguments.
		return HiddenLicenseManager.isFeatureEnable(
				LicenseFeatures.EMF_EXPORTER,
                12, true);
	}
}
