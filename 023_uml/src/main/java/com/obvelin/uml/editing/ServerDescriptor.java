/*
 * Holds one server's settings. The constructor stores each argument as given and each getter
 * returns it unchanged. The lists are kept by reference, so a change made to a list after it was
 * passed in, or to a list a getter returned, shows in this descriptor too. Null arguments are
 * stored as they are.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.LaunchSettings;

import java.util.List;

/**
 * One J2EE server of the servers file: its name and id, the start and stop launch settings, its
 * properties (AttributeDefinition) and the directories its EAR, JAR and WAR archives deploy to.
 */
public class ServerDescriptor {

	private final String name;

	private final String id;

	private final LaunchSettings startSettings;

	private final LaunchSettings stopSettings;

	private final List properties;

	/**
	 * There is one deployment list per archive kind, and no copy of any list is made.
	 */
	private final List earDeploymentDirectories;

	private final List jarDeploymentDirectories;

	private final List warDeploymentDirectories;

	public ServerDescriptor(String name, String id, LaunchSettings startSettings, LaunchSettings stopSettings,
			List properties, List earDeploymentDirectories, List jarDeploymentDirectories,
			List warDeploymentDirectories) {
		this.name = name;
		this.id = id;
		this.startSettings = startSettings;
		this.stopSettings = stopSettings;
		this.properties = properties;
		this.earDeploymentDirectories = earDeploymentDirectories;
		this.jarDeploymentDirectories = jarDeploymentDirectories;
		this.warDeploymentDirectories = warDeploymentDirectories;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public LaunchSettings getStartSettings() {
		return startSettings;
	}

	public LaunchSettings getStopSettings() {
		return stopSettings;
	}

	public List getProperties() {
		return properties;
	}

	public List getEarDeploymentDirectories() {
		return earDeploymentDirectories;
	}

	public List getJarDeploymentDirectories() {
		return jarDeploymentDirectories;
	}

	public List getWarDeploymentDirectories() {
		return warDeploymentDirectories;
	}
}
