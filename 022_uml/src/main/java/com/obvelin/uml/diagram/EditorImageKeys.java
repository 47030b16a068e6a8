/*
 * Collects string constants for editor image keys, the new-wizard category, and an error message
 * taken from the IDE workbench messages.
 */
package com.obvelin.uml.diagram;

import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

public class EditorImageKeys {

	public static final String EXPORT_WIZARD_IMAGE = "IMG_ETOOL_EXPORT_WIZ"; //$NON-NLS-1$

	public static final String PRINT_EDIT_IMAGE = "IMG_ETOOL_PRINT_EDIT"; //$NON-NLS-1$

	public static final String PRINT_EDIT_DISABLED_IMAGE = "IMG_ETOOL_PRINT_EDIT_DISABLED"; //$NON-NLS-1$

	public static final String IMPORT_WIZARD_IMAGE = "IMG_ETOOL_IMPORT_WIZ"; //$NON-NLS-1$

	public static final String NEW_WIZARDS_CATEGORY = "newWizards"; //$NON-NLS-1$

	/**
	 * The text comes from the IDE's internal workbench message bundle.
	 */
	public static final String INTERNAL_ERROR_MESSAGE = IDEWorkbenchMessages.NewFolderDialog_internalError;

}
