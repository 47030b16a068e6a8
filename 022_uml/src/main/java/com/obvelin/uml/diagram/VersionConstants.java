package com.obvelin.uml.diagram;

/**
 * Constant values indicating build version and date.
 * 
 */
public interface VersionConstants {
	/**
	 * Indicates the build version.
	 */
	String version = "1.0.0";

	/**
	 * Indicate the build date.
	 */
	String buildDate = "20080414";
}
