/*
 * Lists the license checks a controller answers. They cover creating, loading and tagging
 * diagrams, tagging projects, enabling features, exporting images, adding child nodes and starting
 * plugins. It also supplies the texts and error dialog shown to the user.
 */
package com.obvelin.uml.common.license;

import com.obvelin.uml.depanalysis.LicenseErrorSink;

import org.eclipse.core.resources.IProject;

/**
 * interface class of license controller
 * <p>
 */
public interface ILicenseController {

	public void setDiagramTag(IProject selectedProject, Object selectedDiagram);

	public void setProjectTag(IProject selectedProject);

	public boolean canLoadDiagram(IProject selectedProject, Object selectedDiagram);

	public boolean canCreateDiagram(IProject selectedProject);

	/**
	 * Takes a LicenseErrorSink to collect the reasons a check fails, next to the overload above
	 * that takes only the project.
	 */
	public boolean canCreateDiagram(IProject selectedProject, LicenseErrorSink errors);

	public boolean check();

	public boolean isFeatureEnable(int key, boolean strict);

	public boolean canExportDiagramImage(boolean strict);

	public boolean canAddNewChild(int key);

	/**
	 * HiddenLicenseManager passes its strict flag into the showError parameter.
	 */
	public boolean checkProjectLicense(IProject selectedProject, boolean showError);

	public boolean isDiagramLocked(Object diagram);

	public boolean isEvaluation();

	/**
	 * HiddenLicenseManager always passes LicenseErrorSink.DEFAULT_ERROR_SINK here.
	 */
	public boolean canStartPlugin(int pluginKey, LicenseErrorSink errors);

	public String getLicenseMessage();

	public String getNote();

	public String getLicenseTypeForLogo();

	public IErrorDialogCreator getErrorMessageDialog();
}
