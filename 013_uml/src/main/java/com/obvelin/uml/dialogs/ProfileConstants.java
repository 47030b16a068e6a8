package com.obvelin.uml.dialogs;

/**
 * platform:/plugin URIs point into installed bundles; Java, Obvelin and Archetype each have one
 * URI under com.obvelin.core and another under com.obvelin.uml.core.
 */
public class ProfileConstants {
	public static final String analysisProfileUri = "platform:/plugin/com.obvelin.core/profiles/Analysis.profile.uml";
	/**
	 * The standard profiles come from the UML2 resources bundle, in a plain and an L3 form.
	 */
	public static final String standardProfileName = "org.eclipse.uml2.uml.resources.StandardProfile";
	public static final String standardProfileUri = "platform:/plugin/org.eclipse.uml2.uml.resources/profiles/Standard.profile.uml";
	public static final String standardL3ProfileName = "org.eclipse.uml2.uml.resources.StandardL3Profile";
	public static final String standardL3ProfileUri = "platform:/plugin/org.eclipse.uml2.uml.resources/profiles/StandardL3.profile.uml";
	public static final String javaProfileClassName = "com.obvelin.uml.JavaProfile";//$NON-NLS-1$
	public static final String javaProfileUri = "platform:/plugin/com.obvelin.core/profiles/Java.profile.uml";
	public static final String javaProfileUmlUri = "platform:/plugin/com.obvelin.uml.core/profiles/Java.profile.uml";//$NON-NLS-1$
	public static final String obvelinProfileClassName = "com.obvelin.uml.ObvelinProfile";//$NON-NLS-1$
	public static final String obvelinProfileUri = "platform:/plugin/com.obvelin.core/profiles/Obvelin.profile.uml";
	public static final String obvelinProfileUmlUri = "platform:/plugin/com.obvelin.uml.core/profiles/Obvelin.profile.uml";//$NON-NLS-1$
	public static final String archetypeProfileClassName = "com.obvelin.uml.ArchetypeProfile";//$NON-NLS-1$
	public static final String archetypeProfileUri = "platform:/plugin/com.obvelin.core/profiles/Archetype.profile.uml";
	public static final String archetypeProfileUmlUri = "platform:/plugin/com.obvelin.uml.core/profiles/Archetype.profile.uml";//$NON-NLS-1$
	/**
	 * Holds the three profile class names in Java, Obvelin, Archetype order; the analysis and
	 * standard profiles have no entry.
	 */
	public static final String[] profileClassNames = new String[] {
			javaProfileClassName, obvelinProfileClassName, archetypeProfileClassName };
}
