/*
 * Version and build-date strings exposed as interface constants.
 */
package com.obvelin.uml.diagram;

public interface VersionInfo {
	public static final String version = "1.0.0";
	public static final String buildDate = "20070531";
}
