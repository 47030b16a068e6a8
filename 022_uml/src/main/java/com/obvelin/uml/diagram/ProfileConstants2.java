/*
 * Holds the names and platform plugin URIs of the UML profiles. The Java, Obvelin and Archetype
 * profiles each have a name and two URIs, one in each of two plugins. Analysis has only a URI, and
 * Standard has a name and a single URI inside the UML2 resources plugin.
 */
package com.obvelin.uml.diagram;

public class ProfileConstants2 {
	/**
	 * Analysis has no name constant, and it is not listed in PROFILE_NAMES.
	 */
	public static final String ANALYSIS_PROFILE_URI = "platform:/plugin/com.obvelin.core/profiles/Analysis.profile.uml";

	public static final String STANDARD_PROFILE_NAME = "org.eclipse.uml2.uml.resources.StandardProfile";
	public static final String STANDARD_PROFILE_URI = "platform:/plugin/org.eclipse.uml2.uml.resources/profiles/Standard.profile.uml";
	
	public static final String JAVA_PROFILE_NAME = "com.obvelin.uml.JavaProfile";
	public static final String JAVA_CORE_PROFILE_URI = "platform:/plugin/com.obvelin.core/profiles/Java.profile.uml";
	public static final String JAVA_UML_CORE_PROFILE_URI = "platform:/plugin/com.obvelin.uml.core/profiles/Java.profile.uml";

	public static final String OBVELIN_PROFILE_NAME = "com.obvelin.uml.ObvelinProfile";
	public static final String OBVELIN_PROFILE_URI = "platform:/plugin/com.obvelin.core/profiles/Obvelin.profile.uml";
	public static final String OBVELIN_UML_CORE_PROFILE_URI = "platform:/plugin/com.obvelin.uml.core/profiles/Obvelin.profile.uml";
	
	public static final String ARCHETYPE_PROFILE_NAME = "com.obvelin.uml.ArchetypeProfile";
	public static final String ARCHETYPE_PROFILE_URI = "platform:/plugin/com.obvelin.core/profiles/Archetype.profile.uml";
	public static final String ARCHETYPE_UML_CORE_PROFILE_URI = "platform:/plugin/com.obvelin.uml.core/profiles/Archetype.profile.uml";

	/**
	 * This lists three profile names: Java, Obvelin and Archetype. The Standard and Analysis
	 * profiles are not included.
	 */
	public static final String[] PROFILE_NAMES = new String[] {
		JAVA_PROFILE_NAME, OBVELIN_PROFILE_NAME, ARCHETYPE_PROFILE_NAME
	};	 

}
