/*
 * Defines string keys for J2EE deployment settings, grouped by artifact: a deployment diagram and
 * component content, JAR entries, an EAR display name, module entries, WAR entries and a server
 * type. Each value is the constant's dotted name prefixed with "j2ee.".
 */
package com.obvelin.uml.dialogs;

public interface J2eeDeploymentConstants {

	// deployment artifact constants
	public static final String deploymentDiagram = "j2ee.deployment.diagram";
	public static final String componentContent = "j2ee.component.content";

	/**
	 * JAR settings come as a directory key, a manifest key and include and exclude keys, with a
	 * second directory, include and exclude trio for META-INF.
	 */
	public static final String jarDirectory = "j2ee.jar.directory";
	public static final String jarManifest = "j2ee.jar.manifest";
	public static final String jarInclude = "j2ee.jar.include";
	public static final String jarExclude = "j2ee.jar.exclude";
	public static final String jarMetainfDirectory = "j2ee.jar.metainf.directory";
	public static final String jarMetainfInclude = "j2ee.jar.metainf.include";
	public static final String jarMetainfExclude = "j2ee.jar.metainf.exclude";

	public static final String earDisplayName = "j2ee.ear.displayName";

	/**
	 * Module keys name a module and the directory it is deployed to.
	 */
	public static final String moduleName = "j2ee.module.name";
	public static final String moduleDeploymentDirectory = "j2ee.module.deployment.directory";

	/**
	 * Context root and manifest stand alone; the rest of the WAR keys repeat the directory,
	 * include and exclude trio for the WAR itself and for its WEB-INF, META-INF, lib and classes
	 * folders.
	 */
	public static final String warContextRoot = "j2ee.war.contextRoot";
	public static final String warManifest = "j2ee.war.manifest";
	public static final String warDirectory = "j2ee.war.directory";
	public static final String warInclude = "j2ee.war.include";
	public static final String warExclude = "j2ee.war.exclude";
	public static final String warWebinfDirectory = "j2ee.war.webinf.directory";
	public static final String warWebinfInclude = "j2ee.war.webinf.include";
	public static final String warWebinfExclude = "j2ee.war.webinf.exclude";
	public static final String warMetainfDirectory = "j2ee.war.metainf.directory";
	public static final String warMetainfInclude = "j2ee.war.metainf.include";
	public static final String warMetainfExclude = "j2ee.war.metainf.exclude";
	public static final String warLibDirectory = "j2ee.war.lib.directory";
	public static final String warLibInclude = "j2ee.war.lib.include";
	public static final String warLibExclude = "j2ee.war.lib.exclude";
	public static final String warClassesDirectory = "j2ee.war.classes.directory";
	public static final String warClassesInclude = "j2ee.war.classes.include";
	public static final String warClassesExclude = "j2ee.war.classes.exclude";

	public static final String serverType = "j2ee.server.type";

}
