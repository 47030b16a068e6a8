/*
 * Supplies the plugin-side implementation of ISystemBridge: fixed identifiers and URL prefixes,
 * workspace resource lookup and loading through helper classes, factories that map numeric state
 * codes to error dialog creators, and host details such as user name, host name and network
 * addresses. The show methods build message runnables and queue them with Display.asyncExec, so
 * they return at once and the dialog appears later on the UI thread. lock and unlock forward to
 * ProjectModelFacade's refresh and close for the given project.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.bridges.ISystemBridge;
import com.obvelin.uml.common.license.IErrorDialogCreator;
import com.obvelin.uml.common.license.LicenseException;
import com.obvelin.uml.common.utils.InetAddressInfo;
import com.obvelin.uml.diagram.ProjectModelFacade;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.Bundle;

public class DefaultSystemBridge implements ISystemBridge {

	/**
	 * Returns the same prefix as getPlatformResource: the root of the EMF platform resource
	 * scheme.
	 */
	public String getWorkspaceResourceURL() {
		return "platform:/resource";
	}

	public IResource getIResource(Resource resource) {
		return DiagramResourceHelper.findWorkspaceResource(resource);
	}

	public Resource getResource(URI uri, boolean displayError) {
		return ResourceLoader.loadResource(uri, displayError);
	}

	public String getPlatformResource() {
		return "platform:/resource";
	}

	public IErrorDialogCreator createErrorDialogCreator(String string) {
		return new ErrorDialogInfo(string);
	}

	/**
	 * Maps mainState to a dialog creator. Codes 0 and 10000 share one message. For 10001 a
	 * separate message is chosen when subState is 1000. Code 10010 defers to
	 * StateErrorDialogCreator with the extra data. Any code not listed falls through to a generic
	 * message. For example, mainState 10001 with subState 5 yields the message for key 1007, and
	 * mainState 42 yields the one for key 1011.
	 */
	public IErrorDialogCreator createStateErrorDialogCreator(int mainState, int subState, List addtionalData, int addtionalState) {
		switch (mainState) {
		case 0:
		case 10000:
			return new ErrorDialogInfo(Messages.get(1008));
		case 10:
			return new ErrorDialogInfo(Messages.get(1010));
		case 15:
			return new ErrorDialogInfo(Messages.get(1101));
		case 100:
			return new ErrorDialogInfo(Messages.get(1350));
		case 1000:
			return new ErrorDialogInfo(Messages.get(1009));
		case 10001:
			if (subState == 1000) {
				return new ErrorDialogInfo(Messages.get(1012));
			}
			return new ErrorDialogInfo(Messages.get(1007));
		case 10010:
			return new StateErrorDialogCreator(addtionalData, addtionalState);
		}
		return new ErrorDialogInfo(Messages.get(1011));
	}

	/**
	 * Like createStateErrorDialogCreator but without subState, so 10001 always gives the 1007
	 * message; the extra case 10100 supplies both a title and a body.
	 */
	public IErrorDialogCreator createStateErrorMessageDialogCreator(int mainState, List addtionalData, int addtionalState) {
		switch (mainState) {
		case 0:
		case 10000:
			return new ErrorDialogInfo(Messages.get(1008));
		case 10:
			return new ErrorDialogInfo(Messages.get(1010));
		case 15:
			return new ErrorDialogInfo(Messages.get(1101));
		case 100:
			return new ErrorDialogInfo(Messages.get(1350));
		case 1000:
			return new ErrorDialogInfo(Messages.get(1009));
		case 10001:
			return new ErrorDialogInfo(Messages.get(1007));
		case 10010:
			return new StateErrorDialogCreator(addtionalData, addtionalState);

		case 10100:
			String title = Messages.get(1102);
			String body = Messages.get(1103);
			return new ErrorDialogInfo(title, body);

		}
		return new ErrorDialogInfo(Messages.get(1011));
	}

	public Runnable createErrorMessageDialogRunnable(String text) {
		return new ErrorMessageRunnable((Messages.get(421)), text);
	}

	public Collection getDiagramFiles(IProject sourceModelProject) {
		return WorkspaceFileLocator.findFiles(sourceModelProject, DiagramConstants.DIAGRAM_FILES, true);
	}

	/**
	 * When fromLicense is true, a LicenseException carrying the same text is attached to the
	 * runnable before it is queued.
	 */
	public void showErrorMessage(String message, boolean fromLicense) {
		ErrorMessageRunnable rr = new ErrorMessageRunnable((Messages.get(421)), message);
		if (fromLicense) {
			rr.setException(new LicenseException(message));
		}
		Display.getDefault().asyncExec(rr);
	}

	public void showFeatureMessage(String parameter) {
		FeatureMessageRunnable rr = new FeatureMessageRunnable((Messages.get(424)), parameter);
		Display.getDefault().asyncExec(rr);
	}

	public void showInformationMessage(String message) {
		InformationMessageRunnable rr = new InformationMessageRunnable((Messages.get(424)), message);
		Display.getDefault().asyncExec(rr);
	}

	/**
	 * Fills the message into the text for key 1057, then shows it through showFeatureMessage
	 * prefixed by the message in square brackets; for example "x" becomes "[x]" followed by the
	 * formatted text.
	 */
	public void showPersonalLimitations(String message) {
		String text = Messages.get(1057, message);
		showFeatureMessage("[" + message + "]" + text);
	}

	public void showWarningMessage(String message) {
		WarningMessageRunnable rr = new WarningMessageRunnable((Messages.get(422)), message);
		Display.getDefault().asyncExec(rr);

	}

	public IPath getUserLicenseFilePath(String path) {
		return WorkspaceFileLocator.getUserLicenseFilePath(path);
	}

	public String getNatureID() {
		return "com.obvelin.additional.Nature";//$NON-NLS-1$
	}

	public String getBuildID() {
		return "20070531";
	}

	public String getVersion() {
		return "1.0.0";
	}

	public URL getInstallURL() {
		return UMLPlugin.getInstallURL();
	}

	public void lock(IProject project) {
		ProjectModelFacade.refreshProject(project);
	}

	public void unlock(IProject project) {
		ProjectModelFacade.closeProject(project);
	}

	/**
	 * Only forces UMLPlugin.getDefault to run; its return value is discarded.
	 */
	public void checkStartup() {
		UMLPlugin.getDefault();
	}

	public String getLicensePluginID() {
		return "com.obvelin.additional";
	}

	public Bundle getPluginBundle() {
		return UMLPlugin.getDefault().getBundle();
	}

	public Shell getShell() {
		return UMLPlugin.getShell();
	}
	public String getUserName() {
		return System.getProperty("user.name");
	}
	/**
	 * Prints the stack trace and falls back to the literal "localhost" when the local host name
	 * cannot be resolved.
	 */
	public String getLocalHostName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return "localhost";
	}
	/**
	 * Walks every address of every network interface and records each textual address with its
	 * host name; getHostName may do a reverse lookup for each address. If interface enumeration
	 * throws, the addresses gathered so far are still returned, so the array may be empty.
	 */
	public InetAddressInfo[] getNameIPs() {
		List<InetAddressInfo> result = new ArrayList<InetAddressInfo>();
		try {
			Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
			while (networkInterfaces.hasMoreElements()) {
				NetworkInterface interface1 = (NetworkInterface) networkInterfaces.nextElement();
				Enumeration<InetAddress> inetAddresses = interface1.getInetAddresses();
				while (inetAddresses.hasMoreElements()) {
					InetAddress inetAddress = (InetAddress) inetAddresses.nextElement();
					result.add(new InetAddressInfo(inetAddress.getHostAddress(), inetAddress.getHostName()));
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		InetAddressInfo[] inetAddressInfos = new InetAddressInfo[result.size()];
		result.toArray(inetAddressInfos);
		return inetAddressInfos;
	}
}
