/*
 * Keeps the platform's launch configurations of the J2EE type in step with a server list read from
 * an XML file. The list is cached in static fields and reread only when the file's modification
 * time changes. syncLaunchConfigurations creates and saves a configuration for each server that
 * has none. findLaunchConfiguration and getServerNames call it before they query, so new servers
 * appear without a separate step. findServer reads only the cached list, and
 * findConfigurationForModel maps a diagram node to a configuration through its style.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.editing.ServerDescriptor;
import com.obvelin.uml.editing.ServerList;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.jface.dialogs.MessageDialog;

public class J2eeServerConfigurations {

	/**
	 * This path is resolved through PathUtil to get the file's timestamp, but it is handed
	 * unresolved to ProfileXmlIO.readServerList.
	 */
	private static final String SERVERS_XML_PATH = "/resources/j2ee/servers.xml";

	/**
	 * Configurations that have this attribute set to true are left out of getServerNames.
	 */
	private static final String DEBUG_UI_PRIVATE_ATTRIBUTE = "org.eclipse.debug.ui.private"; //$NON-NLS-1$

	/**
	 * Only loadServers assigns the cache and its timestamp, and every static lookup reads the
	 * cache after calling loadServers.
	 */
	private static ServerList serverCache;

	private static long lastLoadedTime;

	/**
	 * Returns the first cached server whose name equals the argument exactly, or null if none
	 * matches.
	 */
	public static ServerDescriptor findServer(String name) {
		if (name == null)
			throw new IllegalArgumentException("Null argument"); //$NON-NLS-1$
		loadServers();
		for (int i = 0, n = serverCache.size(); i < n; i++) {
			if (name.equals(serverCache.getServer(i).getName()))
				return serverCache.getServer(i);
		}
		return null;
	}

	public static ILaunchConfiguration findLaunchConfiguration(String name) {
		if (name == null)
			throw new IllegalArgumentException("Null argument"); //$NON-NLS-1$
		// The sync runs first so that a configuration created for a newly added server can already
		// be found here.
		syncLaunchConfigurations();
		try {
			ILaunchManager launchManager = getLaunchManager();
			ILaunchConfigurationType type = launchManager
					.getLaunchConfigurationType(J2eeLaunchAttributes.J2EE_LAUNCH_CONFIGURATION_TYPE);
			ILaunchConfiguration[] configurations = launchManager
					.getLaunchConfigurations(type);
			for (int i = 0; i < configurations.length; i++) {
				ILaunchConfiguration configuration = configurations[i];
				// The match is on the configuration name, not on the SERVER_TYPE attribute that
				// findConfigurationByServer uses.
				if (configuration.getName().equals(name)) {
					return configurations[i];
				}
			}
			return null;
		} catch (CoreException e) {
			TraceLog.log(e);
		}
		return null;
	}

	public static String[] getServerNames() {
		syncLaunchConfigurations();
		ILaunchConfiguration[] configurations = null;
		try {
			ILaunchManager launchManager = getLaunchManager();
			ILaunchConfigurationType type = launchManager
					.getLaunchConfigurationType(J2eeLaunchAttributes.J2EE_LAUNCH_CONFIGURATION_TYPE);
			configurations = launchManager.getLaunchConfigurations(type);
		} catch (CoreException e) {
			TraceLog.log(e);
			// If listing fails, the method goes on with an empty array and returns an empty
			// result.
			configurations = new ILaunchConfiguration[0];
		}
		List configurationList = new ArrayList(configurations.length);
		// A CoreException while reading one attribute ends the loop, and the names collected up to
		// that point are still returned.
		try {
			for (int i = 0; i < configurations.length; i++) {
				if (!configurations[i].getAttribute(
						DEBUG_UI_PRIVATE_ATTRIBUTE, false))
					configurationList.add(configurations[i].getName());
			}
		} catch (CoreException e) {
			TraceLog.log(e);
		}
		return (String[]) configurationList.toArray(new String[configurationList
				.size()]);
	}

	public static void syncLaunchConfigurations() {
		ILaunchManager launchManager = getLaunchManager();
		try {
			ILaunchConfigurationType type = launchManager
					.getLaunchConfigurationType(J2eeLaunchAttributes.J2EE_LAUNCH_CONFIGURATION_TYPE);
			ILaunchConfiguration[] configurations = launchManager
					.getLaunchConfigurations(type);
			if (type == null) {
				TraceLog.warn("Missing Launch configuration type"); //$NON-NLS-1$
				return;
			}
			// The servers must be loaded before createMissingConfigurations runs, because it reads
			// serverCache.
			loadServers();
			createMissingConfigurations(type, configurations);
		} catch (CoreException e) {
			TraceLog.log(e);
		}
	}

	/**
	 * Load the server file if it has been modified
	 * 
	 */
	private static void loadServers() {
		// File.lastModified returns 0 for a missing file, so a missing file counts as a change
		// unless the stored time is also 0.
		long lastModified = new File(
				PathUtil.resolvePath(SERVERS_XML_PATH))
				.lastModified();
		// The list is reread when the cache is null, when it is empty, or when the timestamp
		// differs. For example, a cache read at time T stays in use until the file is rewritten
		// with a different time.
		if (!(serverCache == null || serverCache.size() == 0
		// We need to reload the xml if the file has been modified
		    || lastModified != lastLoadedTime)) {
			return;
		}
		try {
			serverCache = ProfileXmlIO.readServerList(SERVERS_XML_PATH);
			lastLoadedTime = lastModified;
		} catch (Exception e) {
			MessageDialog.openError(UMLPlugin
					.getActiveShell(), Labels.getString(26), e
					.getMessage());
			// After a failure the cache becomes empty and lastLoadedTime is left as it was, so the
			// size-0 test makes the next call try the read again.
			serverCache = new ServerList();
			TraceLog.log(e);
		}
	}

	/**
	 * Returns true when any launch that is not terminated was started from an equal configuration.
	 * Launches without a configuration are skipped.
	 */
	public static boolean isLaunched(ILaunchConfiguration configuration) {
		ILaunch[] launches = getLaunchManager().getLaunches();
		for (int i = 0; i < launches.length; i++) {
			ILaunch launch = launches[i];
			if (launch.getLaunchConfiguration() != null
			    && launch.getLaunchConfiguration().equals(configuration)
			    && ((!launch.isTerminated()))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether a server already has a configuration is decided by SERVER_TYPE and not by the
	 * configuration's name. The array is not refreshed inside the loop, so two descriptors with
	 * the same name each get a new configuration.
	 */
	private static void createMissingConfigurations(
	    ILaunchConfigurationType type,
	    ILaunchConfiguration[] configurations) throws CoreException {
		ServerDescriptor[] depProps = serverCache.toArray();
		for (int i = 0; i < depProps.length; i++) {
			ServerDescriptor server = depProps[i];
			if (findConfigurationByServer(configurations, server
					.getName()) == null)
				createConfiguration(type, server);
		}
	}

	private static void createConfiguration(
	    ILaunchConfigurationType type, ServerDescriptor server)
			throws CoreException {
		ILaunchConfigurationWorkingCopy configuration;
		// A null container means the new configuration is stored in local metadata rather than in
		// a workspace project.
		configuration = type.newInstance(null, server.getName());
		LaunchSettings startSettings = server.getStartSettings();

		LaunchSettings stopSettings = server.getStopSettings();
		List propsList = server.getProperties();

		configuration.setAttribute(J2eeLaunchAttributes.SERVER_TYPE, server
				.getName());

		configuration.setAttribute(
				J2eeLaunchAttributes.USE_DEFAULT_EAR_TEMPLATE, true);
		configuration.setAttribute(
				J2eeLaunchAttributes.USE_DEFAULT_EJB_TEMPLATE, true);
		configuration.setAttribute(
				J2eeLaunchAttributes.USE_DEFAULT_WAR_TEMPLATE, true);

		// The three maps share the property name as their key. When a name appears twice, the
		// later definition replaces the earlier one in all three maps.
		Map props = new HashMap(propsList.size());
		Map types = new HashMap(propsList.size());
		Map labels = new HashMap(propsList.size());
		for (Iterator iter = propsList.iterator(); iter.hasNext();) {
			AttributeDefinition element = (AttributeDefinition) iter.next();
			String name = element.getName();
			// Each value is stored as its toString form, because the value map holds strings.
			props.put(name, element.getValue().toString());
			types.put(name, element.getType());
			labels.put(name, element.getLabel());
		}
		configuration.setAttribute(J2eeLaunchAttributes.properties, props);
		configuration.setAttribute(J2eeLaunchAttributes.PROPERTIES_TYPES,
				types);
		configuration.setAttribute(J2eeLaunchAttributes.PROPERTIES_LABELS,
				labels);

		configuration.setAttribute(
				J2eeLaunchAttributes.START_WORKING_DIRECTORY, startSettings
						.getWorkingDirectory());
		configuration.setAttribute(J2eeLaunchAttributes.START_MAIN_TYPE,
				startSettings.getMainType());
		configuration.setAttribute(J2eeLaunchAttributes.START_VM_ARGUMENTS,
				startSettings.getVmArguments());
		configuration.setAttribute(J2eeLaunchAttributes.START_ARGUMENTS,
				startSettings.getArguments());
		configuration.setAttribute(J2eeLaunchAttributes.START_CLASSPATH,
				startSettings.getClasspath());

		configuration.setAttribute(
				J2eeLaunchAttributes.STOP_WORKING_DIRECTORY, stopSettings
						.getWorkingDirectory());
		configuration.setAttribute(J2eeLaunchAttributes.STOP_MAIN_TYPE,
				stopSettings.getMainType());
		configuration.setAttribute(J2eeLaunchAttributes.STOP_VM_ARGUMENTS,
				stopSettings.getVmArguments());
		configuration.setAttribute(J2eeLaunchAttributes.STOP_ARGUMENTS,
				stopSettings.getArguments());
		configuration.setAttribute(J2eeLaunchAttributes.STOP_CLASSPATH,
				stopSettings.getClasspath());

		configuration.setAttribute(
				J2eeLaunchAttributes.EAR_DEPLOYMENT_DIRECTORIES, server.getEarDeploymentDirectories());
		configuration.setAttribute(
				J2eeLaunchAttributes.JAR_DEPLOYMENT_DIRECTORIES, server.getJarDeploymentDirectories());
		configuration.setAttribute(
				J2eeLaunchAttributes.WAR_DEPLOYMENT_DIRECTORIES, server.getWarDeploymentDirectories());

		// None of the attributes above are persisted until this save.
		configuration.doSave();
	}

	private static ILaunchConfiguration findConfigurationByServer(
	    ILaunchConfiguration[] configurations, String name) {
		try {
			for (int i = 0; i < configurations.length; i++) {
				ILaunchConfiguration configuration = configurations[i];
				// The empty default means a configuration without SERVER_TYPE never matches a
				// non-empty name. A CoreException ends the search with null, and the caller then
				// creates a new configuration.
				if (configuration.getAttribute(J2eeLaunchAttributes.SERVER_TYPE, "").equals(name)) //$NON-NLS-1$
					return configuration;
			}
		} catch (CoreException e) {
		}
		return null;
	}

	private static ILaunchManager getLaunchManager() {
		return DebugPlugin.getDefault().getLaunchManager();
	}

	public static ILaunchConfiguration findConfigurationForModel(
	GraphicalEditModel model) {
		// Climbs from the model itself up to the nearest NodeEditModel. If there is none, or it
		// has no style or no server type, the result is null.
		while (model != null && !(model instanceof NodeEditModel)) {
			model = model.getParent();
		}
		if (model == null) {
			return null;
		}
		Properties properties = model.getStyle();
		if (properties == null) {
			return null;
		}
		String serverType = properties
				.get("j2ee.server.type");
		if (serverType == null) {
			return null;
		}
		// The server type read from the style is matched against configuration names.
		return findLaunchConfiguration(serverType);
	}
}
