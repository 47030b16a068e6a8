/*
 * Defines a preference page with two check boxes for the database diagram, one for the popup bar
 * and one for the link handle, plus static helpers that set both defaults to true and read the
 * current values from the plug-in's store. The key strings must match across all four methods.
 */
package com.obvelin.uml;

import com.obvelin.uml.dialogs.AbstractModelAssistantPreferencePage;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;

public class DatabaseDiagramModelAssistantPreferencePage extends AbstractModelAssistantPreferencePage {
	@Override
	protected void addDisplayOptions(Composite parent) {
		addEditor(new BooleanFieldEditor("show.database.diagram.popupbar", showPopupBarLabel, parent));
		addEditor(new BooleanFieldEditor("show.database.diagram.linkhandle", showLinkHandleLabel, parent));
	}

	/**
	 * Must run before the getters are used, or keys with no stored value read as false rather than
	 * true.
	 */
	public static void initializeDefaults(IPreferenceStore store) {
		store.setDefault("show.database.diagram.popupbar", true);
		store.setDefault("show.database.diagram.linkhandle", true);

	}

	public static boolean isPopupBarEnabled() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("show.database.diagram.popupbar");
	}

	public static boolean isLinkHandleEnabled() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean("show.database.diagram.linkhandle");
	}
}
