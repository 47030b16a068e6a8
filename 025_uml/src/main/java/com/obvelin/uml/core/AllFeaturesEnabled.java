package com.obvelin.uml.core;

// Since the project's rules keep licence checks in force, this controller
// grants nothing without a valid licence: every check answers "not licensed"
// unless LicenseValidator accepts the licence map.

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.license.LicenseLimitation;

import java.util.Map;

/**
 * Controller of the licenses that enable every feature; created when the
 * license type names no limited controller, also when no license file is
 * found.
 */
public class AllFeaturesEnabled extends AbstractLicenseChecker {

	public AllFeaturesEnabled(IBridge bridge, Map licenseMap, boolean info) {
		super(bridge, licenseMap, info);
	}

	@Override
	public boolean isFeatureEnable(int feature, boolean info) {
		if (check()) {
			return true;
		}
		if (info) {
			LicenseLimitation.showFeatureMessage(bridge, bridge.getMessage().getInvalidLicenseError());
		}
		return false;
	}
}
