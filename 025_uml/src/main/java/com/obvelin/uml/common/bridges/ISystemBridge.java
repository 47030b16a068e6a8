/*
 * Gathers platform and environment services behind one interface: build and version strings, host
 * name and address info, user name, plugin bundle, EMF resource lookup and its mapping to a
 * workspace IResource, the SWT shell, license file path and install URL. It also covers project
 * locking, diagram file listing and several ways to report messages, either shown at once or
 * wrapped in a Runnable or an IErrorDialogCreator.
 */
package com.obvelin.uml.common.bridges;

import com.obvelin.uml.common.license.IErrorDialogCreator;
import com.obvelin.uml.common.utils.InetAddressInfo;

import java.net.URL;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.Bundle;

public interface ISystemBridge {

	String getBuildID();

	String getVersion();

	String getWorkspaceResourceURL();

	String getLocalHostName();

	InetAddressInfo[] getNameIPs();

	String getUserName();

	Bundle getPluginBundle();

	String getNatureID();

	String getPlatformResource();

	Resource getResource(URI uri, boolean b);

	IResource getIResource(Resource eResource);

	Shell getShell();

	String getLicensePluginID();

	IPath getUserLicenseFilePath(String uuid);

	URL getInstallURL();

	void checkStartup();

	void lock(IProject project);

	void unlock(IProject project);

	Collection getDiagramFiles(IProject project);

	void showWarningMessage(String message);

	void showErrorMessage(String message, boolean title);

	void showInformationMessage(String message);

	void showFeatureMessage(String message);

	void showPersonalLimitations(String message);

	Runnable createErrorMessageDialogRunnable(String message);

	/**
	 * The state variant takes an extra int stateId; both state creators take the message as an int
	 * rather than as text.
	 */
	IErrorDialogCreator createStateErrorDialogCreator(int message,
			int stateId, List arguments, int exitType);

	IErrorDialogCreator createStateErrorMessageDialogCreator(int message,
			List arguments, int exitType);

	IErrorDialogCreator createErrorDialogCreator(String message);

}
