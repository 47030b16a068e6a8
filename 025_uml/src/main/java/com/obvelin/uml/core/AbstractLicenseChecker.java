package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.bridges.IDiagramBridge;
import com.obvelin.uml.common.license.IErrorDialogCreator;
import com.obvelin.uml.common.license.ILicenseController;
import com.obvelin.uml.common.license.LicenseConstants;
import com.obvelin.uml.common.license.LicenseLimitation;
import com.obvelin.uml.common.license.LicenseNameConstants;
import com.obvelin.uml.reverse.MulticastResponder;

import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;

/**
 * Common behaviour of the license controllers: the license map is accepted
 * only when it is not empty, not expired, has a free place if it is a
 * floating license, and passes the checks of {@link LicenseValidator};
 * otherwise every check answers "not licensed".
 */
public abstract class AbstractLicenseChecker implements ILicenseController {

	/** The validated license map, <code>null</code> without a valid license. */
	protected Map licenseKey;

	/** Cached license decisions per project name. */
	protected Map projectLicenses = new HashMap();

	protected IBridge bridge;

	private int status = LicenseNameConstants.INVALID_LICENSE;

	private List components = new ArrayList();

	public AbstractLicenseChecker(IBridge bridge, Map licenseMap, boolean info) {
		this.bridge = bridge;
		if (licenseMap == null || licenseMap.isEmpty()) {
			return;
		}
		try {
			if (isExpired(licenseMap)) {
				status = LicenseNameConstants.LICENSE_EXPIRED;
			} else if (licenseMap.get(LicenseNameConstants.CONNECTIONS) != null && !checkUsers(licenseMap)) {
				// a floating license whose users could not be counted, or are all taken
			} else if (LicenseValidator.getLicenseType(licenseMap) != 0
					&& LicenseValidator.checkMajorVersion(bridge, licenseMap)
					&& LicenseValidator.checkVersionRange(bridge, licenseMap)
					&& LicenseValidator.checkUserName(bridge, licenseMap, info)
					&& LicenseValidator.checkDomainName(bridge, licenseMap, info)) {
				status = LicenseNameConstants.OK;
				licenseKey = licenseMap;
				String names = (String) licenseMap.get(LicenseNameConstants.COMPONENTS);
				if (names != null) {
					for (StringTokenizer st = new StringTokenizer(names, " ,;"); st.hasMoreTokens();) {
						components.add(st.nextToken());
					}
				}
			}
		} catch (Exception e) {
			status = LicenseNameConstants.INVALID_LICENSE;
			licenseKey = null;
		}
	}

	/**
	 * A floating license counts the users of its group who answer the
	 * discovery (this host answers too, and is left out): without an answer
	 * the status is a network error, with as many users as connections the
	 * quota is exceeded.
	 */
	private boolean checkUsers(Map licenseMap) {
		int maxUsers = Integer.parseInt((String) licenseMap.get(LicenseNameConstants.CONNECTIONS));
		long stamp = Long.parseLong((String) licenseMap.get(LicenseNameConstants.TIME_STAMP));
		MulticastResponder.start(bridge, stamp);
		DiscoveryService discovery = DiscoveryService.getInstance(bridge, stamp);
		if (!discovery.discover()) {
			status = LicenseNameConstants.NETWORK_ERROR;
			return false;
		}
		if (discovery.getResponses().size() >= maxUsers) {
			status = LicenseNameConstants.QUOTA_EXCEEDED;
			return false;
		}
		return true;
	}

	/**
	 * The license is expired when its expiration date has passed, or when its
	 * time stamp plus the valid days has passed or lies in the future.
	 */
	private static boolean isExpired(Map licenseMap) {
		long now = System.currentTimeMillis();
		String expiration = (String) licenseMap.get(LicenseNameConstants.EXPIRATION);
		if (expiration != null) {
			Date date = LicenseValidator.DATE_FORMAT.parse(expiration, new ParsePosition(0));
			if (date == null || date.getTime() < now) {
				return true;
			}
		}
		String days = (String) licenseMap.get(LicenseNameConstants.VALID_DAYS);
		String stamp = (String) licenseMap.get(LicenseNameConstants.TIME_STAMP);
		if (days != null && stamp != null) {
			long created = Long.parseLong(stamp);
			return created > now || created + Long.parseLong(days) * 24L * 3600 * 1000 < now;
		}
		return false;
	}

	public int getLicenseStatus() {
		return status;
	}

	public int getLicenseTag() {
		return LicenseValidator.getLicenseType(licenseKey);
	}

	public boolean hasComponent(String component) {
		return check() && components.contains(component);
	}

	public boolean check() {
		return status == LicenseNameConstants.OK;
	}

	public abstract boolean isFeatureEnable(int feature, boolean reportError);

	public boolean canStartPlugin(int plugin, LicenseErrorHandler errorHandler) {
		bridge.getSystem().checkStartup();
		if (!check()) {
			errorHandler.sendLicenseError(getErrorMessageDialog(), false);
			return false;
		}
		return true;
	}

	public boolean canLoadDiagram(IProject project, Object diagramElement) {
		return check();
	}

	public boolean canCreateDiagram(IProject project) {
		return canCreateDiagram(project, LicenseErrorHandler.NO_OP);
	}

	public boolean canCreateDiagram(IProject project, LicenseErrorHandler alert) {
		if (!check()) {
			alert.sendLicenseError(getErrorMessageDialog(), false);
			return false;
		}
		return true;
	}

	public boolean canAddNewChild(int existingChildren) {
		return check();
	}

	public boolean isDiagramLocked(Object element) {
		return !check();
	}

	public boolean canExportDiagramImage(boolean showError) {
		return isFeatureEnable(5, showError) || isFeatureEnable(6, showError)
				|| isFeatureEnable(4, showError) || isFeatureEnable(3, showError)
				|| isFeatureEnable(7, showError);
	}

	public boolean checkProjectLicense(IProject project, boolean showErrorDialog) {
		String error = check() ? getEvaluationLicenseError(project) : bridge
				.getMessage().getInvalidLicenseError();
		if (error != null && showErrorDialog) {
			LicenseLimitation.showErrorMessage(bridge, error, false);
		}
		return error == null;
	}

	/**
	 * @return the error that keeps the project from being used under a valid
	 *         license, or <code>null</code>
	 */
	public String getEvaluationLicenseError(IProject project) {
		return null;
	}

	public boolean isEvaluation() {
		return getLicenseTag() == LicenseConstants.EVALUATION_TYPE;
	}

	public String getLicenseMessage() {
		return LicenseConstants.getLicenseType(getLicenseTag());
	}

	public String getNote() {
		return licenseKey == null ? null : (String) licenseKey.get(LicenseNameConstants.NOTE);
	}

	public String getLicenseTypeForLogo() {
		return LicenseConstants.getLicenseTypeForLogo(getLicenseTag());
	}

	public IErrorDialogCreator getErrorMessageDialog() {
		return bridge.getSystem().createStateErrorMessageDialogCreator(status, null, 0);
	}

	public void setDiagramTag(IProject project, Object diagram) {
		IDiagramBridge diagramBridge = bridge.getDiagram();
		diagramBridge.setTag(diagram, getLicenseTag());
		diagramBridge.setKey(diagram, new LicenseKey(bridge, getLicenseTag(), project).encodeWithUser());
	}

	public void setProjectTag(IProject project) {
		LicenseLimitation.setProjectTag(bridge, project, getLicenseTag());
	}
}
