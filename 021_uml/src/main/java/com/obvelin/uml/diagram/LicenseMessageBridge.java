package com.obvelin.uml.diagram;

import com.obvelin.uml.common.bridges.IMessageBridge;

/**
 * Each method returns one numbered MessageBundle entry. The numbers are bundle keys and must stay
 * in step with the bundle. Arguments are inserted into the message.
 */
public class LicenseMessageBridge implements IMessageBridge {

	public String getFreeLicenseProjectProhibitedError(String name) {
		return MessageBundle.getMessage(1242, name);
	}
	public String getFreeLicenseGenerationSequenceLimitation() {
		return MessageBundle.getMessage(1246);
	}
	public String getFreeLicenseGenerationCollaborationLimitation() {
		return MessageBundle.getMessage(1245);
	}
	public String getFreeLicenseAdvancedPrint() {
		return MessageBundle.getMessage(1354);
	}

	public String getFreeLicenseFeatureLimitation() {
		return MessageBundle.getMessage(1241);
	}

	public String getFreeLicenseDiagramCreatorError() {
		return MessageBundle.getMessage(1243);
	}

	public String getFreeLicenseDiagramLicenseError() {
		return MessageBundle.getMessage(1244);
	}

	public String getFreeLicenseSharedProjectError(String name) {
		return MessageBundle.getMessage(1240, name);
	}

	public String getEvaluationLicenseErrorLoad() {
		return MessageBundle.getMessage(1046);
	}

	public String getEvaluationLicenseCapabilitySave() {
		return MessageBundle.getMessage(1045);
	}
	public String getEvaluationLicenseCapabilityLimitation() {
		return MessageBundle.getMessage(1059);
	}
	public String getEvaluationLicenseErrorLoadBuild() {
		return MessageBundle.getMessage(1060);
	}
	public String getEvaluationLicenseFeatureLimitation() {
		return MessageBundle.getMessage(1013);
	}

	public String getEvaluationLicenseErrorProjectBuild(String type) {
		return MessageBundle.getMessage(1122, type);
	}

	public String licenseFileMissing(String location) {
		return MessageBundle.getMessage(1137, location);
	}

	/**
	 * The two autolayout labels are also served through this bridge, using their own message keys.
	 */
	public String getAutolayoutAesthetic() {
		return MessageBundle.getMessage(618);
	}

	public String getAutolayoutHierarchical() {
		return MessageBundle.getMessage(617);
	}
	
	public String getMissingComponentLimitation(String name) {
		return MessageBundle.getMessage(1441, name);
	}

	public String getInvalidLicenseError() {
		return MessageBundle.getMessage(1008);
	}

}
