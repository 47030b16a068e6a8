/*
 * Defines the numeric license type codes, their display names and their one-letter tags, and maps
 * between them. A tag goes to a code through getLicenseTypeValue, and a code goes to a label
 * through getLicenseType or getLicenseTypeForLogo. Any unlisted input falls to a default: 0,
 * "Unregistered License" or "* Illegal *". The file path, file names and KEY are computed once,
 * when the class loads, from LicenseValidator.decodeString and KeyBytes.
 */
package com.obvelin.uml.common.license;

import com.obvelin.uml.core.LicenseValidator;

/**
 * @see LicenseValidator#decodeString(String)
 */
public class LicenseConstants {

	public static final String DEFAULT_FILE_PATH = LicenseValidator
			.decodeString("");
	public static byte[] KeyBytes = {};
	/**
	 * KEY is built from KeyBytes once, at class initialization, with the platform default charset,
	 * so reassigning KeyBytes later leaves KEY unchanged. LicenseLimitation uses KEY as the marker
	 * for the signature in a project comment.
	 */
	public static String KEY = new String(KeyBytes);
	public static final String LICENSE_FILENAME = LicenseValidator
			.decodeString("");
	public static final String EVAL_LICENSE_FILENAME = LicenseValidator
			.decodeString("");

	public static final int FREE_TYPE = 1000;
	public static final int STUDIO_TYPE = 100;
	public static final int PERSONAL_TYPE = 500;
	public static final int PROFESSIONAL_TYPE = 200;
	public static final int EVALUATION_TYPE = 10;
	public static final int NO_PROFIT_TYPE = 1;
	public static final int ACADEMIC_TYPE = 5;
	public static final int TRAINING_TYPE = 50;
	public static final int UNKNOWN_TYPE = 0;

	public static String FREE = "Free";//$NON-NLS-N$
	public static String EVALUATION = "Evaluation";//$NON-NLS-N$
	public static String STUDIO = "Studio";//$NON-NLS-N$
	public static String PERSONAL = "Personal";//$NON-NLS-N$
	public static String PROFESSIONAL = "Professional";//$NON-NLS-N$
	public static String EVAL = "Evaluation";//$NON-NLS-N$
	public static String NO_PROFIT = "No profit";//$NON-NLS-N$
	public static String ACADEMIC = "Academic";//$NON-NLS-N$
	public static String TRAINING = "Training";//$NON-NLS-N$
	public static String UNREGISTERED = "Unregistered";//$NON-NLS-N$
	public static String LICENSE = "License";//$NON-NLS-N$
	public static String ILLEGAL = "Illegal";//$NON-NLS-N$
	public static String LEFT_START = "* ";
	public static String RIGHT_START = " *";

	/**
	 * allTypeZTag pairs each name with its tag as a one-character string, in the same order as
	 * allTypes.
	 */
	public static String[] allTypes = { FREE, EVAL, PERSONAL, PROFESSIONAL,
			STUDIO, NO_PROFIT, ACADEMIC, TRAINING };

	public static char TAG_FREE = 'f';
	public static char TAG_STUDIO = 'r';
	public static char TAG_PERSONAL = 's';
	public static char TAG_PROFESSIONAL = 'p';
	public static char TAG_EVAL = 'e';
	public static char TAG_NO_PROFIT = 'n';
	public static char TAG_ACADEMIC = 'a';
	public static char TAG_TRAINING = 't';

	public static String[][] allTypeZTag = {
			{ FREE, TAG_FREE + "" }, { EVAL, TAG_EVAL + "" }, { PERSONAL, TAG_PERSONAL + "" }, { PROFESSIONAL, TAG_PROFESSIONAL + "" },
			{ STUDIO, TAG_STUDIO + "" }, { NO_PROFIT, TAG_NO_PROFIT + "" }, { ACADEMIC, TAG_ACADEMIC + "" }, { TRAINING, TAG_TRAINING + "" }
	};

	/**
	 * The cases are literal characters and literal codes that mirror the TAG_ and _TYPE fields;
	 * changing a non-final TAG_ field does not change this switch. For example 'p' gives 200
	 * (PROFESSIONAL_TYPE). Any other character, including an uppercase tag, gives 0
	 * (UNKNOWN_TYPE).
	 */
	public static int getLicenseTypeValue(char tag) {
		switch (tag) {
			case 'f':
				return 1000;
				case 'r':
				return 100;
				case 's':
				return 500;
				case 'p':
				return 200;
				case 'e':
				return 10;
				case 'n':
				return 1;
				case 'a':
				return 5;
				case 't':
				return 50;
			default: {
				return 0;
			}
		}
	}

	/**
	 * For example 200 gives "Professional License" and 10 gives "Evaluation License". A code of 0,
	 * or any code not listed, gives "Unregistered License".
	 */
	public static String getLicenseType(int type) {
		switch (type) {
			case 1000:
			return FREE + " " + LICENSE;
			case 100:
			return STUDIO + " " + LICENSE;
			case 500:
			return PERSONAL + " " + LICENSE;
			case 200:
			return PROFESSIONAL + " " + LICENSE;
			case 10:
			return EVALUATION + " " + LICENSE;
			case 1:
			return NO_PROFIT + " " + LICENSE;
			case 5:
			return ACADEMIC + " " + LICENSE;
			case 50:
			return TRAINING + " " + LICENSE;
			default :
			return UNREGISTERED + " " + LICENSE;	
		}
	}

	/**
	 * Studio, Personal and Professional (100, 500, 200) return an empty string, so they get no
	 * badge. The others are wrapped in the star markers, such as "* Free *". Any unlisted code,
	 * including 0, gives "* Illegal *".
	 */
	public static String getLicenseTypeForLogo(int type) {
		switch (type) {
			case 1000:
			return LEFT_START + FREE + RIGHT_START;
			case 100:
			return "";
			case 500:
			return "";
			case 200:
			return "";
			case 10:
			return LEFT_START + EVALUATION + RIGHT_START;
			case 1:
			return LEFT_START + NO_PROFIT + RIGHT_START;
			case 5:
			return LEFT_START + ACADEMIC + RIGHT_START;
			case 50:
			return LEFT_START + TRAINING + RIGHT_START;
			default :
			return LEFT_START + ILLEGAL + RIGHT_START;
		}
	}

}
