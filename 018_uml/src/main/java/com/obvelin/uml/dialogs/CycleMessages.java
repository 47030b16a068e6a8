/*
 * Holds the cycle explorer's display texts as public static String fields that NLS fills in.
 * Loading the class runs the static initializer, which binds each field to the bundle entry whose
 * key equals the field's name. A field with no matching entry gets NLS's missing-message text
 * instead of staying null. No instances are made; callers read the fields directly.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the cycle explorer, read from the cyclemessages bundle of this package, which ships
 * empty, so each text shows the NLS placeholder of its missing key.
 */
public class CycleMessages extends NLS {
	/**
	 * The bundle's base name, resolved on the class path like a class name; it must name the
	 * properties file in this package.
	 */
	private static final String BUNDLE_NAME = "com.obvelin.uml.dialogs.cyclemessages"; //$NON-NLS-1$

	public static String Classifier_cycle_at_level_warning;

	public static String DependencyView_type_column_label;

	/**
	 * The key looked up is the field name exactly as written, so renaming a field means renaming
	 * its bundle key as well.
	 */
	public static String FormContentOutlinePage_Soring_By_Names;

	public static String FormContentOutlinePage_Soring_By_cycle_size;

	public static String MessageBox_COMPUTING_REVERSE;

	public static String MessageBox_FETCH_CHILDREN;

	public static String MessageBox_SORTER;

	public static String NewCycleDataDependencyPage_Messages;

	public static String NewCycleDataDependencyPage_Title;

	public static String NewCycleDataProjectsPage_B_classifier;

	public static String NewCycleDataProjectsPage_B_packages;

	public static String NewCycleDataProjectsPage_ErrorMsg_selected_more;

	public static String NewCycleDataProjectsPage_ErrorMsg_selected_null;

	public static String NewCycleDataProjectsPage_ErrorMsg_selected_unsupport;

	public static String NewCycleDataProjectsPage_Group_elementType;

	public static String NewCycleDataProjectsPage_Messages;

	public static String NewCycleDataProjectsPage_title;

	public static String NewCycleDataRunnable_Task_name;

	public static String NewCycleDataWizard_Msg_new_cycle_dialog;

	public static String NewCycleDataWizard_Msg_no_cycles_found;

	public static String NewCycleDataWizard_Window_title;

	public static String NewCycleDiagramAction_name;

	public static String RefreshAction_Dialog_Shell_title;

	public static String RefreshAction_Dialog_message;

	public static String RefreshAction_Dialog_message_error_less;

	public static String RefreshAction_Dialog_message_error_more;

	public static String RefreshAction_Dialog_title;

	public static String RefreshAction_title;

	public static String ShowCycleChangeDialog_Updated_cycle_label;

	public static String ShowCycleChanges_DIALOG_MESSAGE;

	public static String ShowCycleChanges_DIALOG_TITLE;

	static {
		// Runs once, when the class is first used, so every field is set before any caller can
		// read it.
		NLS.initializeMessages(BUNDLE_NAME, CycleMessages.class);
	}

	/**
	 * Private, because the class serves only as a holder of static fields.
	 */
	private CycleMessages() {
	}
}
