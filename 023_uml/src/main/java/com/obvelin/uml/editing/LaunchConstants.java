/*
 * String keys and values for launch configurations. Paired start and stop keys cover the working
 * directory, main type, VM arguments, program arguments and classpath. Further keys hold server
 * properties and their labels and types, the WAR, EJB and EAR template choices, the deployment
 * directories, the configuration type id, the configuration to launch and the server type. The
 * launch mode key takes the start or stop value.
 */
package com.obvelin.uml.editing;

public interface LaunchConstants {

	public final static String startWorkingDirectoryKey = "START_WORKING_DIRECTORY"; //$NON-NLS-1$

	public final static String stopWorkingDirectoryKey = "STOP_WORKING_DIRECTORY"; //$NON-NLS-1$

	public final static String startMainTypeKey = "START_MAIN_TYPE"; //$NON-NLS-1$

	public final static String stopMainTypeKey = "STOP_MAIN_TYPE"; //$NON-NLS-1$

	public final static String startVmArgumentsKey = "START_VM_ARGUMENTS"; //$NON-NLS-1$

	public final static String stopVmArgumentsKey = "STOP_VM_ARGUMENTS"; //$NON-NLS-1$

	public final static String startArgumentsKey = "START_ARGUMENTS"; //$NON-NLS-1$

	public final static String stopArgumentsKey = "STOP_ARGUMENTS"; //$NON-NLS-1$

	public final static String startClasspathKey = "START_CLASSPATH"; //$NON-NLS-1$

	public final static String stopClasspathKey = "STOP_CLASSPATH"; //$NON-NLS-1$

	public final static String debugPortKey = "debugPort"; //$NON-NLS-1$

	/**
	 * The leading space lets this be appended to existing VM arguments. The ${debugPort}
	 * placeholder uses the same name as debugPortKey. The JDWP options make the JVM listen on a
	 * socket (server=y) without waiting for a debugger to attach (suspend=n), and
	 * java.compiler=NONE turns off the JIT.
	 */
	public final static String debugVmArgumentsTemplate = " -Xdebug -Xnoagent -Djava.compiler=NONE -Xrunjdwp:transport=dt_socket,server=y,suspend=n,address=${debugPort}"; //$NON-NLS-1$

	public final static String propertiesKey = "properties"; //$NON-NLS-1$

	public final static String propertiesLabelsKey = "properties.labels"; //$NON-NLS-1$

	public final static String propertiesTypesKey = "properties.types"; //$NON-NLS-1$

	public final static String useDefaultWarTemplateKey = "use.default.war.template"; //$NON-NLS-1$

	public final static String customWarTemplateKey = "custom.war.template"; //$NON-NLS-1$

	public final static String useDefaultEjbTemplateKey = "use.default.ejb.template"; //$NON-NLS-1$

	public final static String customEjbTemplateKey = "custom.ejb.template"; //$NON-NLS-1$

	public final static String useDefaultEarTemplateKey = "use.default.ear.template"; //$NON-NLS-1$

	public final static String customEarTemplateKey = "custom.ear.template"; //$NON-NLS-1$

	public final static String earDeploymentDirectoriesKey = "ear.deployment.directories"; //$NON-NLS-1$

	public final static String jarDeploymentDirectoriesKey = "jar.deployment.directories"; //$NON-NLS-1$

	public final static String warDeploymentDirectoriesKey = "war.deployment.directories"; //$NON-NLS-1$

	public final static String launchConfigurationTypeId = "com.obvelin.uml.j2ee.J2eeLaunchConfiguration"; //$NON-NLS-1$

	public final static String configurationToLaunchKey = "CONFIGURATION_TO_LAUNCH"; //$NON-NLS-1$

	/**
	 * Holds either startMode or stopMode.
	 */
	public final static String launchModeKey = "LAUNCH_MODE"; //$NON-NLS-1$

	public final static String startMode = "start"; //$NON-NLS-1$

	public final static String stopMode = "stop"; //$NON-NLS-1$

	public final static String serverTypeKey = "server.type"; //$NON-NLS-1$
}
