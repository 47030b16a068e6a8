/*
 * Maps numeric feature codes to license components and reports whether each component is licensed,
 * using hasComponent, the bridge and the constructor inherited from AbstractLicenseChecker. Codes
 * with no case in the switch are always enabled. For a mapped code, a missing component yields
 * false and, when info is set, shows a limitation message through LicenseLimitation.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.license.LicenseLimitation;
import com.obvelin.uml.common.license.LicenseNameConstants;

import java.util.Map;

public class FeatureLicenseChecker extends AbstractLicenseChecker {

	/**
	 * @param bridge IBridge object.
	 * @param licenseMap License map.
	 * @param info Show/hide information or warning relevant to the license usage or not.
	 */
	public FeatureLicenseChecker(IBridge bridge, Map licenseMap, boolean info) { 
		super(bridge, licenseMap, info);
	} 

	/**
	 * Returns true with no message when the component is present; the message is only built and
	 * shown on a miss with info set.
	 */
	private boolean checkFeatureComponent(String feature, boolean info){
		if(hasComponent(feature)){
			return true;
		}
		if(info){
			String msg = bridge.getMessage().getMissingComponentLimitation(feature);
			LicenseLimitation.showFeatureMessage(bridge, msg);
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.core.AbstractLicenseChecker#isFeatureEnable(int, boolean)
	 */
	@Override
	public boolean isFeatureEnable(int feature, boolean info) {
		switch(feature){
		case 28:
			return checkFeatureComponent(LicenseNameConstants.ARCHITECT_COMPONENT, info);
		
		case 19:
			return checkFeatureComponent(LicenseNameConstants.BYTECODE_COMPONENT, info);
			
		case 27:
			return checkFeatureComponent(LicenseNameConstants.DATABASE_COMPONENT, info);
			
		case 26:
			return checkFeatureComponent(LicenseNameConstants.DEPENDENCIES_ANALYSIS_COMPONENT, info);
			
		case 17:
			return checkFeatureComponent(LicenseNameConstants.REVERSE_SEQ__COMPONENT, info);
			
		// Unlisted codes, such as 0 or 18, need no component at all.
		default:
			return true;
		} 
	}
}
