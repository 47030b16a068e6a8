/*
 * Gathers the stereotype names and stereotype property keys used to mark UML elements with Java
 * details, grouped into a Java profile, a vendor profile, an analysis profile and the standard
 * profile. Qualified names take the form "Profile::Stereotype"; some are concatenated from a
 * prefix constant and a short name, while others are written out as full literals. A short name
 * and its literal qualified name therefore have to be kept in step by hand. Being interface
 * fields, all of them are implicitly public static final.
 */
package com.obvelin.uml.common.uml2.helpers;

public interface IStereotypeConstants {
	/**
	 * JavaProfile
	 */
	String JAVA_PROFILE_NAME = "JavaProfile";
	/**
	 * Joining this prefix with a short name gives a qualified name, e.g. JAVA_PROFILE_PREFIXE +
	 * TRANSIENT_NAME equals the TransientStereotype literal "JavaProfile::Transient".
	 */
	String JAVA_PROFILE_PREFIXE = JAVA_PROFILE_NAME + "::";
	
	String MULTI_DIMENSION_NAME = "MultidimensionalArray";
	/**
	 * Stereotype name for multi dimension stereotype.
	 */
	public static final String MultidimensionalArrayStereotype = "JavaProfile::MultidimensionalArray";

	/**
	 * Stereotype Property name for multi dimension stereotype property.
	 */
	public static final String MultidimensionalArray_name = "dimension";

	/**
	 * For each Java profile stereotype the qualified literal must equal JAVA_PROFILE_PREFIXE
	 * followed by the short name, so that lookups by either form agree.
	 */
	String TRANSIENT_NAME = "Transient";
	public static final String TransientStereotype = "JavaProfile::Transient";

	String JAVA_TYPE_NAME = "JavaType";
	/**
	 * Stereoptype name for Java type property.
	 */
	public static final String JavaTypeStereotype = "JavaProfile::JavaType";

	/**
	 * Property key on the JavaType stereotype, the counterpart of "dimension" on the
	 * multidimensional array stereotype.
	 */
	public static final String JavaType_name = "value";
	
	String NATIVE_NAME = "Native";
	public static final String NativeStereotype = "JavaProfile::Native";
	
	String VOLATILE_NAME = "Volatile";
	public static final String VolatileStereotype = "JavaProfile::Volatile";
	
	String DEPRECATED_NAME = "Deprecated";
	public static final String DeprecatedStereotype = "JavaProfile::Deprecated";

	/** User defined dependency stereotype. **/
	public static final String USER_DEFIEND_NAME = "UserDefined";

	/** Auto detected dependency stereotype. **/
	public static final String AUTO_DETECTED_NAME = "AutoDetected";

	/** Analysis auto detected stereotype name. **/
	public static final String ANALYSIS_AUTO_DETECTED_STEREOTYPE = "Analysis::"
			+ AUTO_DETECTED_NAME;

	/** Analysis user defined stereotype name. **/
	public static final String ANALYSIS_USER_DEFINED_STEREOTYPE = "Analysis::"
			+ USER_DEFIEND_NAME;
	
	
	/**
	 * Short name of the Java profile Property stereotype; Property_name is the key of the property
	 * it carries.
	 */
	String PROPERTY_NAME = "Property";

	String Property_name = "name";
	
	public static final String PropertyStereotype = "JavaProfile::Property";
	
	/**
	 * Vendor Profile
	 */
	public static final String OBVELIN_PROFILE_NAME = "Obvelin";
	/**
	 * The four vendor qualified names below are concatenated from this prefix and their short
	 * names, so changing the profile name renames all of them together.
	 */
	public static final String OBVELIN_PROFILE_PREFIXE = OBVELIN_PROFILE_NAME+ "::";
	public static final String IMPORT_NAME="Import";
	public static final String ACCESS_NAME="Access";
	public static final String IMPLEMNT_NAME="Implement";
	public static final String REALIZTION_NAME="Realization";
	public static final String Obvelin__Import = OBVELIN_PROFILE_PREFIXE+ IMPORT_NAME;
	public static final String Obvelin__Access = OBVELIN_PROFILE_PREFIXE+ACCESS_NAME;
	public static final String Obvelin__Implement = OBVELIN_PROFILE_PREFIXE+ IMPLEMNT_NAME;
	public static final String Obvelin__Realization = OBVELIN_PROFILE_PREFIXE+ REALIZTION_NAME;
	
	/**
	 * Standard Profile
	 */
	public static final String Standard__Call = "Standard::Call";
	/**
	 * Standard profile names are full literals with no prefix constant, so each one has to be
	 * edited separately.
	 */
	public static final String Standard__Create = "Standard::Create";
	public static final String Standard__Derive = "Standard::Derive";
	public static final String Standard__Instantiate = "Standard::Instantiate";
	public static final String Standard__Refine = "Standard::Refine";
	public static final String Standard__Send = "Standard::Send";
	public static final String Standard__Trace = "Standard::Trace";
	public static final String Standard__Implement = "Standard::Implement";
	public static final String Standard__Realization = "Standard::Realization";
	public static final String Standard__Specification = "Standard::Specification";
}
