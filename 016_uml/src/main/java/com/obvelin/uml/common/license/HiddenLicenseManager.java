package com.obvelin.uml.common.license;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.depanalysis.LicenseControllerFactory;
import com.obvelin.uml.depanalysis.LicenseErrorSink;

import org.eclipse.core.resources.IProject;

/**
 * the license manager class
 */
public class HiddenLicenseManager {

	private static ILicenseController licenseController;

	/**
	 * decide can add a new child object under the specific node by type
	 * 
	 * @param source
	 *            the source bridge
	 * @param type
	 *            the type
	 * @return if can add then return true, else return false.
	 */
	public static boolean canAddNewChild(IBridge source, int type) {
		return getLicenseController(source).canAddNewChild(type);
	}

	public static boolean canLoadDiagram(IBridge source, IProject project, Object diagram) {
		return getLicenseController(source).canLoadDiagram(project, diagram);
	}

	public static boolean isFeatureEnable(IBridge source, int feature, boolean strict) {
		return getLicenseController(source).isFeatureEnable(feature, strict);
	}

	/**
	 * decide can be exported diagram as images
	 * 
	 * @param source
	 *            the source bridge
	 * @param strict
	 *            strict check
	 * @return true , it can be exported ,<b>false</b> means it can not be exported.
	 */
	public static boolean canExportDiagramImage(IBridge source, boolean strict) {
		return getLicenseController(source).canExportDiagramImage(strict);
	}

	public static void setProjectTag(IBridge source, IProject project) {
		getLicenseController(source).setProjectTag(project);
	}

	/**
	 * decide if a diagram can be created in the given project
	 * 
	 * @param source
	 *            the source bridge
	 * @param project
	 *            the eclipse project
	 * @return return true it can create a diagram ,<b>false</b> means it can not create a diagram.
	 */
	public static boolean canCreateDiagram(IBridge source, IProject project) {
		return getLicenseController(source).canCreateDiagram(project);
	}

	public static void setDiagramTag(IBridge source, IProject project, Object diagram) {
		getLicenseController(source).setDiagramTag(project, diagram);
	}

	public static void check(IBridge source) {
		getLicenseController(source).check();
	}

	public static boolean canStartPlugin(IBridge source, int key) {
		return getLicenseController(source).canStartPlugin(key, LicenseErrorSink.DEFAULT_ERROR_SINK);
	}

	public static final boolean checkProjectLicense(IBridge source, IProject selectedProject, boolean strict) {

		return getLicenseController(source).checkProjectLicense(selectedProject, strict);
	}

	public static ILicenseController getLicenseController(IBridge source) {
		if (licenseController == null) {
			licenseController = LicenseControllerFactory.create(source);
		}
		return licenseController;
	}
}
