/*
 * Holds the core plugin's localized strings as public static fields. When the class loads, NLS
 * reads the properties bundle named by BUNDLE_NAME and assigns each field the value whose key
 * matches the field's name exactly. A field's text therefore depends on that key staying identical
 * in the properties file. Values are read straight from the fields, and any placeholders in them
 * can be filled with NLS.bind.
 */
package org.obvelin.uml.core.message;

import org.eclipse.osgi.util.NLS;

/**
 * <p>
 * Localized messages of the core plugin.
 * </p>
 * 
 */
public class CoreMessages extends NLS {

	/**
	 * Name of the binding properties file.
	 * 
	 */
	private static final String BUNDLE_NAME = "org.obvelin.uml.core.message.messages"; //$NON-NLS-1$

	/**
	 * Each field is filled from the key of the same name; for example, DiagramWizard_filename
	 * receives the value of the key DiagramWizard_filename.
	 */
	public static String DiagramWizard_filename;

	public static String DiagramWizard_use_diagram_filename;

	public static String DiagramWizard_model_dialog_title;

	public static String DiagramWizard_model_dialog_message;

	/**
	 * The two error message parts are separate keys, each with its own text.
	 */
	public static String DiagramWizard_model_dialog_error_message_1;

	public static String DiagramWizard_model_dialog_error_message_2;

	public static String ParameterDialogTitle;

	public static String PackageIndication_menu_label;

	public static String Preferences_menu_label;

	public static String ContextMenuProvider_ConnectionGroup_members_label;

	public static String ContextMenuProvider_ConnectionGroup_hideAll_label;

	public static String ContextMenuProvider_ConnectionGroup_showAll_label;

	public static String ContextMenuProvider_ConnectionGroup_label;

	public static String ContextMenuProvider_ConnectionGroup_relation_label;

	/**
	 * Numeric suffixes such as _0 and _1 are part of the key and must match the properties file
	 * literally.
	 */
	public static String ElementSelectionDialog_0;

	public static String ElementSelectionDialog_1;

	public static String ElementImportAction_0;

	public static String DiagramAppearancePreferencePage_0;

	public static String DiagramAppearancePreferencePage_1;

	public static String DiagramAppearancePreferencePage_2;

	public static String DiagramAppearancePreferencePage_3;

	public static String DiagramAppearancePreferencePage_4;

	public static String DiagramAppearancePreferencePage_5;

	public static String DiagramAppearancePreferencePage_6;

	public static String DiagramAppearancePreferencePage_7;

	public static String DiagramAppearancePreferencePage_8;;

	/**
	 * Keys run from _1 to _12 here; adding a number means adding both a field and a key.
	 */
	public static String UseCaseDiagramContextMenuProvider_1;

	public static String UseCaseDiagramContextMenuProvider_2;

	public static String UseCaseDiagramContextMenuProvider_3;

	public static String UseCaseDiagramContextMenuProvider_4;

	public static String UseCaseDiagramContextMenuProvider_5;

	public static String UseCaseDiagramContextMenuProvider_6;

	public static String UseCaseDiagramContextMenuProvider_7;

	public static String UseCaseDiagramContextMenuProvider_8;

	public static String UseCaseDiagramContextMenuProvider_9;

	public static String UseCaseDiagramContextMenuProvider_10;

	public static String UseCaseDiagramContextMenuProvider_11;

	public static String UseCaseDiagramContextMenuProvider_12;

	public static String SystemElementImportAction_0;

	public static String Select_the_skin;

	public static String Select_the_skin_message;

	public static String Skin_setting_file;

	public static String Browse;

	public static String Export_the_skin;

	public static String Export_the_skin_message;

	public static String Routing;

	public static String General;

	/**
	 * Upper-case names are matched case-sensitively, so the key must use the same upper case.
	 */
	public static String AUTO_ROUTING_MANAGEMENT_LABEL;

	public static String AVOID_OBSTRUCTION_LABEL;

	public static String CLOSEST_DISTANCE_LABEL;

	public static String ACTIVITY_SHOW_LABEL_ICON;

	public static String FILL_GRADIENT;

	public static String SHADOW;

	public static String SHADOW_COLOR;

	public static String Element_types;

	// ----------------------------------------------
	public static String AppearancePreferencePage_IMPORT;

	/**
	 * The _OK and _NOT variants are distinct keys, so each needs its own entry.
	 */
	public static String AppearancePreferencePage_IMPORT_OK;

	public static String AppearancePreferencePage_IMPORT_NOT;

	public static String AppearancePreferencePage_EXPORT;

	public static String AppearancePreferencePage_EXPORT_OK;

	public static String AppearancePreferencePage_EXPORT_NOT;

	// ---------------------------------------------------

	public static String SkinExporter_DIALOG_TITLE;

	public static String SkinExporter_DIALOG_MESSAGE;

	public static String SkinExporter_DIALOG_NAME_LABEL;

	public static String SkinExporter_DIALOG_FOLDER_LABEL;

	public static String SkinExporter_DIALOG_BROWSE_BUTTON;

	/**
	 * The name is used as it stands; the key in the properties file must have the same spelling.
	 */
	public static String SkinExporter_DIALOG_DICDLO_TITLE;

	public static String SkinExporter_DIALOG_DICDLO_MESSAGE;

	public static String SkinExporter_DIALOG_ERROR_MSG;

	public static String SkinExporter_DIALOG_ERROR_FILE;

	public static String SkinExporter_DIALOG_ERROR_CONTAINER;

	// --------------------------------------------

	public static String TypeSelectionDialogTitle;

	public static String import_element_dialog_title;

	public static String import_element_dialog_message;

	// ---------------------------------------------

	public static String GeneralNameSection_NAME;

	/**
	 * Names such as GeneralVisilibity_PUBLIC are matched exactly as spelled, so renaming one here
	 * requires the same change to its key.
	 */
	public static String GeneralVisilibity_PUBLIC;

	public static String GeneralVisilibity_PACKAGE;

	public static String GeneralVisilibity_PROTECTED;

	public static String GeneralVisilibity_PRIVATE;

	public static String GeneralVisilibitySection_VISILIBITY;

	static {
		// Runs once when the class is first loaded, before any field is read. NLS uses the
		// declared fields to decide which keys to load. A field with no key gets a missing-message
		// placeholder rather than null.
		NLS.initializeMessages(BUNDLE_NAME, CoreMessages.class);
	}

	/**
	 * Constructs a new <code>CoreMessages</code>.
	 * 
	 */
	private CoreMessages() {
		// do not instantiate
	}
}
