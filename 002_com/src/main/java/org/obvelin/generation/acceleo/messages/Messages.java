/*
 * Holds the localized UI strings for the generation dialog and the preference page. The static
 * initializer has NLS fill each public static String field from the properties bundle named by
 * BUNDLE_NAME, matching keys to field names exactly. Renaming a field therefore means renaming its
 * key in the bundle, or the string will not be loaded.
 */
package org.obvelin.generation.acceleo.messages;

import org.eclipse.osgi.util.NLS;

/**
 * This class manages strings defined in bundle
 * 
 */
public class Messages extends NLS {
	/**
	 * Base name of the properties bundle, resolved as a messages file inside the messages package.
	 */
	private static final String BUNDLE_NAME = "org.obvelin.generation.acceleo.messages.messages"; //$NON-NLS-1$
	public static String GenerationContextDialog_GRP_GEN_PROPERTIES;
	public static String GenerationContextDialog_GRP_SYNC;
	public static String GenerationContextDialog_GRP_LOG;
	public static String GenerationContextDialog_BTN_SYNC;
	public static String GenerationContextDialog_BTN_BROWSE;
	public static String GenerationContextDialog_BTN_DEFT_LOG;
	public static String GenerationContextDialog_BTN_ASK;
	public static String GenerationContextDialog_TXT_LOG;
	public static String GenerationContextDialog_TIT_FILE_SELECT;
	public static String GenerationContextDialog_MES_SELECT_LOG;
	public static String GenerationContextDialog_TITLE;
	public static String GenerationContextDialog_MESSAGE;
	public static String AcceleoGenerationPreferencePage_LOG;
	public static String AcceleoGenerationPreferencePage_SYNC;
	public static String AcceleoPreferences_GEN_ACCESSORS;
	public static String AcceleoPreferences_GEN_IMPLEMENT;
	public static String AcceleoPreferences_GEN_IMPLEMENT_BI_DIRECTION;
	public static String AcceleoPreferences_GEN_ARRAY;
	/**
	 * The spelling ORDERD must match the bundle key exactly as written.
	 */
	public static String AcceleoPreferences_GEN_ORDERD;
	public static String AcceleoPreferences_GEN_ORDERD_IMPORT;
	public static String AcceleoPreferences_GEN_NO_ORDERD;
	public static String AcceleoPreferences_GEN_NO_ORDERD_IMPORT;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor prevents instances, since all access is through the static fields.
	 */
	private Messages() {
	}
}
