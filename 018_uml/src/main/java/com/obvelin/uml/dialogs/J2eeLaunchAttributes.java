/*
 * Defines the attribute keys and fixed values shared by the code that creates and reads the J2EE
 * launch configurations. J2eeServerConfigurations writes the START_ and STOP_ keys, the template
 * flags, the property maps, the deployment directories and SERVER_TYPE.
 */
package com.obvelin.uml.dialogs;

public interface J2eeLaunchAttributes {

	/**
	 * START_ and STOP_ keys come in pairs, and each pair holds the same setting for the server's
	 * start command and its stop command.
	 */
	public static final String START_WORKING_DIRECTORY = "START_WORKING_DIRECTORY";
	
	public static final String STOP_WORKING_DIRECTORY = "STOP_WORKING_DIRECTORY";
	
	public static final String START_MAIN_TYPE = "START_MAIN_TYPE";

	public static final String STOP_MAIN_TYPE = "STOP_MAIN_TYPE";
	
	public static final String START_VM_ARGUMENTS = "START_VM_ARGUMENTS";

	public static final String STOP_VM_ARGUMENTS = "STOP_VM_ARGUMENTS";
	
	public static final String START_ARGUMENTS = "START_ARGUMENTS";

	public static final String STOP_ARGUMENTS = "STOP_ARGUMENTS";
	
	public static final String START_CLASSPATH = "START_CLASSPATH";

	public static final String STOP_CLASSPATH = "STOP_CLASSPATH";

	/**
	 * Because DEBUG_JVM_ARGUMENTS builds its placeholder from this name, renaming this constant
	 * also changes the placeholder text.
	 */
	public static final String debugPort = "debugPort";
	
	/**
	 * Concatenation ends the string with address=${debugPort}, which is a placeholder and not a
	 * port number. The string starts with a space so that it can be appended to other VM
	 * arguments.
	 */
	public static final String DEBUG_JVM_ARGUMENTS = " -Xdebug -Xnoagent -Djava.compiler=NONE -Xrunjdwp:transport=dt_socket,server=y,suspend=n,address=${"+debugPort+"}";
	
	/**
	 * These three keys hold parallel maps keyed by the same property name: values, types and
	 * labels.
	 */
	public static final String properties = "properties";
	
	public static final String PROPERTIES_LABELS = "properties.labels";

	public static final String PROPERTIES_TYPES = "properties.types";
	
	public static final String USE_DEFAULT_WAR_TEMPLATE = "use.default.war.template";
	
	public static final String CUSTOM_WAR_TEMPLATE = "custom.war.template";
	
	public static final String USE_DEFAULT_EJB_TEMPLATE = "use.default.ejb.template";
	
	public static final String CUSTOM_EJB_TEMPLATE = "custom.ejb.template";

	public static final String USE_DEFAULT_EAR_TEMPLATE = "use.default.ear.template";
	
	public static final String CUSTOM_EAR_TEMPLATE = "custom.ear.template";
	
	public static final String EAR_DEPLOYMENT_DIRECTORIES = "ear.deployment.directories";
	
	public static final String JAR_DEPLOYMENT_DIRECTORIES = "jar.deployment.directories";
	
	public static final String WAR_DEPLOYMENT_DIRECTORIES = "war.deployment.directories";

	/**
	 * This is the launch configuration type id that every lookup in J2eeServerConfigurations
	 * passes to getLaunchConfigurationType.
	 */
	public static final String J2EE_LAUNCH_CONFIGURATION_TYPE = "com.obvelin.uml.j2ee.J2eeLaunchConfiguration";

	public static final String CONFIGURATION_TO_LAUNCH = "CONFIGURATION_TO_LAUNCH";
	
	public static final String LAUNCH_MODE = "LAUNCH_MODE";
	
	public static final String START = "start";
	
	public static final String STOP = "stop";
	
	/**
	 * Holds the server descriptor's name, and findConfigurationByServer matches configurations
	 * against it.
	 */
	public static final String SERVER_TYPE = "server.type";
}
