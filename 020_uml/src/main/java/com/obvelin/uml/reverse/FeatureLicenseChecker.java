/*
 * Maps numeric feature ids to licensed components and reports whether each is available,
 * optionally showing the missing-component message through the bridge; ids without a case are
 * always enabled.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.license.LicenseLimitation;
import com.obvelin.uml.common.license.LicenseNameConstants;

import java.util.Map;

public class FeatureLicenseChecker extends AbstractLicenseController {

	public FeatureLicenseChecker(IBridge bridge, Map collaborations,
			boolean isInJavaLib) {
		super(bridge, collaborations, isInJavaLib);
	}

	/**
	 * Returns true as soon as the component is available; otherwise, when showLimit is set, shows
	 * the bridge's limitation text for that component before returning false.
	 */
	private boolean checkComponent(String componentName, boolean showLimit) {
		if (isComponentAvailable(componentName) == true) {
			return true;
		}
		if (showLimit) {
			String message = bridge.getMessage()
					.getMissingComponentLimitation(componentName);
			LicenseLimitation.showFeatureMessage(bridge, message);
		}
		return false;
	}

	@Override
	public boolean isFeatureEnable(int featureId, boolean showLimit) {
		switch (featureId) {
		case 17:
			return checkComponent(LicenseNameConstants.REVERSE_SEQ__COMPONENT,
					showLimit);
		case 19:
			return checkComponent(LicenseNameConstants.BYTECODE_COMPONENT,
					showLimit);
		case 26:
			return checkComponent(
					LicenseNameConstants.DEPENDENCIES_ANALYSIS_COMPONENT,
					showLimit);
		case 27:
			return checkComponent(LicenseNameConstants.DATABASE_COMPONENT,
					showLimit);
		case 28:
			return checkComponent(LicenseNameConstants.ARCHITECT_COMPONENT,
					showLimit);
		}
		// Any other feature id, for example 18, counts as enabled without a component check.
		return true;
	}
}
