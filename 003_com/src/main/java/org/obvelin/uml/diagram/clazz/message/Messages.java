/*
 * Holds the localized texts as public static String fields, which NLS fills by reflection when the
 * class is first initialized. NLS matches each field name to a key of the bundle, and callers read
 * the fields directly.
 */
package org.obvelin.uml.diagram.clazz.message;

import org.eclipse.osgi.util.NLS;

/**
 * The texts of the class diagram's pages and sections, read from the bundle
 * org.obvelin.uml.diagram.clazz.message.messages; where the bundle has none, NLS puts its own
 * placeholder.
 */
public class Messages extends NLS {

	/**
	 * Base name of the properties bundle. Renaming a field below also requires renaming its key in
	 * the bundle, since NLS matches them by exact name.
	 */
	private static final String BUNDLE_NAME = "org.obvelin.uml.diagram.clazz.message.messages"; //$NON-NLS-1$

	public static String CustomConstraintsHelper_DLG_MESSAGE;

	public static String CustomConstraintsHelper_DLG_TITLE;

	public static String DiagramGeneralPreferencePage_PACK_INDICATION_GRP;

	public static String GeneralModifiers_ABSTRACT;

	public static String GeneralModifiers_LEAF;

	public static String GeneralParameterSection_NAME;

	public static String GeneralParameterSection_TYPE;

	public static String GeneralQulifiersSection_QULIFIERS;

	public static String GeneralQulifiers_QUERY;

	public static String GeneralQulifiers_STATIC;

	public static String GeneralQulifiers_UNIQUE;

	public static String GeneralTypeSection_TYPE;

	public static String ValidationPropertyPage_BUTTOM_BUTTON;

	public static String ValidationPropertyPage_DESELECT_ALL;

	public static String ValidationPropertyPage_DOWN_BUTTON;

	public static String ValidationPropertyPage_NEW_BUTTON;

	public static String ValidationPropertyPage_REMOVE_BUTTON;

	public static String ValidationPropertyPage_SELECT_ALL;

	public static String ValidationPropertyPage_TOP_BUTTON;

	public static String ValidationPropertyPage_UP_BUTTON;

	public static String ValidationPropertyPage_VALIDATION_TEXT;

	static {
		// Runs once at class initialization, so every field is set before any of them is first
		// read.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
