/*
 * Platform plug-in URIs of two bundled UML profile files, built from the plug-in's bundle symbolic
 * name when the interface initializes. For a bundle named x, JAVA_PROFILE_URI is
 * platform:/plugin/x/profiles/Java.profile.uml.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

public interface ProfileUris {

	public static final String JAVA_PROFILE_URI = new StringBuilder(
			"platform:/plugin/").append(
			UMLPlugin.getDefault().getBundle().getSymbolicName())
			.append("/profiles/Java.").append(
					"profile.uml").toString();

	public static final String VENDOR_PROFILE_URI = new StringBuilder(
			"platform:/plugin/").append(
			UMLPlugin.getDefault().getBundle().getSymbolicName())
			.append("/profiles/Obvelin.").append(
					"profile.uml").toString();

}
