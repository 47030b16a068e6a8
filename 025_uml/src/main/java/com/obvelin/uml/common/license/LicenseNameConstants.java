/*
 * Holds integer status codes and string constants, grouped by name into license fields,
 * components, limits and switches, and extends LicenseConstants, whose allTypes and allTypeZTag
 * tables the lookup methods scan. Most string constants are produced once during class
 * initialization by LicenseValidator.decodeString; the final ones stay fixed for the JVM's
 * lifetime, while the few non-final statics can be reassigned. The helpers derive default version
 * values from the bridge's system and map between type names, their indexes and their
 * one-character tags.
 */
package com.obvelin.uml.common.license;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.core.LicenseValidator;

public class LicenseNameConstants extends LicenseConstants {

	/**
	 * Each code has a distinct value, so callers can tell results apart with a plain int
	 * comparison; keep any new code distinct from these.
	 */
	public static final int OK = 10001;
	public static final int NETWORK_ERROR = 10100;
	public static final int QUOTA_EXCEEDED = 10010;
	public static final int INVALID_LICENSE = 10000;
	public static final int LICENSE_FILE_NOT_FOUND = 1000;
	public static final int LICENSE_EXPIRED = 10;
	public static final int LICENSE_FOR_OLDER_VERSION = 15;
	public static final int UNKNOWN_ERROR = 0;

	/**
	 * Each final string here is computed by a static initializer call, in declaration order, when
	 * the class is first initialized; an exception from decodeString surfaces as
	 * ExceptionInInitializerError and leaves the class unusable.
	 */
	public static final String TAG = LicenseValidator.decodeString("");
	public static final String TAG_MAGIC = LicenseValidator.decodeString("");
	public static final String NAME = LicenseValidator.decodeString("");
	public static final String COMPONENTS = LicenseValidator.decodeString("");
	public static final String COMMAND_ID = LicenseValidator.decodeString("");
	public static final String CONNECTIONS = LicenseValidator.decodeString("");
	public static final String ORGANIZATION = LicenseValidator.decodeString("");
	public static final String NOTE = LicenseValidator.decodeString("");
	public static final String EXPIRATION = LicenseValidator.decodeString("");
	public static final String VALID_DAYS = LicenseValidator.decodeString("");
	public static final String FILE_PATH = LicenseValidator.decodeString("");
	public static final String MAINTENANCE = LicenseValidator.decodeString("");
	public static final String LICENSED_VERSION = LicenseValidator.decodeString("");
	public static final String VERSION_PATTERN = LicenseValidator.decodeString("");
	/**
	 * Unlike the decoded constants these are plain mutable statics, so any code may reassign them
	 * at runtime and later readers see the new value.
	 */
	public static String DATABASE = "";
	public static String J2EE = "";
	/**
	 * Mutable char values; getType takes a tag in this char form.
	 */
	public static char TAG_DATABASE = 'd';
	public static char TAG_J2EE = 'j';
	public static final String TYPE = LicenseValidator.decodeString("");
	public static final String SIGNATURE = LicenseValidator.decodeString("");
	public static final String IPS = LicenseValidator.decodeString("");
	public static String INVALID_VERSION = "";
	public static String IP_PATTERN = "";
	public static final String IP_RANGE_START = LicenseValidator.decodeString("");
	public static final String IP_RANGE_END = LicenseValidator.decodeString("");
	public static final String TIME_STAMP = LicenseValidator.decodeString("");
	public static final String ACTIVATED = LicenseValidator.decodeString("");

	public static final String DATABASE_COMPONENT = LicenseValidator.decodeString("");
	public static final String REVERSE_SEQ__COMPONENT = LicenseValidator.decodeString("");
	public static final String BYTECODE_COMPONENT = LicenseValidator.decodeString("");
	public static final String DEPENDENCIES_ANALYSIS_COMPONENT = LicenseValidator.decodeString("");
	public static final String ARCHITECT_COMPONENT = LicenseValidator.decodeString("");
	

	public static final String MAX_DIAGRAMS = LicenseValidator.decodeString("");
	public static final String MAX_ELEMENTS_DIAGRAM = LicenseValidator.decodeString("");
	
	public static final String DISABLE_PRINT = LicenseValidator.decodeString("");
	public static final String DISABLE_EXPORT_IMAGE = LicenseValidator.decodeString("");
	public static final String DISABLE_EXPORT_MODEL = LicenseValidator.decodeString("");
	
	public static final String BUILD_READ_COMPABILITY = LicenseValidator.decodeString("");
	public static final String LICENSE_FILENAME = "";
	public static String HELP = "";
	
	/**
	 * Uses the running system's full version string as the default; bridge and its system must be
	 * non-null.
	 */
	public static String getDefaultLicneseVersion(IBridge bridge){
		return bridge.getSystem().getVersion();
	}
	
	/**
	 * Keeps only the first character of the system version, so a version of 5.1 yields the pattern
	 * 5; an empty version makes charAt throw StringIndexOutOfBoundsException.
	 */
	public static String getDefaultVersionPattern(IBridge bridge){
		return bridge.getSystem().getVersion().charAt(0) + "";
	}
	
	/**
	 * Linear scan of the inherited allTypes array that returns the first matching position, so
	 * with duplicate entries the earlier one wins; an unknown type gets no sentinel value but an
	 * IllegalStateException.
	 */
	public static int getTypeIndex(String type) {
		for (int i = 0; i < allTypes.length; i++) {
			if (allTypes[i].equals(type)) {
				return i;
			}
		}
		throw new IllegalStateException("" + type);
	}

	/**
	 * Each allTypeZTag row pairs a type name at index 0 with its tag at index 1; this returns the
	 * tag of the first row whose name matches, or throws IllegalStateException.
	 */
	public static String getTypeTag(String type) {
		for (int i = 0; i < allTypeZTag.length; i++) {
			String[] types = allTypeZTag[i];
			if (types[0].equals(type)) {
				return types[1];
			}
		}
		throw new IllegalStateException("" + type);
	}

	/**
	 * Inverse of getTypeTag that compares only the first character of each row's tag, so for a row
	 * {A, q} a call with 'q' returns A, a tag sharing its first character with an earlier row
	 * resolves to that earlier row, and an empty tag string throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String getType(char typeZTag) {
		for (int i = 0; i < allTypeZTag.length; i++) {
			String[] types = allTypeZTag[i];
			if (types[1].charAt(0) == typeZTag) {
				return types[0];
			}
		}
		throw new IllegalStateException("" + typeZTag);
	}

}
