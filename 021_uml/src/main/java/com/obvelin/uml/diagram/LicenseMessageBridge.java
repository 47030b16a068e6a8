/*
 * Answers every IMessageBridge request with a text from this package's Messages lookup; it
 * computes and caches nothing itself.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.bridges.IMessageBridge;

/**
 * Each method returns one numbered Messages entry. The numbers are bundle keys and must stay
 * in step with the bundle. Arguments are inserted into the message.
 */
public class LicenseMessageBridge implements IMessageBridge {

	/**
	 * Free-license limitation and error texts start here; the project-prohibited and
	 * shared-project texts take a project name.
	 */
	public String getFreeLicenseProjectProhibitedError(String name) {
		return Messages.getMessage(1242, name);
	}
	public String getFreeLicenseGenerationSequenceLimitation() {
		return Messages.getMessage(1246);
	}
	public String getFreeLicenseGenerationCollaborationLimitation() {
		return Messages.getMessage(1245);
	}
	public String getFreeLicenseAdvancedPrint() {
		return Messages.getMessage(1354);
	}

	public String getFreeLicenseFeatureLimitation() {
		return Messages.getMessage(1241);
	}

	public String getFreeLicenseDiagramCreatorError() {
		return Messages.getMessage(1243);
	}

	public String getFreeLicenseDiagramLicenseError() {
		return Messages.getMessage(1244);
	}

	public String getFreeLicenseSharedProjectError(String name) {
		return Messages.getMessage(1240, name);
	}

	/**
	 * Evaluation-license texts start here; getEvaluationLicenseErrorProjectBuild takes the build
	 * type.
	 */
	public String getEvaluationLicenseErrorLoad() {
		return Messages.getMessage(1046);
	}

	public String getEvaluationLicenseCapabilitySave() {
		return Messages.getMessage(1045);
	}
	public String getEvaluationLicenseCapabilityLimitation() {
		return Messages.getMessage(1059);
	}
	public String getEvaluationLicenseErrorLoadBuild() {
		return Messages.getMessage(1060);
	}
	public String getEvaluationLicenseFeatureLimitation() {
		return Messages.getMessage(1013);
	}

	public String getEvaluationLicenseErrorProjectBuild(String type) {
		return Messages.getMessage(1122, type);
	}

	/**
	 * Text for a license file that is missing at the given location.
	 */
	public String licenseFileMissing(String location) {
		return Messages.getMessage(1137, location);
	}

	/**
	 * Names of the two automatic layout styles, aesthetic and hierarchical.
	 */
	public String getAutolayoutAesthetic() {
		return Messages.getMessage(618);
	}

	public String getAutolayoutHierarchical() {
		return Messages.getMessage(617);
	}
	
	/**
	 * Text for a limitation caused by the named missing component.
	 */
	public String getMissingComponentLimitation(String name) {
		return Messages.getMessage(1441, name);
	}

	public String getInvalidLicenseError() {
		return Messages.getMessage(1008);
	}

}
