/*
 * Applies free-license limits to plugin start-up, diagram loading, feature use and per-project
 * access, and shows messages through LicenseLimitation. A project shared under a team repository
 * provider is refused when isFeatureLimited reports false; per-project decisions are cached by
 * name in projectLicenses, and denied projects are locked. Diagrams and projects are stamped with
 * the current license tag and an encoded key.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.bridges.IDiagramBridge;
import com.obvelin.uml.common.license.IErrorDialogCreator;
import com.obvelin.uml.common.license.LicenseLimitation;

import java.util.Locale;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.team.core.RepositoryProvider;

public class LicenseChecker2 extends AbstractLicenseChecker {

	public static String languageCode = "cn";

	public LicenseChecker2(IBridge bridge, Map capabilities) {
		super(bridge, capabilities, false);
	}

	@Override
	public boolean canLoadDiagram(IProject project, Object diagram) {
		// The tag path is taken for a null project, a limited feature check or an unshared
		// project; a diagram whose tag is 0 is judged by the current license tag, and only tags 1,
		// 5 and 1000 load.
		if (project == null || isFeatureLimited(false)
				|| RepositoryProvider.getProvider(project) == null) {
			int tag = bridge.getDiagram().getTag(diagram);
			if (tag == 0) {
				tag = getLicenseTag();
			}
			switch (tag) {
			case 1:
			case 5:
				return true;
			case 1000:
				return true;
			default:
				showDiagramLicenseError();
				return false;
			}
		} else {
			showSharedProjectError(project.getName());
			return false;
		}
	}

	public void showSharedProjectError(String projectName) {
		String error = bridge.getMessage()
				.getFreeLicenseSharedProjectError(projectName);
		LicenseLimitation.showFeatureMessage(bridge, "[" + projectName + "]"
				+ error);
	}

	public void showDiagramLicenseError() {
		String error = bridge.getMessage().getFreeLicenseDiagramLicenseError();
		LicenseLimitation.showFeatureMessage(bridge, error);

	}

	public void showDiagramCreatorError() {
		String error = bridge.getMessage().getFreeLicenseDiagramCreatorError();
		LicenseLimitation.showFeatureMessage(bridge, error);
	}

	@Override
	public boolean canStartPlugin(int action,
			LicenseErrorHandler errorHandler) {
		bridge.getSystem().checkStartup();
		// The start-up check always runs first; any license status other than 10001 refuses every
		// action with the error dialog.
		if (getLicenseStatus() != 10001) {
			errorHandler.sendLicenseError(getErrorMessageDialog(), false);
			return false;
		}
		// With that status, only action 3 is allowed; actions 0, 1, 2 and 4 report the
		// feature-limitation dialog, and any other action is refused silently.
		switch (action) {
		case 0:
		case 1:
		case 2:
		case 4:
			errorHandler.sendLicenseError(getErrorDialogCreator(), true);
			return false;
		case 3:
			return true;
		default:
			return false;
		}
	}

	public IErrorDialogCreator getErrorDialogCreator() {
		return bridge.getSystem().createErrorDialogCreator(
				bridge.getMessage().getFreeLicenseFeatureLimitation());
	}

	@Override
	public boolean isFeatureEnable(int feature, boolean showMessage) {
		// Feature 1 is off when isFeatureLimited reports true; the listed features are always
		// refused, 17 and 18 with their own messages; unlisted features are enabled.
		switch (feature) {
		case 1:
			if (isFeatureLimited(false)) {
				if (showMessage) {
					LicenseLimitation.showFeatureMessage(bridge, bridge
							.getMessage().getFreeLicenseFeatureLimitation());
				}
				return false;
			}
			return true;
		case 6:
		case 16:
		case 19:
		case 20:
		case 21:
		case 22:
		case 25:
		case 26:
		case 27:
		case 28:
			if (showMessage) {
				LicenseLimitation.showFeatureMessage(bridge, bridge
						.getMessage().getFreeLicenseFeatureLimitation());
			}
			return false;
		case 17:
			if (showMessage) {
				LicenseLimitation.showFeatureMessage(bridge, bridge
						.getMessage().getFreeLicenseGenerationSequenceLimitation());
			}
			return false;
		case 18:
			if (showMessage) {
				LicenseLimitation.showFeatureMessage(bridge, bridge
						.getMessage().getFreeLicenseGenerationCollaborationLimitation());
			}
			return false;
		default:
			return true;
		}
	}

	public boolean isFeatureLimited(boolean showMessage) {
		// A default locale whose language differs from languageCode counts as limited; otherwise
		// the answer is taken from feature 1 of isFeatureEnable.
		if (!Locale.getDefault().getLanguage().equals(languageCode)) {
			return true;
		}
		return isFeatureEnable(1, showMessage);
	}

	@Override
	public boolean checkProjectLicense(IProject project, boolean showMessage) {
		String projectName = project.getName();
		ProjectLicenseState state = (ProjectLicenseState) projectLicenses
				.get(projectName);
		// A cached decision is returned as is, and its message is shown again only when access was
		// denied.
		if (state != null) {
			if (showMessage && !state.granted) {
				LicenseLimitation.showFeatureMessage(bridge, state.message);
			}
			return state.granted;
		}
		state = new ProjectLicenseState();
		// Without a license key the start-up check runs with a no-op handler, and the denial is
		// cached without a message before the project is locked.
		if (licenseKey == null) {
			canStartPlugin(3, LicenseErrorHandler.NO_OP);
			projectLicenses.put(projectName, state);
			bridge.getSystem().lock(project);
			return false;
		} else if (project == null || isFeatureLimited(false)
				|| RepositoryProvider.getProvider(project) == null) {
			state.granted = true;
			projectLicenses.put(projectName, state);
			return true;
		} else {
			// The shared-project message is stored with the denied state, so later cached lookups
			// can show it again.
			state.message = bridge.getMessage()
					.getFreeLicenseSharedProjectError(projectName);
			if (showMessage) {
				LicenseLimitation.showFeatureMessage(bridge, state.message);
			}
			projectLicenses.put(projectName, state);
			bridge.getSystem().lock(project);
			return false;
		}
	}

	private static class ProjectLicenseState {
		public boolean granted = false;
		public String message = null;
	}

	@Override
	public String getEvaluationLicenseError(IProject project) {
		// Null, missing or closed projects, projects without a key, and key versions 0, 1, 5 and
		// 50 report no error; other versions report one only when the key does not match the
		// project and build.
		if (project == null || !project.exists() || !project.isOpen()) {
			return null;
		}
		LicenseKey key = LicenseLimitation.getContent(bridge, project);
		if (key == null) {
			return null;
		}
		switch (key.getVersion()) {
		case 0:
		case 1:
		case 5:
		case 50:
			return null;
		default:
			if (!key.matchesBuildAndProject(project)) {
				return bridge.getMessage().getEvaluationLicenseErrorProjectBuild(
						project.getName());
			} else {
				return null;
			}
		}
	}

	@Override
	public void setDiagramTag(IProject project, Object diagram) {
		IDiagramBridge diagramBridge = bridge.getDiagram();
		diagramBridge.setTag(diagram, getLicenseTag());
		diagramBridge.setKey(diagram, new LicenseKey(bridge,
				getLicenseTag(), project).encodeWithUser());
	}

	@Override
	public void setProjectTag(IProject project) {
		LicenseLimitation.replaceSignatureInComment(project,
				new LicenseKey(bridge, getLicenseTag(), project).encodeWithUser());
	}

}
