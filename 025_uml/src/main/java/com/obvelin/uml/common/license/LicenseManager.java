/*
 * The public way to reach the license controller, using the same instance that
 * HiddenLicenseManager creates. canCreateDiagram and canStartPlugin pass one shared
 * LicenseErrorHandler. It queues a dialog on the SWT display thread, at most once unless forced,
 * and sends every message to the bridge's error method. Unlike HiddenLicenseManager, check returns
 * the result instead of throwing, and this class also exposes the license message, note,
 * evaluation flag and logo label.
 */
package com.obvelin.uml.common.license;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.core.LicenseErrorHandler;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Display;

public class LicenseManager {

	/**
	 * Plugin identifiers passed as pluginId to canStartPlugin.
	 */
	public static final int J2EE_PLUGIN = 0;
	public static final int DOC_PLUGIN = 1;
	public static final int DATABASE_PLUGIN = 2;
	public static final int STD_PLUGIN = 3;
	public static final int ARCHITECT_PLUGIN = 4;

	private static ILicenseController licenseController;
	/**
	 * One handler for all callers, created on first use; its "dialog already shown" state lasts
	 * for the whole process.
	 */
	private static LicenseErrorHandler publicMessageDisplay;

	/**
	 * The anonymous handler copies the bridge of the first call into its own field in an instance
	 * initializer; later calls get the same handler, still bound to that first bridge.
	 */
	private static LicenseErrorHandler getMessageDisplay(IBridge activeBridge) {
		if (publicMessageDisplay == null) {
			publicMessageDisplay = new LicenseErrorHandler() {
				private boolean errorDialogHasBeenShown = false;
				public IBridge bridge;
				{
					bridge = activeBridge;
				}

				// The flag is set before the dialog runnable is queued with asyncExec, which
				// returns without waiting for the UI thread. force=true shows the dialog again.
				// bridge.error receives the message on every call, even when the dialog is
				// skipped.
				public void sendLicenseError(IErrorDialogCreator msgCreator, boolean force) {
					if (!errorDialogHasBeenShown || force) {
						errorDialogHasBeenShown = true;
						Display.getDefault().asyncExec(msgCreator.create());
					}
					bridge.error(msgCreator.getMessage());
				}
			};
		}
		return publicMessageDisplay;
	}

	public static boolean canAddNewChild(IBridge bridge, int existingChildren) {
		ILicenseController licenseController = getLicenseController(bridge);
		return licenseController.canAddNewChild(existingChildren);
	}

	public static boolean canLoadDiagram(IBridge bridge, IProject project, Object element) {
		ILicenseController licenseController = getLicenseController(bridge);
		return licenseController.canLoadDiagram(project, element);
	}

	public static boolean isFeatureEnable(IBridge bridge, int feature, boolean showError) {
		ILicenseController licenseController = getLicenseController(bridge);
		return licenseController.isFeatureEnable(feature, showError);
	}

	public static boolean canExportDiagramImage(IBridge bridge, boolean showInformation) {
		ILicenseController licenseController = getLicenseController(bridge);
		return licenseController.canExportDiagramImage(showInformation);
	}

	public static boolean canCreateDiagram(IBridge bridge, IProject project) {
		ILicenseController licenseController = getLicenseController(bridge);
		// Calls the two-argument overload so that a refusal reaches the shared handler, whereas
		// HiddenLicenseManager.canCreateDiagram calls the one-argument form.
		return licenseController.canCreateDiagram(project, getMessageDisplay(bridge));
	}

	public static void setDiagramTag(IBridge bridge, IProject project, Object element) {
		ILicenseController licenseController = getLicenseController(bridge);
		licenseController.setDiagramTag(project, element);
	}

	public static void setProjectTag(IBridge bridge, IProject project) {
		ILicenseController licenseController = getLicenseController(bridge);
		licenseController.setProjectTag(project);
	}

	public static boolean check(IBridge bridge) {
		ILicenseController licenseController = getLicenseController(bridge);
		return licenseController.check();
	}

	public static boolean canStartPlugin(IBridge bridge, int pluginId) {
		ILicenseController licenseController = getLicenseController(bridge);
		return licenseController.canStartPlugin(pluginId, getMessageDisplay(bridge));
	}

	public static String getLicenseMessage(IBridge bridge) {
		ILicenseController licenseController = getLicenseController(bridge);
		return licenseController.getLicenseMessage();
	}

	public static String getLicenseNote(IBridge bridge) {
		ILicenseController licenseController = getLicenseController(bridge);
		return licenseController.getNote();
	}

	public static boolean isEvaluation(IBridge bridge) {
		ILicenseController licenseController = getLicenseController(bridge);
		return licenseController.isEvaluation();
	}

	public static String getLicenseTypeForLogo(IBridge bridge) {
		ILicenseController licenseController = getLicenseController(bridge);
		return licenseController.getLicenseTypeForLogo();
	}

	public static boolean checkProjectLicense(IBridge bridge, IProject project, boolean showTheErrorMessage) {
		ILicenseController licenseController = getLicenseController(bridge);
		return licenseController.checkProjectLicense(project, showTheErrorMessage);
	}

	/**
	 * The cached reference is the object HiddenLicenseManager creates once and keeps, so both
	 * classes always act on the same controller.
	 */
	private static ILicenseController getLicenseController(IBridge bridge) {
		if (licenseController == null) {
			licenseController = HiddenLicenseManager.getLicenseController(bridge);
		}
		return licenseController;
	}
}
