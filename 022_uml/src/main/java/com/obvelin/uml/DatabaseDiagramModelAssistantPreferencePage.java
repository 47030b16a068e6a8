/*
 * Puts two checkboxes for database diagrams, the popup bar and the link handle, on an editor
 * preference page, gives both a default of true, and reads them back from the plugin's preference
 * store. Each key string is written out in all three places, so renaming one without the others
 * splits the checkbox, the default and the getter apart.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.AbstractEditorPreferencePage;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;

public class DatabaseDiagramModelAssistantPreferencePage extends
		AbstractEditorPreferencePage {

	@Override
	public void createGroupContents(Composite composite) {
		addEditor(new BooleanFieldEditor("show.database.diagram.popupbar", FIRST_LABEL, composite)); //$NON-NLS-1$
		addEditor(new BooleanFieldEditor(
				"show.database.diagram.linkhandle", //$NON-NLS-1$
				SECOND_LABEL, composite));
	}


	/**
	 * Must run before the getters are relied on, because an IPreferenceStore returns false for a
	 * boolean with no default, so both features would read as off.
	 */
	public static void initDefaults(IPreferenceStore store) {
		store.setDefault("show.database.diagram.popupbar", //$NON-NLS-1$
				true);
		store.setDefault(
				"show.database.diagram.linkhandle", true); //$NON-NLS-1$
	}

	public static boolean isPopupBarEnabled() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"show.database.diagram.popupbar"); //$NON-NLS-1$
	}
	public static boolean isLinkHandleEnabled() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"show.database.diagram.linkhandle"); //$NON-NLS-1$
	}
}
