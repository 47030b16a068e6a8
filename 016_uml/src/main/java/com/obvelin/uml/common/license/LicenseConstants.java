/*
 * Holds the license type codes, display names, one-letter tags and file name strings. It converts
 * between them: getLicenseTypeValue turns a tag char into a numeric code, and getLicenseType and
 * getLicenseTypeForLogo turn a code into text. Unknown input falls to a default value instead of
 * failing. Most fields are public static and not final. KEY and the two arrays are built once from
 * the values the fields hold when the class loads.
 */
package com.obvelin.uml.common.license;

import com.obvelin.uml.depanalysis.LicenseHelper;

/**
 * license constants
 * <p>
 */
public class LicenseConstants {

	public static final String DEFAULT_FILE_PATH = LicenseHelper.text("");
	public static byte[] KeyBytes = {};
	/**
	 * Made once at class load from KeyBytes using the platform default charset, so assigning
	 * KeyBytes later does not change KEY.
	 */
	public static String KEY = new String(KeyBytes);
	public static final String LICENSE_FILENAME = LicenseHelper.text("");
	public static final String EVAL_LICENSE_FILENAME = LicenseHelper.text("");
	/**
	 * Each code must stay distinct, because the switches below use them as case labels and a
	 * duplicate would not compile.
	 */
	public static final int FREE_TYPE = 1000;
	public static final int STUDIO_TYPE = 100;
	public static final int PERSONAL_TYPE = 500;
	public static final int PROFESSIONAL_TYPE = 200;
	public static final int EVALUATION_TYPE = 10;
	public static final int NO_PROFIT_TYPE = 1;
	public static final int ACADEMIC_TYPE = 5;
	public static final int TRAINING_TYPE = 50;
	/**
	 * unknown
	 */
	public static final int UNKNOWN_TYPE = 0;

	public static String FREE = "Free";
	public static String EVALUATION = "Evaluation";
	public static String STUDIO = "Studio";
	public static String PERSONAL = "Personal";
	public static String PROFESSIONAL = "Professional";
	/**
	 * Has the same text as EVALUATION. allTypes and allTypeZTag use EVAL, while getLicenseType and
	 * getLicenseTypeForLogo use EVALUATION.
	 */
	public static String EVAL = "Evaluation";
	public static String NO_PROFIT = "No profit";
	public static String ACADEMIC = "Academic";
	public static String TRAINING = "Training";
	public static String UNREGISTERED = "Unregistered";
	public static String LICENSE = "License";
	public static String ILLEGAL = "Illegal";
	public static String LEFT_START = "* ";
	public static String RIGHT_START = " *";
	/**
	 * Names in this order: free, evaluation, personal, professional, studio, no profit, academic,
	 * training. allTypeZTag follows the same order.
	 */
	public static String[] allTypes = new String[] { FREE, EVAL, PERSONAL, PROFESSIONAL, STUDIO, NO_PROFIT, ACADEMIC, TRAINING };

	/**
	 * Each tag is one letter that getLicenseTypeValue maps to a type code. The switch there uses
	 * literal chars, so a changed tag must be changed there too.
	 */
	public static char TAG_FREE = 'f';
	public static char TAG_STUDIO = 'r';
	public static char TAG_PERSONAL = 's';
	public static char TAG_PROFESSIONAL = 'p';
	public static char TAG_EVAL = 'e';
	public static char TAG_NO_PROFIT = 'n';
	public static char TAG_ACADEMIC = 'a';
	public static char TAG_TRAINING = 't';
	/**
	 * Pairs each type name with its tag as a one-character string. For example {"Personal", "s"}.
	 */
	public static String[][] allTypeZTag = new String[][] { { LicenseConstants.FREE, new StringBuffer().append(TAG_FREE).toString() }, { LicenseConstants.EVAL, new StringBuffer().append(TAG_EVAL).toString() },
			{ LicenseConstants.PERSONAL, new StringBuffer().append(TAG_PERSONAL).toString() }, { LicenseConstants.PROFESSIONAL, new StringBuffer().append(TAG_PROFESSIONAL).toString() },
			{ LicenseConstants.STUDIO, new StringBuffer().append(TAG_STUDIO).toString() }, { LicenseConstants.NO_PROFIT, new StringBuffer().append(TAG_NO_PROFIT).toString() },
			{ LicenseConstants.ACADEMIC, new StringBuffer().append(TAG_ACADEMIC).toString() }, { LicenseConstants.TRAINING, new StringBuffer().append(TAG_TRAINING).toString() } };

	/**
	 * get the license type value by specific char type.
	 * 
	 * @param type
	 *            the license type tag
	 * @return return the type value
	 */
	public static int getLicenseTypeValue(char type) {
		// For example 'p' gives 200 and 'e' gives 10. Any char not listed, such as 'x', gives
		// UNKNOWN_TYPE, which is 0.
		switch (type) {
		case 'f':
			return FREE_TYPE;
		case 's':
			return PERSONAL_TYPE;
		case 'r':
			return STUDIO_TYPE;
		case 'p':
			return PROFESSIONAL_TYPE;
		case 'e':
			return EVALUATION_TYPE;
		case 'n':
			return NO_PROFIT_TYPE;
		case 'a':
			return ACADEMIC_TYPE;
		case 't':
			return TRAINING_TYPE;
		default:
			return UNKNOWN_TYPE;
		}
	}

	/**
	 * Joins the type name and LICENSE with a space, so 500 gives "Personal License". UNKNOWN_TYPE
	 * or any code not listed gives "Unregistered License".
	 */
	public static String getLicenseType(int type) {
		switch (type) {
		case FREE_TYPE:
			return FREE + " " + LICENSE;
		case STUDIO_TYPE:
			return STUDIO + " " + LICENSE;
		case PERSONAL_TYPE:
			return PERSONAL + " " + LICENSE;
		case EVALUATION_TYPE:
			return EVALUATION + " " + LICENSE;
		case PROFESSIONAL_TYPE:
			return PROFESSIONAL + " " + LICENSE;
		case TRAINING_TYPE:
			return TRAINING + " " + LICENSE;
		case NO_PROFIT_TYPE:
			return NO_PROFIT + " " + LICENSE;
		case ACADEMIC_TYPE:
			return ACADEMIC + " " + LICENSE;
		default: {
			return UNREGISTERED + " " + LICENSE;
		}
		}
	}

	/**
	 * Studio, personal and professional give an empty string. The other known types are wrapped in
	 * the star markers, so 1000 gives "* Free *". Any code not listed gives "* Illegal *".
	 */
	public static String getLicenseTypeForLogo(int type) {
		switch (type) {
		case FREE_TYPE:
			return LEFT_START + FREE + RIGHT_START;
		case STUDIO_TYPE:
		case PERSONAL_TYPE:
		case PROFESSIONAL_TYPE:
			return "";
		case EVALUATION_TYPE:
			return LEFT_START + EVALUATION + RIGHT_START;
		case TRAINING_TYPE:
			return LEFT_START + TRAINING + RIGHT_START;
		case NO_PROFIT_TYPE:
			return LEFT_START + NO_PROFIT + RIGHT_START;
		case ACADEMIC_TYPE:
			return LEFT_START + ACADEMIC + RIGHT_START;
		default: {
			return LEFT_START + ILLEGAL + RIGHT_START;
		}
		}
	}
}
