/*
 * String constants for the analysis, standard, Java, vendor and archetype UML profiles: dotted
 * profile names and "platform:/plugin/" URIs, which the Eclipse platform resolves against
 * installed plugins.
 */
package com.obvelin.uml.diagram;

/**
 * Constants for profiles,readonly
 */
public class ProfileNames {
	/**
	 * Analysis and standard profiles
	 */
	public static final String ANALYSIS_PROFILE_URI = "platform:/plugin/com.obvelin.core/profiles/Analysis.profile.uml";
	/**
	 * The standard profile's name and URI point into the UML2 resources plugin, not into this
	 * product's plugins.
	 */
	public static final String STANDARD_PROFILE_NAME = "org.eclipse.uml2.uml.resources.StandardProfile";
	public static final String STANDARD_PROFILE_URI = "platform:/plugin/org.eclipse.uml2.uml.resources/profiles/Standard.profile.uml";

	/**
	 * Java profile
	 */
	public static final String JAVA_PROFILE_NAME = "com.obvelin.uml.JavaProfile";
	/**
	 * The Java, vendor and archetype profiles each have two URIs for the same file name, one under
	 * the core plugin and one under the uml core plugin.
	 */
	public static final String JAVA_PROFILE_CORE_URI = "platform:/plugin/com.obvelin.core/profiles/Java.profile.uml";
	public static final String JAVA_PROFILE_UML_URI = "platform:/plugin/com.obvelin.uml.core/profiles/Java.profile.uml";

	/**
	 * Vendor profile
	 */
	public static final String OBVELIN_PROFILE_NAME = "com.obvelin.uml.ObvelinProfile";
	public static final String OBVELIN_PROFILE_CORE_URI = "platform:/plugin/com.obvelin.core/profiles/Obvelin.profile.uml";
	public static final String OBVELIN_PROFILE_UML_URI = "platform:/plugin/com.obvelin.uml.core/profiles/Obvelin.profile.uml";

	/**
	 * Archetype Profile
	 */
	public static final String ARCHETYPE_PROFILE_NAME = "com.obvelin.uml.ArchetypeProfile";
	public static final String ARCHETYPE_PROFILE_CORE_URI = "platform:/plugin/com.obvelin.core/profiles/Archetype.profile.uml";
	public static final String ARCHETYPE_PROFILE_UML_URI = "platform:/plugin/com.obvelin.uml.core/profiles/Archetype.profile.uml";

	/**
	 * Holds only the Java, vendor and archetype names; the standard and analysis profiles are not
	 * in this array.
	 */
	public static final String[] PROFILE_NAMES = { JAVA_PROFILE_NAME,
			OBVELIN_PROFILE_NAME, ARCHETYPE_PROFILE_NAME };
}
