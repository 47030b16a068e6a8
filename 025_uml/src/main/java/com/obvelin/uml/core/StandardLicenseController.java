package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.license.LicenseLimitation;

import java.util.Map;

/**
 * Controller of the evaluation license: the licensed components are enabled
 * as long as the evaluation license is valid.
 */
public class StandardLicenseController extends FeatureLicenseChecker {

	public StandardLicenseController(IBridge bridge, Map licenseMap) {
		super(bridge, licenseMap, false);
	}

	@Override
	public boolean isEvaluation() {
		return true;
	}

	@Override
	public boolean isFeatureEnable(int feature, boolean info) {
		if (!check()) {
			if (info) {
				LicenseLimitation.showFeatureMessage(bridge, bridge.getMessage()
						.getEvaluationLicenseFeatureLimitation());
			}
			return false;
		}
		return super.isFeatureEnable(feature, info);
	}
}
