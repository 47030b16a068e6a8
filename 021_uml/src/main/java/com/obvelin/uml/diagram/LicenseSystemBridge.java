/*
 * Implements ISystemBridge by passing each request on to workspace, EMF, plugin and UI helpers. A
 * numeric state code picks which dialog creator to build. Most codes give an ErrorDialogCreator
 * whose text Messages looks up by id. The show methods wrap a title and a message in a runnable
 * and queue it on the default SWT display with asyncExec, so they return before any dialog
 * appears. Host, network-address and user-name lookups are delegated to DiagramImages.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.DiagramFileExtensions;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.bridges.ISystemBridge;
import com.obvelin.uml.common.license.IErrorDialogCreator;
import com.obvelin.uml.common.license.LicenseException;
import com.obvelin.uml.common.utils.InetAddressInfo;
import com.obvelin.uml.obf.DiagramImages;

import java.net.URL;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.obvelin.tools.modeling.emf.EcoreHelper;
import org.osgi.framework.Bundle;

public class LicenseSystemBridge implements ISystemBridge {

	/**
	 * A protocol name to get EMF resource in workspace
	 */
	private static final String WORKSPACE_RESOURCE = "platform:/resource";

	public String getWorkspaceResourceURL() {
		return WORKSPACE_RESOURCE;
	}

	public IResource getIResource(Resource emfResource) {
		return EcoreHelper.getIResource(emfResource);
	}

	public Resource getResource(URI uri, boolean focus) {
		return UMLJavaBridge.findUmlResource(uri, focus);
	}

	public String getPlatformResource() {
		return WORKSPACE_RESOURCE;
	}

	public IErrorDialogCreator createErrorDialogCreator(String message) {
		return new ErrorDialogCreator(message);
	}

	public IErrorDialogCreator createStateErrorDialogCreator(int state,
			int reason, List importPathList, int expireDays) {
		// States 0 and 10000 share message 1008, and any unlisted state falls to message 1011.
		// Example: state 10001 with reason 1000 gives message 1012, and with any other reason it
		// gives 1007.
		switch (state) {
		case 0:
		case 10000: {
			return new ErrorDialogCreator(Messages.getString(1008));
		}
		case 10: {
			return new ErrorDialogCreator(Messages.getString(1010));
		}
		case 15: {
			return new ErrorDialogCreator(Messages.getString(1101));
		}
		case 100: {
			return new ErrorDialogCreator(Messages.getString(1350));
		}
		case 1000: {
			return new ErrorDialogCreator(Messages.getString(1009));
		}
		case 10001: {
			String message = reason == 1000 ? Messages
					.getString(1012) : Messages.getString(1007);
			return new ErrorDialogCreator(message);
		}
		case 10010: {
			// This is the only branch that uses importPathList and expireDays; every other branch
			// ignores them.
			return new LimitationDialogCreator(importPathList, expireDays);
		}
		default: {
			return new ErrorDialogCreator(Messages.getString(1011));
		}
		}
	}

	/**
	 * Same mapping as createStateErrorDialogCreator with two differences. State 10001 always gives
	 * message 1007, since no reason is passed in. State 10100 builds a dialog with its own title
	 * (1102) and message (1103) instead of falling to the default.
	 */
	public IErrorDialogCreator createStateErrorMessageDialogCreator(int state,
			List importPathList, int expireDays) {
		switch (state) {
		case 0:
		case 10000: {
			return new ErrorDialogCreator(Messages.getString(1008));
		}
		case 10: {
			return new ErrorDialogCreator(Messages.getString(1010));
		}
		case 15: {
			return new ErrorDialogCreator(Messages.getString(1101));
		}
		case 100: {
			return new ErrorDialogCreator(Messages.getString(1350));
		}
		case 1000: {
			return new ErrorDialogCreator(Messages.getString(1009));
		}
		case 10001: {
			return new ErrorDialogCreator(Messages.getString(1007));
		}
		case 10010: {
			return new LimitationDialogCreator(importPathList, expireDays);
		}
		case 10100: {
			String title = Messages.getString(1102);
			String message = Messages.getString(1103);
			return new ErrorDialogCreator(title, message);
		}
		default: {
			return new ErrorDialogCreator(Messages.getString(1011));
		}
		}
	}

	public Runnable createErrorMessageDialogRunnable(String message) {
		// The runnable is returned without being run, so the caller chooses the thread and the
		// time; showErrorMessage instead queues it itself.
		return new ErrorMessageRunnable(Messages.getString(421), message);
	}

	public Collection getDiagramFiles(IProject project) {
		return ResourceUtil2.collectResources(project, DiagramFileExtensions.ALL_EXTENSIONS, true);
	}

	public void showErrorMessage(String message, boolean needsShutDown) {
		ErrorMessageRunnable runnable = new ErrorMessageRunnable(Messages
				.getString(421), message);
		if (needsShutDown) {
			// Only when needsShutDown is set does the runnable carry a LicenseException, and it
			// holds the same text as the dialog.
			runnable.setException(new LicenseException(message));
		}
		// asyncExec queues the runnable for the UI thread and returns at once, so the caller gets
		// no result and does not wait for the dialog.
		Display.getDefault().asyncExec(runnable);
	}

	public void showFeatureMessage(String message) {
		// Uses the same title id (424) as showInformationMessage, but wraps it in an
		// ErrorReporter2 runnable.
		ErrorReporter2 runnable = new ErrorReporter2(Messages.getString(424), message);
		Display.getDefault().asyncExec(runnable);
	}

	public void showInformationMessage(String message) {
		InformationMessageRunnable runnable = new InformationMessageRunnable(Messages
				.getString(424), message);
		Display.getDefault().asyncExec(runnable);
	}

	public void showPersonalLimitations(String id) {
		String restricted = Messages.format(1057, id);
		// The id appears twice: in brackets at the front and formatted into message 1057. For id
		// "A" the text is "[A]" followed by the formatted message.
		showFeatureMessage("[" + id + "]" + restricted);

	}

	public void showWarningMessage(String message) {
		WarningMessageRunnable runnable = new WarningMessageRunnable(Messages
				.getString(422), message);
		Display.getDefault().asyncExec(runnable);
	}

	public IPath getUserLicenseFilePath(String licenseFileName) {
		return ResourceUtil2.resolveHomePath(licenseFileName);
	}

	public String getNatureID() {
		return "com.obvelin.additional.Nature";
	}

	public String getVersion() {
		return "1.0.0";
	}

	public URL getInstallURL() {
		return UMLPlugin.getInstallURL();
	}

	public void lock(IProject project) {
		// lock refreshes the project through ProjectModelFacade, and unlock closes it there.
		ProjectModelFacade.refreshProject(project);
	}

	public void unlock(IProject project) {
		ProjectModelFacade.closeProject(project);
	}

	public void checkStartup() {
		// Called only for the side effect of reaching the plugin singleton; the returned instance
		// is discarded.
		UMLPlugin.getDefault();		
	}

	public String getBuildID() {
		return "20070531";
	}

	public String getLicensePluginID() {
		return "com.obvelin.additional";
	}

	public String getLocalHostName() {
		return DiagramImages.getHostName2();
	}

	public InetAddressInfo[] getNameIPs() {
		return DiagramImages.getNetworkAddresses();
	}

	public Bundle getPluginBundle() {
		return UMLPlugin.getDefault().getBundle();
	}

	public Shell getShell() {
		return UMLPlugin.getActiveShell();
	}

	public String getUserName() {
		return DiagramImages.getUserName();
	}

}
