/*
 * Every public method gets one shared ILicenseController through getLicenseController and hands
 * its arguments to it. The controller is built by LicenseFactory on the first call, using that
 * call's bridge; all later calls reuse it whatever bridge they pass. The methods add little of
 * their own: check turns a false result into an exception, and canStartPlugin supplies the NO_OP
 * error handler itself. LicenseManager gets its controller from here, so both classes act on one
 * instance.
 */
package com.obvelin.uml.common.license;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.core.LicenseErrorHandler;
import com.obvelin.uml.core.LicenseFactory;

import org.eclipse.core.resources.IProject;

public class HiddenLicenseManager {

	/**
	 * Cached controller, shared by every caller in the process; it is only assigned in
	 * getLicenseController.
	 */
	private static ILicenseController licenseController;

	public static boolean canAddNewChild(IBridge bridge, int existingChildren) {
		ILicenseController licenseController = getLicenseController(bridge);
		return licenseController.canAddNewChild(existingChildren);
	}

	public static boolean canLoadDiagram(IBridge bridge, IProject project,
			Object element) {
		ILicenseController licenseController = getLicenseController(bridge);
		return licenseController.canLoadDiagram(project, element);
	}

	public static boolean isFeatureEnable(IBridge bridge, int feature,
			boolean showError) {
		ILicenseController licenseController = getLicenseController(bridge);
		return licenseController.isFeatureEnable(feature, showError);
	}

	public static boolean canExportDiagramImage(IBridge bridge,
			boolean showInformation) {
		ILicenseController licenseController = getLicenseController(bridge);
		return licenseController.canExportDiagramImage(showInformation);
	}

	public static void setProjectTag(IBridge bridge, IProject project) {
		ILicenseController licenseController = getLicenseController(bridge);
		licenseController.setProjectTag(project);
	}

	public static boolean canCreateDiagram(IBridge bridge, IProject project) {
		ILicenseController licenseController = getLicenseController(bridge);
		return licenseController.canCreateDiagram(project);
	}

	public static void setDiagramTag(IBridge bridge, IProject project,
			Object element) {
		ILicenseController licenseController = getLicenseController(bridge);
		licenseController.setDiagramTag(project, element);
	}

	/**
	 * A false result from the controller becomes an IllegalStateException with no message, so
	 * callers get no return value to test. A valid license simply returns.
	 */
	public static void check(IBridge bridge) {
		ILicenseController licenseController = getLicenseController(bridge);
		if (!licenseController.check()) {
			throw new IllegalStateException();
		}
	}

	/**
	 * LicenseManager.canStartPlugin passes its dialog-showing handler; this method passes
	 * LicenseErrorHandler.NO_OP instead.
	 */
	public static boolean canStartPlugin(IBridge bridge, int feature) {
		ILicenseController licenseController = getLicenseController(bridge);
		return licenseController.canStartPlugin(feature,
				LicenseErrorHandler.NO_OP);
	}

	public static final boolean checkProjectLicense(IBridge bridge,
			IProject project, boolean showTheErrorMessage) {
		ILicenseController licenseController = getLicenseController(bridge);
		return licenseController
				.checkProjectLicense(project, showTheErrorMessage);
	}

	/**
	 * The bridge is only used on the first call, when the controller is null; after that the
	 * argument has no effect.
	 */
	public static ILicenseController getLicenseController(IBridge bridge) {
		if (licenseController == null) {
			licenseController = LicenseFactory.create(bridge);
		}
		return licenseController;
	}
}
