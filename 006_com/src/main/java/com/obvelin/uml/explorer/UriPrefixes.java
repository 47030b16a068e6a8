package com.obvelin.uml.explorer;

/**
 * Uri prefixes used in platform URIs.
 */
public interface UriPrefixes {

	/**
	 * The prefix for workspace direct URIs
	 */

	public static final String RESOURCE = "resource";

	/**
	 * The path prefix for workspace direct URIs
	 */

	public static final String RESOURCE_PATH = "/resource";
	
	/**
	 * The full prefix for workspace URIs
	 */
	public static final String PLATFORM_RESOURCE = "platform:/resource"; 
	
	/**
	 * The prefix for plugin URIs
	 */

	public static final String PLUGIN = "plugin";
	
	/**
	 * The plugin path prefix
	 */

	public static final String PLUGIN_PATH = "/plugin";  

	/**
	 * The full prefix for plugin URIs
	 */
	public static final String PLATFORM_PLUGIN = "platform:/plugin"; 
}
