/*
 * Supplies user-facing text: two autolayout labels and a set of license messages for the
 * evaluation, free-license, expired, invalid and missing-component cases. Some methods take a
 * uuid, resource name or component id as input to the string they return, while the rest take no
 * arguments.
 */
package com.obvelin.uml.common.bridges;

public interface IMessageBridge {

	String getAutolayoutAesthetic();

	String getAutolayoutHierarchical();

	String licenseFileMissing(String uuid);

	String getEvaluationLicenseErrorProjectBuild(String resouceName);

	String getEvaluationLicenseFeatureLimitation();

	String getInvalidLicenseError();

	String getLicenseExpired();

	String getEvaluationLicenseErrorLoadBuild();

	String getEvaluationLicenseCapabilityLimitation();

	String getEvaluationLicenseCapabilitySave();

	String getEvaluationLicenseErrorLoad();

	String getFreeLicenseSharedProjectError(String resourceName);

	String getFreeLicenseDiagramLicenseError();

	String getFreeLicenseDiagramCreatorError();

	String getFreeLicenseFeatureLimitation();

	String getFreeLicenseAdvancedPrint();

	String getFreeLicenseGenerationCollaborationLimitation();

	String getFreeLicenseGenerationSequenceLimitation();

	String getFreeLicenseProjectProhibitedError(String resourceName);

	String getMissingComponentLimitation(String componentId);

	

}
