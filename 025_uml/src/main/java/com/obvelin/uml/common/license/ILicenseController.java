package com.obvelin.uml.common.license;

import com.obvelin.uml.core.LicenseErrorHandler;

import org.eclipse.core.resources.IProject;

public interface ILicenseController {

	/**
	 * Set diagram element tag
	 * 
	 * @param project
	 * @param diagramElement
	 */
	public void setDiagramTag(IProject project, Object diagramElement);

	public void setProjectTag(IProject project);

	/**
	 * whether allow loading this diagram element
	 * 
	 * @param project
	 * @param diagramElement
	 * @return
	 */
	public boolean canLoadDiagram(IProject project, Object diagramElement);

	/**
	 * whether allow creating new diagram in this project
	 * 
	 * @param project
	 * @return
	 */
	public boolean canCreateDiagram(IProject project);

	/**
	 * whether allow creating new diagram in this project
	 * 
	 * @param project
	 * @param alert
	 * @return
	 */
	public boolean canCreateDiagram(IProject project, LicenseErrorHandler alert);

	/**
	 * Check license is valid
	 * 
	 */
	public boolean check();

	/**
	 * Check whether feature is enabled
	 * 
	 * @param feature
	 * @param reportError
	 *            whether display error dialog
	 * @return
	 */
	public boolean isFeatureEnable(int feature, boolean reportError);

	/**
	 * @param showError
	 *            whether show a information dialog if error occures
	 * @return
	 */
	public boolean canExportDiagramImage(boolean showError);

	/**
	 * Can add existing + 1 new child
	 * 
	 * @param existingChildren
	 * @return
	 */
	public boolean canAddNewChild(int existingChildren);

	/**
	 * Check whether there will be any licenses issue for this project.
	 * 
	 * @param project
	 * @param showErrorDialog
	 * @return
	 */
	public boolean checkProjectLicense(IProject project,
			boolean showErrorDialog);

	public boolean isDiagramLocked(Object element);

	/**
	 * current version is evaluation
	 * 
	 * @return
	 */
	public boolean isEvaluation();

	public boolean canStartPlugin(int plugin, LicenseErrorHandler errorhandler);

	/**
	 * @return license information message
	 */
	public String getLicenseMessage();

	public String getNote();

	/**
	 * Label string
	 * 
	 * @return
	 */
	public String getLicenseTypeForLogo();

	/**
	 * @return an error dialog creator used to show errors for invalid
	 *         operations
	 */
	public IErrorDialogCreator getErrorMessageDialog();

}
