package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.bridges.IDiagramBridge;
import com.obvelin.uml.common.license.LicenseLimitation;

import java.util.Map;

import org.eclipse.core.resources.IProject;

/**
 * The class for an evaluation license controller.
 * 
 */
public class EvaluationLicenseController extends FeatureLicenseChecker {

	public EvaluationLicenseController(final IBridge bridge, final Map content) {
		super(bridge, content, false);
	}

	@Override
	public boolean isEvaluation() {
		return true;
	}

	@Override
	public boolean checkProjectLicense(final IProject project, final boolean showErrorMessage) {
		final String projectName = project.getName();
		final ProjectLicenseState projectState = (ProjectLicenseState) projectStates
				.get(projectName);
		// check if the project state was previously saved
		if (projectState != null) {
			// display error message if necessary
			if (showErrorMessage && !projectState.allowed
					&& projectState.errorMessage != null) {
				LicenseLimitation.showErrorMessage(bridge,
						projectState.errorMessage, false);
			}
			return projectState.allowed;
		}

		// check if the licence file was parsed successfully
		final ProjectLicenseState newState = new ProjectLicenseState();
		if (content == null) {
			this.canStartPlugin(3,
					PluginStartContext.DEFAULT);
			projectStates.put(projectName, newState);
			bridge.getSystem().lock(project);
			return false;
		}

		// get the error message for project
		final String errorMessage = getErrorMessage(project);
		if (errorMessage != null) {
			if (showErrorMessage) {
				newState.errorMessage = errorMessage;
				LicenseLimitation.showErrorMessage(bridge, errorMessage,
						false);
			}
			projectStates.put(projectName, newState);
			bridge.getSystem().lock(project);
			return false;
		}
		newState.allowed = true;
		projectStates.put(projectName, newState);
		return true;
	}

	/**
	 * Checks whether image export is enabled, showing the limitation message
	 * otherwise.
	 */
	protected boolean isExportAllowed() {
		boolean expired = LicenseFieldReader.getBoolean(content, LicenseUtils.decode(""));
		if (expired) {
			showFeatureLimitMessage();
		}
		return !expired;
	}

	@Override
	protected boolean allowsProjectBuild() {
		return LicenseFieldReader.getBoolean(content, LicenseUtils
				.decode(""));
	}

	/**
	 * @see FeatureLicenseChecker#isFeatureEnable(int, boolean)
	 */
	@Override
	public boolean isFeatureEnable(final int featureID, final boolean warnUser) {
		switch (featureID) {
		case 2:
			return allowsProjectBuild();
		// image export
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			return isExportAllowed();
		default:
			return super.isFeatureEnable(featureID, warnUser);
		}
	}

	/**
	 * @see FeatureLicenseChecker#setProjectTag(IProject)
	 */
	@Override
	public void setProjectTag(IProject project) {
		LicenseLimitation.replaceSignatureInComment(project, new ProjectSignature(
				bridge, getLicenseType(), project).getSignature()); 
	}

	/**
	 * Checks whether the evaluation license enables the feature, showing the
	 * limitation message otherwise.
	 * 
	 * @return <code>true</code> if the feature is enabled, and
	 *         <code>false</code> otherwise.
	 */
	public boolean isWithinEvaluation() {
		boolean expired = LicenseFieldReader.getBoolean(content,
				LicenseUtils.decode(""));
		if (expired) {
			showFeatureLimitMessage();
		}
		return !expired;
	}

	/**
	 * Show the dialog that displays a message that this feature is disabled in evaluation mode.
	 */
	protected void showFeatureLimitMessage() {
		LicenseLimitation.showFeatureMessage(bridge,
				bridge.getMessage().getEvaluationLicenseFeatureLimitation());
	}
	
	protected void showBuildErrorMessage() {
		LicenseLimitation.showFeatureMessage(bridge,
				bridge.getMessage().getEvaluationLicenseErrorLoadBuild());
	}
	
	protected void showCapabilityLimitMessage() {
		LicenseLimitation.showFeatureMessage(bridge,
				bridge.getMessage().getEvaluationLicenseCapabilityLimitation());
	}
	
	protected void showCapabilitySaveMessage() {
		LicenseLimitation.showFeatureMessage(bridge,
				bridge.getMessage().getEvaluationLicenseCapabilitySave());
	}
	
	protected void showLoadErrorMessage() {
		LicenseLimitation.showFeatureMessage(bridge,
				bridge.getMessage().getEvaluationLicenseErrorLoad());
	}
	
	/**
	 * Reduce the functionality of pure evaluation versions.
	 */
	@Override
	public boolean canAddNewChild(int projectCount) {
		// check licence type 
		int type = this.getLicenseType();
		// maximum count allowed by the license
		int projects = LicenseFieldReader.getInt(content,
				LicenseUtils.decode(""));
		// use the default value
		if (projects == -1) {
			projects = LicenseLimitation.DEFAULT_MAX_DIAGRAM_ELEMNTS;
		}
		boolean created = type != 10
				|| (projectCount < projects);
		if (!created) {
			showCapabilityLimitMessage();
		}
		return created;
	}

	/**
	 * @see AbstractLicenseController#canLoadDiagram(IProject, Object)
	 */
	@Override
	public boolean canLoadDiagram(final IProject project, final Object diagram) {
		if (getState() != 10001) { // canStartPlugin() returns false
			return false;
		}
		final IDiagramBridge diagramBridge = bridge.getDiagram();
		int type = diagramBridge.getTag(diagram);
		if (type == 0) {
			type = getLicenseType();
		}
		final boolean result;
		if (type == 10) {
			String license = diagramBridge.getKey(diagram);
			final boolean check;
			if (license == null) {
				check = false;
			} else {
				check = new ProjectSignature(bridge, license).isValid(project);
			}
			if (check) {
				result = true;
			} else {
				showBuildErrorMessage();
				result = false;
			}
		} else {
			showLoadErrorMessage();
			result = false;
		}
		return result;
	}
			
	/**
	 * @see AbstractLicenseController#canCreateDiagram(IProject, PluginStartContext)
	 */
	@Override
	public boolean canCreateDiagram(IProject project, PluginStartContext nonFatal) {
		int type = this.getLicenseType();
		int diagrams = LicenseFieldReader.getInt(content,
				LicenseUtils.decode(""));
		// use the default value
		if (diagrams == -1) {
			diagrams = LicenseLimitation.DEFAULT_MAX_DIAGRAMS;
		}
		int diagramSize = bridge.getSystem().getDiagramFiles(project).size();
		boolean created = type != 10
				|| (diagramSize < diagrams);
		if (!created) {
			nonFatal.sendLicenseError(bridge.getSystem().createErrorDialogCreator(
					bridge.getMessage().getEvaluationLicenseCapabilitySave()), true);
		}
		return created;
	}
}
