/*
 * Implements the message bridge by looking up texts in the Messages catalogue by numeric key. Each
 * method but getLicenseExpired reads from that catalogue. Those taking a project name, file name
 * or extra text pass it to the formatted lookup so it is placed into the message, and the rest use
 * the plain lookup.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.bridges.IMessageBridge;

public class MessageBridgeImpl implements IMessageBridge {
	/**
	 * Fills message 1242 with the project name, so the same template serves every project.
	 */
	public String getFreeLicenseProjectProhibitedError(String projectName) {
		return Messages.getFormattedMessage(
				1242, projectName);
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

	public String getFreeLicenseSharedProjectError(String projectName) {
		return Messages.getFormattedMessage(
				1240, projectName);
	}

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

	public String getEvaluationLicenseErrorProjectBuild(String projectName) {
		return Messages.getFormattedMessage(
				1122, projectName);
	}

	/**
	 * Formats message 1137 with the given license file name.
	 */
	public String licenseFileMissing(String fileName) {
		return Messages
				.getFormattedMessage(1137,
						fileName);
	}

	/**
	 * The two autolayout labels use neighbouring keys, 618 for aesthetic and 617 for hierarchical,
	 * so swapping the keys swaps the labels shown.
	 */
	public String getAutolayoutAesthetic() {
		return Messages.getMessage(618);
	}

	public String getAutolayoutHierarchical() {
		return Messages.getMessage(617);
	}

	public String getMissingComponentLimitation(String extra) {
		return Messages
				.getFormattedMessage(1441, extra);
	}

	public String getInvalidLicenseError() {
		return Messages.getMessage(1008);
	}

	/**
	 * Unlike every other method this text is a fixed literal, so it does not come from the
	 * Messages catalogue and does not change with it.
	 */
	public String getLicenseExpired() {
		return "The license is expired.";
	}
}
