/*
 * Narrows the standard licence checks for evaluation use. Project checks are cached by project
 * name in the inherited cache, and a project that fails is locked through the system bridge. The
 * feature, save, diagram-count and element-count checks read their limits from the licence content
 * and show an evaluation message when they refuse. A diagram loads only when its type is 10 and
 * its stored signature is valid for the project.
 */
package com.obvelin.uml.depanalysis;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.bridges.IDiagramBridge;
import com.obvelin.uml.common.license.LicenseLimitation;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class EvaluationLicenseController extends StandardLicenseController {

	public EvaluationLicenseController(IBridge bridge,Map content) {
		// Passes false, so the inherited constructor checks print no console diagnostics.
		super(bridge,content, false);
	}

	public boolean isEvaluation() {
		return true;
	}

	public boolean checkProjectLicense(IProject project, boolean showError) {
		String projectName = project.getName();
		// A cached result is reused. Its message is shown again only if showError is set and a
		// message was stored.
		ProjectLicenseState state = (ProjectLicenseState) cache.get(projectName);
		if (state != null) {
			if (showError && ! state.licensed && state.message != null) {
				LicenseLimitation.showErrorMessage(bridge, state.message, false);
			}
			return state.licensed;
		}

		ProjectLicenseState newState = new ProjectLicenseState();
		// With no content, canStartPlugin reports the licence error through the default sink, and
		// the unlicensed result is cached and the project locked.
		if (content == null) {
			canStartPlugin(3,	LicenseErrorSink.DEFAULT);
			cache.put(projectName, newState);
			bridge.getSystem().lock(project);
			return false;
		}
		String message = getProjectError(project);
		if (message != null) {
			if (showError) {
				// The message is stored only when it is shown. If the first call had showError
				// false, later cached calls show nothing.
				newState.message = message;
				LicenseLimitation.showErrorMessage(bridge, message, false);
			}
			cache.put(projectName, newState);
			bridge.getSystem().lock(project);
			return false;
		}
		newState.licensed = true;
		cache.put(projectName, newState);
		return true;
	}

	public boolean isDiagramFeatureAllowed() {
		boolean limited = LicenseProperties.getBoolean(content,
				LicenseHelper.getKey(""));
		if (limited) {
			showFeatureLimitMessage();
		}
		return !limited;
	}

	/**
	 * Returns null when the project passes or is outside the check because it is missing, closed
	 * or lacks the UML nature. Signature types 1, 5, 50 and 1000 pass directly; other types pass
	 * only if the signature is valid or the licence is limited.
	 */
	public String getProjectError(IProject project) {
		if (getState() != 10001) {
			return bridge.getMessage().getInvalidLicenseError();
		}
		try {
			if (project != null && project.exists() && project.isOpen()
					&& project.hasNature(bridge.getSystem().getNatureID())) {
				// only the UML projects to be checked
			} else {
				return null;
			}
		} catch (CoreException e) {
			// ok, if a project does not own nature
		}

		// A CoreException from hasNature falls through to here, so such projects are still
		// checked.
		LicenseSignature content = LicenseLimitation.getContent(bridge, project);
		if (content == null) {
			return bridge.getMessage().getInvalidLicenseError();
		}

		boolean valid;
		switch (content.getType()) {

		case 1:
		case 5:
		case 50:
		case 1000:
			return null;
		default:
			valid = content.isValid(project);
			if ((!valid) && (!isLimited())) {
				return bridge.getMessage().getEvaluationLicenseErrorProjectBuild(project.getName());
			} else {
				return null;
			}
		}
	}

	public boolean isLimited() {
		return LicenseProperties.getBoolean(content, LicenseHelper
				.getKey(""));
	}

	public boolean isFeatureEnable(int feature, boolean showMessage) {
		switch (feature) {
		case 2:
			// Feature 2 is enabled exactly when the limited flag is set.
			return isLimited();
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			return isDiagramFeatureAllowed();
		default:
			return super.isFeatureEnable(feature, showMessage);
		}
	}

	public void setProjectTag(IProject project) {
		LicenseSignature sign = new LicenseSignature(bridge,getLicenseType(), project);
		LicenseLimitation.replaceSignatureInComment(project, sign.getCommentText());
	}

	public boolean isSaveAllowed() {

		boolean limited = LicenseProperties.getBoolean(content,
				LicenseHelper.getKey(""));
		if (limited) {
			showFeatureLimitMessage();
		}
		return !limited;
	}

	public void showFeatureLimitMessage() {
		LicenseLimitation.showFeatureMessage(bridge, bridge.getMessage()
				.getEvaluationLicenseFeatureLimitation());
	}

	public void showLoadBuildError() {
		LicenseLimitation.showFeatureMessage(bridge, bridge.getMessage()
				.getEvaluationLicenseErrorLoadBuild());
	}

	public void showCapabilityLimitMessage() {
		LicenseLimitation.showFeatureMessage(bridge, bridge.getMessage()
				.getEvaluationLicenseCapabilityLimitation());
	}

	public void showCapabilitySaveMessage() {
		LicenseLimitation.showFeatureMessage(bridge, bridge.getMessage()
				.getEvaluationLicenseCapabilitySave());
	}

	public void showLoadErrorMessage() {
		LicenseLimitation.showFeatureMessage(bridge, bridge.getMessage()
				.getEvaluationLicenseErrorLoad());
	}

	/**
	 * Only type 10 is capped: with a limit of 50, 49 children pass and 50 is refused. A stored
	 * limit of -1 means the default maximum.
	 */
	public boolean canAddNewChild(int children) {
		int type = getLicenseType();
		int len = LicenseProperties.getInt(content, LicenseHelper
				.getKey(""));
		if (len == -1) {
			len = LicenseLimitation.DEFAULT_MAX_DIAGRAM_ELEMNTS;
		}
		boolean add = (type != 10 || children < len);
		if (! add) {
			showCapabilityLimitMessage();
		}
		return add;
	}

	public boolean canLoadDiagram(IProject project, Object input) {
		if (getState() != 10001) {
			return false;
		}
		IDiagramBridge diagram = bridge.getDiagram();
		int type = diagram.getTag(input);
		// An untagged diagram (tag 0) is judged by the current licence type.
		if (type == 0) {
			type = getLicenseType();
		}
		boolean check = true;

		switch (type) {
		case 10:
			String key = diagram.getKey(input);
			check = key == null ? false : new LicenseSignature(bridge, key).isValid(project);
			if (! check) {
				showLoadBuildError();
			}
			break;
		default:
			check = false;
			showLoadErrorMessage();
		}
		return check;
	}

	public boolean canCreateDiagram(IProject project, LicenseErrorSink sink) {
		int type = getLicenseType();
		int len = LicenseProperties.getInt(content, LicenseHelper
				.getKey(""));
		if (len == -1) {
			len = LicenseLimitation.DEFAULT_MAX_DIAGRAMS;
		}
		// Counts the existing diagram files and applies the same cap rule as canAddNewChild; a
		// refusal goes to the sink, not to a direct message.
		int current = bridge.getSystem().getDiagramFiles(project).size();
		boolean add = (type != 10 || current < len);
		if (! add) {
			sink.sendLicenseError(bridge.getSystem().createErrorDialogCreator(bridge.getMessage().getEvaluationLicenseCapabilitySave()), true);
		}
		return add;
	}
}
